package zendetia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.invalidation.PixelsSuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The options sheet's collectors, by kind: 0 hands the view model's confirm states, 1 its apply
 * states and 2 its display settings to [ResolutionEventCollector]'s kinds 0 to 2, 3 renders the
 * sheet's state (PixelsSuspendTask task 18); 4, launched by the sheet while its view lives, runs
 * kind 3 of [ResolutionEventCollector], which starts 0 to 3, while the sheet is started.
 */
class SheetStateCollector(
    private val fragment: ResolutionsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getSheetViewModel()
        val collector = ResolutionEventCollector(fragment, null, kind) as suspend (Any?) -> Unit
        when (kind) {
            0 -> viewModel.confirmState.collectLatest(collector)
            1 -> viewModel.applyState.collectLatest(collector)
            2 -> viewModel.displaySettings.collectLatest(collector)
            3 -> viewModel.sheetUiState.collectLatest(PixelsSuspendTask(null, fragment, 18) as suspend (Any?) -> Unit)
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                coroutineScope { (ResolutionEventCollector(fragment, null, 3) as suspend (Any?) -> Unit)(this) }
            }
        }
    }
}
