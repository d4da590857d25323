package app.resolution

import app.state.DisplaySettings
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlin.coroutines.Continuation
import listing.ResoListUiState

/** Builds the list screen's state from the view model's five flows (see [ResoListUiState]). */
class ElraRaTransform(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (ResolutionDetails?, Boolean, Boolean, ResolutionDetails?, DisplaySettings) -> ResoListUiState {
    override suspend fun invoke(
        pending: ResolutionDetails?,
        isLoading: Boolean,
        isTesting: Boolean,
        selected: ResolutionDetails?,
        settings: DisplaySettings
    ) = ResoListUiState(pending, isLoading, isTesting, selected, settings)
}

/** The purchase state of premium, kept for the billing screen. */
class PremiumStatusDetails

/**
 * A row's size text as height x width with the aspect ratio, e.g. "2400x1080 [20:9]"; the ratio is
 * left out while a side is unknown.
 */
fun getSizeDpText(width: Float?, height: Float?, scale: Float): String {
    val size = "${height?.toInt()}x${width?.toInt()}"
    if (height == null || width == null) return size
    return "$size [${calculator.ResolutionCalculator.formatRatio(height, width, scale)}]"
}
