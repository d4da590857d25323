package resolution

import android.content.Context
import app.resolution2.ChangeResolutionResult
import app.resolution2.ResolutionHelper
import app.resolution3.ResolutionDao
import app.settings.SettingsRepository
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The stored resolutions ([resolutionDao]), the resolution the display shows, the last working
 * one kept in the settings (`last_working_reso`), and putting one of them on the display.
 */
class ResolutionRepository(
    private val context: Context,
    private val helper: ResolutionHelper,
    @JvmField val resolutionDao: ResolutionDao,
    private val settings: SettingsRepository
) {
    /** The resolution the display shows now. */
    fun getCurrentResolution(): ResolutionDetails = helper.getResolutionDetails()

    /** Puts the last working resolution back on the display; nothing happens when none is kept. */
    suspend fun setToPrevValidResolution() {
        val kept = settings.dataStore.data.first()[SettingsRepository.lastWorkingResoKey] ?: return
        displayUpdate(context, parse(kept), "PREV_VALID")
    }

    /**
     * Applies [details] to the display through the hidden window-manager API, with the checks, so
     * that it is kept again as the last working resolution; [caller] names the request in the log.
     * The helper holds the application [context] the callers pass.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun displayUpdate(context: Context, details: ResolutionDetails, caller: String): ChangeResolutionResult {
        val result = withContext(Dispatchers.Default) { helper.applyResolutionJobCoroutine(true, details) }
        Timber.tag("ResolutionRepository").i("%s: %s", caller, result)
        return result
    }

    /**
     * Reads a resolution kept as [ResolutionDetails.toString]: its ten fields joined by '|', with
     * "null" for a missing value; a name may itself hold '|'.
     */
    private fun parse(kept: String): ResolutionDetails {
        val parts = kept.split('|')
        val tail = parts.takeLast(6)
        fun text(value: String) = value.takeIf { it != "null" }
        return ResolutionDetails(
            parts[0],
            text(parts[1])?.toFloat(),
            text(parts[2])?.toFloat(),
            text(parts.subList(3, parts.size - 6).joinToString("|")),
            text(tail[0])?.toFloat(),
            tail[1].toBoolean(),
            text(tail[2]),
            tail[3].toBoolean(),
            tail[4].toBoolean(),
            tail[5].toBoolean()
        )
    }
}
