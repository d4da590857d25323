package tasks

import app.resolution.ResolutionMode
import app.resolution.ResolutionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Selects a resolution by id for the options sheet, in callable form the body of
 * app.actions.ResolutionsFragment kind 2 (which is left out of the build): the sheet is recorded
 * as open, then the stored resolution with this id, or none for a null id, becomes the selection.
 */
class SearchCoroutine(
    private val viewModel: ResolutionsViewModel,
    private val id: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.savedStateHandle["openedFragment"] = ResolutionMode.RESO_OPTIONS
        viewModel.selectedResolution.value = id?.let { viewModel.resoRepository.load(it).first() }
    }
}
