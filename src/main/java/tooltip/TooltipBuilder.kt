package tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Builds a tooltip: a small text popup beside [anchor], above it for [Gravity.TOP] and below it
 * otherwise; with [autoDismiss] a touch outside it closes it.
 */
class TooltipBuilder(private val context: Context) {
    var anchor: View? = null
    var gravity: Int = Gravity.TOP
    var autoDismiss: Boolean = false
    var text: CharSequence? = null

    fun build(): Tooltip {
        val label = TextView(context)
        label.text = text
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding, padding, padding)
        label.setTextColor(0xFFFFFFFF.toInt())
        val popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background lets a touch outside close the popup
        popup.setBackgroundDrawable(ColorDrawable(0xE0303030.toInt()))
        popup.isOutsideTouchable = autoDismiss
        return Tooltip(popup, anchor!!, gravity)
    }
}

/** A built tooltip, shown at its anchor until dismissed. */
class Tooltip(private val popup: PopupWindow, private val anchor: View, private val gravity: Int) {
    fun show() {
        val content = popup.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val yOffset = if (gravity == Gravity.TOP) -(anchor.height + content.measuredHeight) else 0
        popup.showAsDropDown(anchor, 0, yOffset)
    }

    fun dismiss() = popup.dismiss()
}
