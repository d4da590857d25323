/*
 * Collects view model events and turns each one into UI work. Kind 0 handles ProceedWithId values
 * from proceedEvent, and any other kind handles ProceedWithDetails values from detailsEvent.
 * Payload events start a PixelsSuspendTask in the application's scope. Marker objects close the
 * editor, cancel the activity's resolutionUtil job and call requestQsTile, or launch input checks
 * in the view lifecycle scope. After a non-null event is handled, the matching flow value is reset
 * to null.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import app.invalidation.PixelsSuspendTask
import app.resolution.ui.Proceed
import app.resolution.ui.ProceedDetails
import app.resolution.ui.ProceedWithDetails
import app.resolution.ui.ProceedWithId
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import host.ResolutionsActivityHost as ResoCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ResolutionEventHandler(
    private val fragment: SettingsFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is the cleared state this handler writes back, so it is skipped
                // rather than handled.
                val event = value as ProceedWithId?
                if (event == null) return
                when (event) {
                    is Proceed -> {
                        // For Proceed, the event is cleared before the task is launched, as well
                        // as after the when block.
                        fragment.viewModel.proceedEvent.value = null
                        val app = fragment.requireContext().applicationContext as PixelsApp
                        // The task runs in the application's scope instead of the fragment's
                        // lifecycleScope. The number selects the task's case: 5 here and 6 for
                        // details.
                        app.launch(block = PixelsSuspendTask(fragment, event, 5) as suspend CoroutineScope.() -> Unit)
                    }
                    ProceedWithId.RefreshMarker -> {
                        // This uses a plain cast, so a null or different host activity throws,
                        // while the dismiss branch tolerates a null activity.
                        val host = fragment.activity as ResoCallback
                        val act = host as ResolutionsListActivity
                        act.resolutionUtil.job?.cancel(null)
                        act.requestQsTile()
                    }
                    ProceedWithId.DismissMarker -> {
                        val host = fragment.activity as? ResoCallback
                        (host as ResolutionsListActivity?)?.closeEditor()
                    }
                    ProceedWithId.ProceedAllMarker -> {
                        // Flag every required input that is still empty
                        val scope = fragment.viewLifecycleOwner.lifecycleScope
                        // Each field gets its own coroutine, so the three 1700 ms error displays
                        // run at the same time instead of one after another.
                        scope.launch(block = InputErrorCoroutine(fragment, 0))
                        scope.launch(block = InputErrorCoroutine(fragment, 1))
                        scope.launch(block = InputErrorCoroutine(fragment, 2))
                    }
                }
                // Writing null back means a later collection sees null instead of handling this
                // event again.
                fragment.viewModel.proceedEvent.value = null
            }
            else -> {
                val event = value as ProceedWithDetails?
                if (event == null) return
                when (event) {
                    is ProceedDetails -> {
                        val app = fragment.requireContext().applicationContext as PixelsApp
                        app.launch(block = PixelsSuspendTask(fragment, event, 6) as suspend CoroutineScope.() -> Unit)
                    }
                    ProceedWithDetails.RefreshDetailsMarker -> {
                        val host = fragment.activity as? ResoCallback
                        (host as ResolutionsListActivity?)?.closeEditor()
                    }
                    ProceedWithDetails.ProceedDetailsMarker -> {
                        val scope = fragment.viewLifecycleOwner.lifecycleScope
                        scope.launch(block = InputErrorCoroutine(fragment, 0))
                        scope.launch(block = InputErrorCoroutine(fragment, 1))
                        scope.launch(block = InputErrorCoroutine(fragment, 2))
                    }
                }
                // The details flow is reset the same way, so a handled details event is not
                // processed twice.
                fragment.viewModel.detailsEvent.value = null
            }
        }
    }
}
