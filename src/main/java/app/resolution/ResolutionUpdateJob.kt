/*
 * Runs one of four actions for the custom resolution screen, chosen by caseId: load an entry into
 * the form, delete an entry, or react to an edited height or width. For the first two cases resId
 * is an entry id; for the edit cases it holds the typed text. Every form change goes through
 * updateState, which applies a transform to the view model's dialogState in a compare-and-set
 * retry loop. When approxAspectRatio is set, the edit path keeps the other side in the native
 * aspect ratio and recomputes the auto name and the tested flag.
 */
package app.resolution

import app.resolution.ui.CustomResoInputsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import kotlin.math.abs
import app.resolution.ResolutionsViewModel as ResolutionViewModel

class ResolutionUpdateJob(
    private val viewModel: ResolutionViewModel,
    private val resId: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }


    /**
     * Any caseId other than 0, 1 or 2 is treated as a width edit, including negative values.
     */
    suspend fun run() = when (caseId) {
        0 -> updateCustomReso()        // load the form
        1 -> updateDatabase()           // database write for the given id
        2 -> updateCustomResoInputs(false) // height input changed
        else -> updateCustomResoInputs(true)  // width input changed
    }

    /**
     * Load details for a custom resolution into the form.
     */
    private suspend fun updateCustomReso() {
        viewModel.savedStateHandle["openedFragment"] = ResolutionMode.CUSTOM_RESO
        // Only the first emission of the repository flow is used; a null resId skips the load and
        // takes the reset branch below.
        val resoDetails = resId?.let { viewModel.resoRepository.load(it).first() }
        if (resoDetails == null) {
            updateState { customResoInputsState ->
                customResoInputsState.copy(
                    originalId = null,
                    originalIsTested = false,
                    isTested = false,
                    approxAspectRatio = true,
                    resoNameInputStr = "",
                    dpiInputStr = "",
                    resoWidthInputStr = "",
                    resoLenInputStr = ""
                )
            }
            return
        }

        // approxAspectRatio is true when either side is missing, or when height/width is within
        // diffThreshold of the native ratio. For example, 2400/1080 ≈ 2.22 against a native 2.0
        // with threshold 0.1 differs by 0.22, which gives false.
        updateState { customResoInputsState ->
            customResoInputsState.copy(
                originalId = resoDetails.id,
                originalIsTested = resoDetails.isTested,
                isTested = resoDetails.isTested,
                approxAspectRatio = resoDetails.resHeight == null ||
                        resoDetails.resWidth == null || abs(resoDetails.resHeight!!.toFloat() /
                        resoDetails.resWidth!!.toFloat() - customResoInputsState.nativeAspectRatio) < customResoInputsState.diffThreshold,
                resoNameInputStr = resoDetails.resName ?: "",
                dpiInputStr = resoDetails.dpi,
                resoWidthInputStr = resoDetails.resWidth?.toInt()?.toString() ?: "",
                resoLenInputStr = resoDetails.resHeight?.toInt()?.toString() ?: ""
            )
        }
    }

    /**
     * resId is passed as it is, including null.
     */
    private suspend fun updateDatabase() = viewModel.resoRepository.delete(resId)

    /**
     * Called when a resolution text box changes. Repackages fields according to the current mode.
     */
    private suspend fun updateCustomResoInputs(
        isWidthInput: Boolean,
        debounceMs: Long = 350L
    ) {
        // debounce delay
        delay(debounceMs)
        // The form state is read after the wait, so it reflects any edits made during those 350
        // ms.
        val formState = viewModel.customResoInputsUiState.value
        // For the edit cases resId carries the new text of the edited box; null becomes an empty
        // string.
        val input = resId.orEmpty()
        if (formState.approxAspectRatio) {
            // If anything in the update block throws, compareAndSet is never reached, so
            // dialogState keeps its old value.
            try {
                updateState { customResoInputsState ->
                    // the other side, kept in the native aspect ratio
                    val proportional = input
                        .toFloatOrNull()
                        ?.let {
                            // A width of 1080 with a ratio of 2.0 gives a height of 2160; the
                            // result is rounded to the nearest whole number.
                            val propValue = if (isWidthInput) it * customResoInputsState.nativeAspectRatio else it / customResoInputsState.nativeAspectRatio
                            // Math.round on a Float returns an Int and rounds halves up; text that
                            // is not a number leaves the other side empty.
                            Math.round(propValue).toString()
                        } ?: ""
                    // The typed text fills the edited side and the computed value fills the other;
                    // for example, a height of 2400 with a ratio of 2.0 gives a width of 1200.
                    val resoHeight = if (isWidthInput) proportional else input
                    val resoWidth = if (isWidthInput) input else proportional
                    val newResoName =
                        if (customResoInputsState.autoName) {
                            ResolutionViewModel.formatResolution(viewModel, resoWidth, resoHeight)
                        } else {
                            customResoInputsState.resoNameInputStr
                        }
                    customResoInputsState.copy(
                        isTested = ResolutionViewModel.formatResoString(resoHeight, resoWidth, customResoInputsState.dpiInputStr)?.let{
                            // The tested flag is kept only when the rebuilt resolution string
                            // equals the id the form was loaded from; a null string also gives
                            // false.
                            if (it == customResoInputsState.originalId) customResoInputsState.originalIsTested else false
                        } ?: false,
                        resoNameInputStr = newResoName,
                        resoWidthInputStr = resoWidth,
                        resoLenInputStr = resoHeight
                    )
                }
            } catch (e: Throwable) {
                e.message
            }
        } else {
            // Without aspect locking only the edited side changes, the name stays as it is, and
            // isTested is cleared.
            updateState { customResoInputsState ->
                if (isWidthInput) {
                    customResoInputsState.copy(
                        isTested = false,
                        resoWidthInputStr = input
                    )
                } else {
                    customResoInputsState.copy(
                        isTested = false,
                        resoLenInputStr = input
                    )
                }
            }
        }
    }

    /**
     * Utility for safe state updates.
     */
    private suspend fun updateState(update: (CustomResoInputsUiState) -> CustomResoInputsUiState) {
        val flow = viewModel.dialogState
        // compareAndSet fails if another writer changed the value after it was read, so the
        // transform is re-run on the fresh value and may therefore run more than once.
        while (true) {
            val old = flow.value
            val new = update(old)
            if (flow.compareAndSet(old, new)) break
        }
    }
}
