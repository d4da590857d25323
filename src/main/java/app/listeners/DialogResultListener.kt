package app.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.resolution.PixelsSyncCoroutine
import app.resolution.ui.AutoAspectToggled
import app.resolution.ui.AutoDpiToggled
import kotlinx.coroutines.launch

/**
 * The buttons of the warnings the custom-resolution sheet's switches open. OK keeps the switch off
 * and stops that warning from showing again (the IWA or IWD flag, PixelsSyncCoroutine 4 or 5);
 * Cancel turns the switch back on.
 */
class DialogResultListener(private val fragment: SettingsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel
        val positive = result.getString("button") == "POSITIVE"
        val aspect = requestKey == "DIALOG_ASPECT_WARN"
        when {
            positive -> viewModel.viewModelScope.launch(block = PixelsSyncCoroutine(viewModel, null, if (aspect) 4 else 5))
            aspect -> viewModel.onEvent(AutoAspectToggled(true))
            else -> viewModel.onEvent(AutoDpiToggled(true))
        }
    }
}
