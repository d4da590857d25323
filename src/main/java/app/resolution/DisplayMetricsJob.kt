package app.resolution

import kotlinx.coroutines.flow.first
import app.resolution.ResolutionsViewModel as ResolutionViewModel

class DisplayMetricsJob(
    private val caseId: Int,
    private val viewModel: ResolutionViewModel,
    private val baseHeight: Int
) {

    /**
     * Case 0 offsets the switch count, case 1 sets the tip count, and any other case sets the free
     * limit of custom resolutions.
     */
    suspend fun run() = when (caseId) {
        0 -> {
            val settingsRepository = viewModel.settingsRepository
            val current = settingsRepository.flagsFlow.first().switchCount
            // This is current minus baseHeight, e.g. 100 - 40 = 60.
            val adjusted = baseHeight * -1 + current
            settingsRepository.updateFlags { it.copy(switchCount = adjusted) }
        }
        1 -> viewModel.settingsRepository.updateFlags { it.copy(showTipCount = baseHeight) }
        else -> viewModel.settingsRepository.updateFlags { it.copy(maxSaveReso = baseHeight) }
    }
}
