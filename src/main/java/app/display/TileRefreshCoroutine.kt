/*
 * Refreshes stored display state after a change and then asks the quick-settings tile to update.
 * Except on the first launch, it waits for the display's modes to differ from the saved snapshot.
 * It then seeds stock resolutions for the current screen kind if none exist and stores the maximum
 * size and aspect ratio. If the active resolution equals that maximum, a second size update is
 * recorded.
 */
package app.display

import app.proto.DeviceCheck
import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.service.quicksettings.TileService
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.melbevel.QSTileResSw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import java.util.Arrays
import calculator.ResolutionCalculator
import kotlin.math.round

internal class TileRefreshCoroutine(private val app: PixelsApp){

    suspend operator fun invoke(helper: CoroutineScope){
        val isCoverScreen: Boolean

        // getAndSet(false) clears the flag. The first invocation skips the wait, and every later
        // one polls.
        if (!app.isFirstLaunch.getAndSet(false)) {
            val startTime: Long = System.currentTimeMillis()

            // Wait up to 2 seconds for the display to report a changed set of modes
            while (helper.isActive) {
                // && binds before ||. The loop exits once the modes differ and the display is
                // valid, or after 2000 ms even when the display is invalid. Polling every 200 ms
                // gives about ten checks.
                if (!Arrays.equals(app.supportedModes, app.resoUtil.display.supportedModes) &&
                    app.resoUtil.display.isValid
                    ||
                    System.currentTimeMillis() - startTime >= 2000) break
                delay(200)
            }

            // A cloned array is kept as the snapshot that the next invocation compares against.
            app.supportedModes = app.resoUtil.display.supportedModes.clone()
        }

        delay(100)

        if (DeviceCheck.isCoverScreen()) {
            isCoverScreen = true
        } else {
            isCoverScreen = false
        }

        // Stock rows are looked up per screen kind, so cover and main screens each get their own
        // set. Grouping matches the loader's, except that the last field carries isCoverScreen.
        if (app.resoRepository.resoConfigFlow.first().none { it.isStock && it.isCoverScreen == isCoverScreen }) {
            app.resoUtil.display
                .supportedModes.asSequence()
                .distinctBy { Triple(it.physicalWidth, it.physicalHeight, it.refreshRate) }
                .groupBy(
                    { "${it.physicalHeight}x${it.physicalWidth}" },
                    { round(it.refreshRate * 100) / 100 }
                ).mapValues { (_, refreshRates) ->
                    refreshRates
                }.map { (resPair, refreshRates) ->
                    val res = resPair.split("x")
                    ResolutionDetails(
                        resPair,
                        res[0].toFloat(),
                        res[1].toFloat(),
                        ResolutionCalculator.calculate(res[0].toInt(), res[1].toInt()),
                        refreshRates.maxOrNull(),
                        true,
                        null,
                        false,
                        true,
                        isCoverScreen
                    )
                }.toTypedArray().run {
                    app.resoRepository.setAll(*this)
                }
        }

        val size = app.resoUtil.getMaxResolution()
        app.settingsRepository.editDisplay(SizeSettingsUpdate(0, size, isCoverScreen))
        // Height is converted to Float before the division, so a 1440x3120 maximum caches about
        // 2.1667 rather than an integer result.
        PixelsApp.cachedAspectRatio = size.height.toFloat() / size.width

        val activeResDetails = app.resoUtil.getResolutionDetails()

        // The !! operators throw if the active details have no width or height.
        if (size.width == activeResDetails.resWidth!!.toInt()
            && size.height == activeResDetails.resHeight!!.toInt()) {
            app.settingsRepository.editDisplay(SizeSettingsUpdate(1, app, isCoverScreen))
        }

        // Ask the tile to refresh if it is enabled
        with(app.applicationContext) {
            val tileService = ComponentName(this, QSTileResSw::class.java)
            // The listening request is sent only when the tile component is explicitly enabled.
            if (packageManager.getComponentEnabledSetting(tileService) == COMPONENT_ENABLED_STATE_ENABLED) {
                TileService.requestListeningState(applicationContext, tileService)
            }
        }
    }
}
