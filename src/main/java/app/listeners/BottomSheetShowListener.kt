/*
 * Configures a dialog once it is shown, with the behaviour picked by the mode given at
 * construction. Modes 0 and 1 fully expand a bottom sheet and skip its collapsed state. Mode 0
 * also turns off dragging and cancelling by touching outside the sheet. Any other mode colours an
 * alert dialog's positive button red.
 */
package app.listeners

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brabetra.pixels.R

class BottomSheetShowListener(
    private val dialog: AppCompatDialog,
    private val mode: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (mode) {
            0 -> {
                val b = dialog as BottomSheetDialog
                // The sheet is looked up inside the dialog after it is shown. If the lookup
                // returns null, the FrameLayout cast throws.
                val sheet = b.findViewById<View>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(sheet as FrameLayout)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
                b.setCanceledOnTouchOutside(false)
            }
            1 -> {
                // Like mode 0, this requires a BottomSheetDialog; any other dialog type throws
                // ClassCastException here.
                val d = dialog as BottomSheetDialog
                val view = d.findViewById<View>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(view as FrameLayout)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
        }
    }
}
