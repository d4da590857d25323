package app.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.resolution.PixelsSyncCoroutine
import app.resolution.ui.AutoAspectToggled
import app.resolution.ui.AutoDpiToggled
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.launch

/**
 * The buttons of the dialogs the custom-resolution sheet opens. OK on a warning keeps the switch
 * off and stops that warning from showing again (the IWA or IWD flag, PixelsSyncCoroutine 4 or
 * 5); Cancel turns the switch back on. OK on the premium request starts the purchase.
 */
class DialogResultListener(private val fragment: SettingsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel
        val positive = result.getString("button") == "POSITIVE"
        when (result.getString("whichDialog")) {
            "DIALOG_ASPECT_WARN" ->
                if (positive) viewModel.viewModelScope.launch(block = PixelsSyncCoroutine(viewModel, null, 4))
                else viewModel.onEvent(AutoAspectToggled(true))
            "DIALOG_DPI_WARN" ->
                if (positive) viewModel.viewModelScope.launch(block = PixelsSyncCoroutine(viewModel, null, 5))
                else viewModel.onEvent(AutoDpiToggled(true))
            "DIALOG_REQ_PREMIUM" ->
                if (positive) (fragment.activity as? ResolutionsListActivity)?.let { viewModel.launchBillingFlow(it) }
        }
    }
}
