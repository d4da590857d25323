package app.display

import com.brabetra.pixels.PixelsApp

/**
 * The native-size part of PixelsSuspendTask task 27 (left out of the build) in callable form:
 * stores the display's largest mode as the native resolution, which the custom-resolution sheet's
 * keep-aspect switch follows.
 */
internal class ScreenSizeJob(private val app: PixelsApp) {
    suspend fun run() {
        val size = app.resoUtil.getMaxResolution()
        // A display that reports no modes (while it changes) has no native size to store
        if (size.width > 0) app.settingsRepository.updateResolution { it.copy(nativeReso = size) }
    }
}
