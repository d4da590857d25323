/*
 * Saves a complete screen configuration and then a restart value. editResolution writes size,
 * density, mode, scale and the refresh-rate bounds as a single update.
 */
package app.display

import app.prefs.SettingsValueUpdate
import com.brabetra.pixels.PixelsApp
import kotlinx.coroutines.CoroutineScope

internal class ResoRefreshCoroutine(
        private val app: PixelsApp,
        private val width: Int,
        private val height: Int,
        private val density: Int,
        private val displayMode: Int,
        private val scale: Float,
        private val minRefreshRate: Int,
        private val maxRefreshRate: Int,
        private val refreshRateMode: Int,
        private val restartValue: Int
){
    suspend operator fun invoke(helper: CoroutineScope){
        app.settingsRepository.editResolution(
            ScreenSettingsUpdate(width, height, density, displayMode, scale, minRefreshRate, maxRefreshRate, refreshRateMode)
        )
        // This runs only after the resolution edit has completed, storing restartValue with the
        // code 6.
        app.settingsRepository.run { editPreferences(SettingsValueUpdate(restartValue, 6)) }
    }
}
