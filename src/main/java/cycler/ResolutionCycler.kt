package cycler

import android.content.Context
import app.resolution2.ResolutionHelper
import app.settings.SettingsRepository
import com.brabetra.pixels.ui.melbevel.QSTileResSw
import cycle.CycleJob
import kotlinx.coroutines.flow.first
import resolution.ResolutionRepository

/**
 * The quick-settings tile's cycle through the resolutions marked for it: [owner] is the
 * application context, [source] reads and applies resolutions, [state] holds the settings and
 * [resolutionRepository] the stored resolutions.
 */
class ResolutionCycler(
    @JvmField val owner: Context,
    @JvmField val source: ResolutionHelper,
    @JvmField val state: SettingsRepository,
    @JvmField val resolutionRepository: ResolutionRepository
) {
    /**
     * One tap of [tile]: PixelsSuspendTask task 12 steps to the resolution before the active one
     * (task 13, on this cycler) and shows the outcome on the tile. Until PixelsSuspendTask is in
     * the build, [CycleJob] runs these two bodies; then this is `PixelsSuspendTask(tile, 12)(null)`.
     */
    suspend fun cycleResolution(tile: QSTileResSw) {
        CycleJob(tile)()
    }

    /**
     * The tile's label: the name of the stored resolution of this screen that the display shows,
     * else the name of the display's size.
     */
    suspend fun currentResolutionLabel(): String {
        val current = source.getResolutionDetails()
        return resolutionRepository.resolutionDao.getAllResolutionsFlow().first()
            .firstOrNull { it.isCoverScreen == current.isCoverScreen && source.isSameResolution(it) }
            ?.resName ?: current.resName.orEmpty()
    }
}
