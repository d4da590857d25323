/*
 * Handles clicks on two switches and on a dismiss control of the settings fragment. Modes 0 and 1
 * send the switch's checked state to the view model as an aspect or DPI toggle event. When the
 * switch has been turned off, they show an AlertDialogFragment warning unless the display settings
 * flag iwa or iwd is set. Any other mode dismisses the fragment.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import app.dialog.AlertDialogFragment
import app.resolution.ui.AutoAspectToggled
import app.resolution.ui.AutoDpiToggled
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import host.ResolutionsActivityHost as ResoCallback

class SwitchClickListener(
    private val fragment: SettingsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A switch toggles itself before its click listener runs, so this is the new
                // state.
                val checked = (view as SwitchCompat).isChecked
                fragment.viewModel.onEvent(AutoAspectToggled(checked))
                if (!checked) {
                    // Without a host activity the event is still sent, but no warning is shown.
                    val host = fragment.activity as? ResoCallback ?: return
                    val act = host as ResolutionsListActivity
                    // Warn unless the user chose to skip this warning
                    if (!act.viewModel.displaySettings.value.iwa) {
                        // The arguments carry an empty title, the warning text, OK and cancel
                        // labels, and a null value under key "0".
                        val data = bundleOf(
                            "title" to "",
                            "msg" to act.getString(R.string.aspect_warn),
                            "+" to act.getString(android.R.string.ok),
                            "-" to act.getString(R.string.cancel),
                            "0" to null
                        )
                        val dialog = AlertDialogFragment()
                        dialog.arguments = data
                        dialog.show(act.supportFragmentManager, "DIALOG_ASPECT_WARN")
                    }
                }
            }
            1 -> {
                val checked = (view as SwitchCompat).isChecked
                fragment.viewModel.onEvent(AutoDpiToggled(checked))
                if (!checked) {
                    val host = fragment.activity as? ResoCallback ?: return
                    val act = host as ResolutionsListActivity
                    // This mirrors mode 0, using the iwd flag and the DPI warning text instead.
                    if (!act.viewModel.displaySettings.value.iwd) {
                        val data = bundleOf(
                            "title" to "",
                            "msg" to act.getString(R.string.dpi_warn),
                            "+" to act.getString(android.R.string.ok),
                            "-" to act.getString(R.string.cancel),
                            "0" to null
                        )
                        val dialog = AlertDialogFragment()
                        dialog.arguments = data
                        // This uses a different fragment tag from the aspect warning, so the two
                        // dialogs can be told apart by tag.
                        dialog.show(act.supportFragmentManager, "DIALOG_DPI_WARN")
                    }
                }
            }
            else -> fragment.dismiss()
        }
    }
}
