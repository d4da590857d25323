package listing

import app.state.DisplaySettings
import com.brabetra.pixels.data.room.model.ResolutionDetails

/**
 * The list screen's state beside the rows: the resolution waiting to be saved, loading, whether a
 * test is running, the selected resolution and the display settings.
 */
data class ResoListUiState(
    val pending: ResolutionDetails? = null,
    val isLoading: Boolean = false,
    val isTesting: Boolean = false,
    val selected: ResolutionDetails? = null,
    val settings: DisplaySettings? = null
)
