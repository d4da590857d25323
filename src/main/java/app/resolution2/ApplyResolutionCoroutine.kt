/*
 * Checks a requested resolution against size, ratio and density limits, then forces it onto the
 * display through hidden window manager calls found by reflection. The result is
 * ResolutionTooSmall, a WarningResult or an ApplyResult. When no density is given, one is scaled
 * from the current display. On Samsung devices the refresh_rate_mode setting is read before
 * applying and written back only after a successful apply. SaveSettings records, apart from this,
 * whether the current resolution should be kept as the last working one.
 */
package app.resolution2

import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import androidx.datastore.preferences.core.MutablePreferences
import app.resources.Resolution
import app.resources.ResolutionWarning
import app.settings.SettingsRepository
import calculator.ResolutionCalculator as DisplayUtils
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import app.resolution2.Warning as WarningResult

/**
 * Reads the current and maximum resolution from manager, so its values must already reflect the
 * display in use.
 */
class ApplyResolutionCoroutine (
    private val manager: ResolutionHelper,
    private val checkWarnings: Boolean,
    private val details: ResolutionDetails,
) {
    suspend operator fun invoke(): Any {

        val curReso = manager.getResolutionDetails()

        // Both sides must be at most 200 to be rejected, so 200x1080 passes.
        val warning = if (200f >= details.resHeight!! && 200f >= details.resWidth!!)
            return ResolutionTooSmall
        else if (checkWarnings) {
            val nh = details.resHeight!!.toFloat()
            val nw = details.resWidth!!.toFloat()
            val maxReso = manager.getMaxResolution()
            // With a maximum height of 2400 the limits are 4560 and 960, so a new height of 5000
            // warns only if the current height is below 5000.
            val lh = (maxReso.height * 1.9f)
            val lhw = (maxReso.height * .4f)
            val ll =  (maxReso.width * 1.9f)
            val llw = (maxReso.width * .4f)
            when {
                (nh > lh) && (nh > curReso.resHeight!!) -> ResolutionWarning.HIRESHEIGHTWARNING
                (nh < lhw) && (nh < curReso.resHeight!!) -> ResolutionWarning.LOWRESHEIGHTWARNING
                (nw > ll) && (nw > curReso.resWidth!!) -> ResolutionWarning.HIRESWIDTHWARNING
                (nw < llw) && (nw < curReso.resWidth!!) -> ResolutionWarning.LOWRESWIDTHWARNING
                // With no density given, only the size checks above can raise a warning.
                details.dpi.isNullOrEmpty() -> ResolutionWarning.OKAY
                else -> {
                    val curHeight = curReso.resHeight!!.toFloat()
                    val curWidth = curReso.resWidth!!.toFloat()
                    val curDensity = curReso.dpi!!.toFloat()
                    val otherDpi = details.dpi?.toIntOrNull()
                    // A density that is not a whole number is treated as no warning rather than
                    // rejected.
                    if (otherDpi == null) {
                        ResolutionWarning.OKAY
                    } else {
                        val origDensity = DisplayUtils.calculateDpi(
                            curHeight, curWidth, curDensity, nh, nw
                        )
                        // With a computed density of 400, values below 160 or above 800 warn.
                        when {
                            otherDpi < origDensity * 0.4f -> ResolutionWarning.LOWDPIWARNING
                            otherDpi > origDensity * 2.0f -> ResolutionWarning.HIDPIWARNING
                            else -> ResolutionWarning.OKAY
                        }
                    }
                }
            }

        } else ResolutionWarning.OKAY

        // Any warning returns here, before settings are read or the display is touched.
        when(warning) {
            ResolutionWarning.OKAY -> {}
            else -> {return WarningResult(warning)}
        }


        // An explicit density is used unchanged. "auto", null or empty means the density is
        // computed from the current display.
        val resolution = if (details.dpi != "auto" && !details.dpi.isNullOrEmpty())
            Resolution(
                details.resHeight!!.toInt(),
                details.resWidth!!.toInt(),
                details.dpi!!.toInt(),
                false
            )
        else {
            // Square resolutions lose one pixel of width unless the ratio is exactly 1
            val otherWidth = details.resWidth!!.toFloat().minus(
                if (details.resHeight!! == details.resWidth && PixelsApp.cachedAspectRatio != 1.0f) 1 else 0
            )

            // Reads the display again, so the scaled density is based on its current height, width
            // and density.
            val latestReso = manager.getResolutionDetails()
            val calculatedDpi = DisplayUtils.calculateDpi(
                latestReso.resHeight!!.toFloat(),
                latestReso.resWidth!!.toFloat(),
                latestReso.dpi!!.toFloat(),
                details.resHeight!!.toFloat(),
                otherWidth
            )

            Resolution(
                details.resHeight!!.toInt(),
                otherWidth.toInt(),
                calculatedDpi,
                false
            )
        }

        // Only the values "1" and "2" are kept. Any other value leaves refreshRateMode as it was.
        if (Build.MANUFACTURER.uppercase() == "SAMSUNG")
            Settings.Secure.getString(
                manager.context.getContentResolver(),
                "refresh_rate_mode"
            )?.let { retrievedValue ->
                when (retrievedValue) {
                    "1" -> {
                        manager.refreshRateMode = retrievedValue
                    }
                    "2" -> {
                        manager.refreshRateMode = retrievedValue
                    }
                }
            }

        val hiddenApiHelper = manager.resolutionManager
        val displayId = manager.display.displayId
        val intType = Int::class.javaPrimitiveType
        val policy = hiddenApiHelper.policy
        // Failures here are ignored, so the apply below is still attempted.
        if (!policy.isPolicyAllowed()) {
            try {
                policy.setPolicyAllowed()
            } catch (_: SecurityException) {
            } catch (e: Throwable) {
                e.stackTraceToString()
            }
        }

        // Stays ApplyFailed when a security or missing-method error is caught while the policy is
        // still not allowed.
        var applyResult: ApplyResult = ApplyFailed
        try {
            // First path: size and density are set in one call on the window service's stub
            // interface. Any error switches to the separate calls below.
            val windowBinder = Class.forName("android.os.ServiceManager")
                .getDeclaredMethod("getService", String::class.java)
                .invoke(null, "window") as IBinder
            val stubClass = Class.forName("android.view.IWindowManager").classes[0]
            val windowManager = stubClass.getMethod("asInterface", IBinder::class.java)
                .invoke(null, windowBinder)
            // Takes the first public method with this name, whatever its parameters.
            stubClass.methods.first { it.name == "setForcedDisplaySizeDensity" }
                .invoke(windowManager, displayId, resolution.width, resolution.height, resolution.dpi, true, -1)
            applyResult = ApplySuccess
        } catch (_: Throwable) {
            // Fall back to separate density and size calls on the window manager service
            try {
                val windowManager = Class.forName("android.view.WindowManagerGlobal")
                    .getDeclaredMethod("getWindowManagerService")
                    .invoke(null)
                // A null service leaves the display unchanged and reports
                // WindowManagerUnavailable.
                if (windowManager == null) {
                    applyResult = WindowManagerUnavailable
                } else {
                    val windowManagerClass = Class.forName("android.view.IWindowManager")
                    // Density is set before size. The per-user variant is tried first, then the
                    // plain one.
                    try {
                        windowManagerClass.getDeclaredMethod(
                            "setForcedDisplayDensityForUser", intType, intType, intType
                        ).invoke(windowManager, displayId, resolution.dpi, -3)
                    } catch (_: Throwable) {
                        windowManagerClass.getDeclaredMethod("setForcedDisplayDensity", intType, intType)
                            .invoke(windowManager, displayId, resolution.dpi)
                    }
                    windowManagerClass.getDeclaredMethod("setForcedDisplaySize", intType, intType, intType)
                        .invoke(windowManager, displayId, resolution.width, resolution.height)
                    applyResult = ApplySuccess
                }
            } catch (e: SecurityException) {
                // Reported as an error only if the policy claims access is allowed.
                if (policy.isPolicyAllowed()) {
                    applyResult = ApplyError(e.stackTraceToString())
                }
            } catch (e: NoSuchMethodException) {
                if (policy.isPolicyAllowed()) {
                    applyResult = MethodUnavailable
                }
            } catch (e: RemoteException) {
                applyResult = ApplyError(e.stackTraceToString())
            } catch (e: Throwable) {
                applyResult = ApplyError(e.stackTraceToString())
            }
        }

        // The saved refresh mode is restored only after a successful apply, then cleared so a
        // later run does not write it again.
        when (applyResult){
            ApplySuccess -> {
                manager.refreshRateMode?.let{
                    try {
                        Settings.Secure.putString(
                            manager.contentResolver,
                            "refresh_rate_mode",
                            it
                        )
                    } catch (_: Exception) {}
                    manager.refreshRateMode = null
                }
            }
            else -> {}
        }

        return applyResult
    }


    /**
     * Called with the preferences being edited. With checks on, it stores the current resolution
     * as the last working one and turns restoring on. With checks off, it only turns restoring off
     * and keeps any stored resolution.
     */
    class SaveSettings(
        private val checkWarnings: Boolean,
        private val settings: SettingsRepository
    ) {
        suspend operator fun invoke(keyValueMapper: MutablePreferences) {
            if (checkWarnings){
                keyValueMapper[SettingsRepository.lastWorkingResoKey] = settings.resoUtil.getResolutionDetails().toString()
                keyValueMapper[SettingsRepository.restoreLastWorkingKey] = true
            } else {
                keyValueMapper[SettingsRepository.restoreLastWorkingKey] = false
            }
        }
    }

}
