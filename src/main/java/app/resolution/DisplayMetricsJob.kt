package app.resolution

import kotlinx.coroutines.flow.first

class DisplayMetricsJob(
    private val caseId: Int,
    private val viewModel: ResolutionViewModel,
    private val baseHeight: Int
) {

    /**
     * Case 0 offsets the stored value, case 1 sets height, and any other case sets defaultHeight.
     */
    suspend fun run() = when (caseId) {
        0 -> {
            val settingsRepository = viewModel.settingsRepository
            val current = settingsRepository.resoConfigFlow.first().value
            // This is current minus baseHeight, e.g. 100 - 40 = 60.
            val adjusted = baseHeight * -1 + current
            settingsRepository.updateResoConfig { it.copy(value = adjusted) }
        }
        1 -> viewModel.settingsRepository.updateDisplaySettings { it.copy(height = baseHeight) }
        else -> viewModel.settingsRepository.updateDisplaySettings { it.copy(defaultHeight = baseHeight) }
    }
}
