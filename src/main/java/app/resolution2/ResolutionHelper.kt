/*
 * Reads and changes the state of display 0. It builds ResolutionDetails for the current size and
 * density, finds the tallest supported mode and the physical size in inches, and hands actual
 * changes to ApplyResolutionCoroutine. The display and the TV flag are fixed once in init, so
 * every method works from the same Display object. changeResolution relies on isSameResolution,
 * makeToast, permissionUtil and applyResolutionJobCoroutine, and on the shared resizeJob, which
 * holds the one pending revert countdown.
 */
package app.resolution2

import android.app.UiModeManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.Gravity
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import app.proto.DeviceCheck
import calculator.ResolutionCalculator
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import dimension.PhysicalSize
import displaymode.DisplayModeInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import system.hiddenapi.HiddenApiHelper
import system.hiddenapi.HiddenApiPolicy
import util.DisplayModeUtils
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sqrt

class ResolutionHelper(
    val context: Context,
    @JvmField
    val resolutionManager: HiddenApiHelper,
    val permissionUtil: HiddenApiPolicy
) {

    /**
     * Set once in init from the UI mode; it selects the TV paths in getResolutionDetails and
     * getMaxResolution.
     */
    val isTv: Boolean
    @JvmField
    val display: Display

    init {
        isTv = with(context) {
            (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }

        // Display id 0, the default display; getRealSize, rotation and mode are all read from this
        // same object later.
        display = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(0)
    }


    /**
     * Tries three sources in order and returns from the first that works: the real size from
     * getRealSize, then the display_size_forced global setting, then the current display mode. In
     * every case the dpi string is derived from the density; for example, a density of 2.75 gives
     * 440.
     */
    fun getResolutionDetails(): ResolutionDetails {
        val dm = display
        val tagString = DeviceCheck.isCoverScreen()
        val dpi = context.resources.displayMetrics.run { (density * DisplayMetrics.DENSITY_DEFAULT).toInt() }.toString()

        try {
            val point = Point()
            dm.getRealSize(point)
            val orientation = context.resources.configuration.orientation
            val configuration = context.resources.configuration
            // Orientation the display has in its unrotated position
            val naturalOrientation =
                if (((dm.rotation == 0 || dm.rotation == 2) && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    || ((dm.rotation == 1 || dm.rotation == 3) && configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
            // The axes are swapped when the current orientation differs from the natural one, so
            // the result is in unrotated terms. For example, a natural-portrait phone turned to
            // landscape reports 2400x1080, which becomes width 1080 and height 2400.
            val realSpec = if (orientation == naturalOrientation) Size(point.x, point.y) else Size(point.y, point.x)

            // The name is "_" here, and the constructor takes height before width.
            return ResolutionDetails(
                "_",
                realSpec.height.toFloat(),
                realSpec.width.toFloat(),
                ResolutionCalculator.calculate(realSpec.height, realSpec.width),
                null,
                false,
                dpi,
                false,
                false,
                tagString
            )
        }
        catch (e: Throwable){}

        // This is reached only if the real-size block throws. The setting is read as
        // "width,height", so "1080,2400" gives w 1080, h 2400 and the name "2400x1080".
        val displaySizeForced = Settings.Global.getString(contentResolver, "display_size_forced")
        if (!displaySizeForced.isNullOrEmpty() && dm.displayId == 0) {

            // A value without a comma, or with parts that are not numbers, throws here and falls
            // through to the mode-based path.
            try {
                displaySizeForced.split(",").let {
                    val h = it[1].toInt()
                    val w = it[0].toInt()
                    return ResolutionDetails(
                        "${h}x$w",
                        h.toFloat(),
                        w.toFloat(),
                        ResolutionCalculator.calculate(h, w),
                        null,
                        false,
                        dpi,
                        false,
                        false,
                        tagString
                    )
                }
            }catch (e: Throwable){}
        }

        // On a TV the size comes from DisplayModeInfo, which is built with the custom mode from
        // DeviceCheck only when that mode's size differs from the current mode's.
        if (isTv){
            dm.mode.let { mode ->
                val customMode = DeviceCheck.getDisplayMode(context, dm)
                customMode?.let {
                    if (!DisplayModeUtils.matchesSize(mode, it)){
                        DisplayModeInfo(mode, it)
                    }else{
                        DisplayModeInfo(mode)
                    }
                }?: DisplayModeInfo(mode)
            }.size.let { realSpec ->
                return ResolutionDetails(
                    "_",
                    realSpec.y.toFloat(),
                    realSpec.x.toFloat(),
                    ResolutionCalculator.calculate(realSpec.y, realSpec.x),
                    null,
                    false,
                    dpi,
                    false,
                    false,
                    tagString
                )
            }
        }else{
            // Outside TV the current mode's physical size is used as reported, with no rotation
            // handling.
            val curSpec = dm.mode

            return ResolutionDetails(
                "_",
                curSpec.physicalHeight.toFloat(),
                curSpec.physicalWidth.toFloat(),
                ResolutionCalculator.calculate(curSpec.physicalHeight, curSpec.physicalWidth),
                null,
                false,
                dpi,
                false,
                false,
                tagString
            )
        }
    }

    /**
     * The pending revert countdown from changeResolution; each new call cancels and replaces it.
     */
    var resizeJob: Job? = null

    /**
     * A short toast pinned to the top of the screen with no offset.
     */
    fun makeToast(text: String): Toast {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.TOP, 0, 0)
        }
    }

    /**
     * Samsung's "refresh_rate_mode" ("1" or "2") read before an apply, written back after it
     * succeeds; null when there is nothing to restore.
     */
    var refreshRateMode: String? = null

    /**
     * Applies [reso] through [ApplyResolutionCoroutine], with the checks when [checkWarnings];
     * a success is reported as [Success] and recorded in the settings by
     * [ApplyResolutionCoroutine.SaveSettings], any other outcome is returned as it is.
     */
    suspend fun applyResolutionJobCoroutine(checkWarnings: Boolean, reso: ResolutionDetails): ChangeResolutionResult {
        // The applier object is invoked directly and its result is cast. Only ApplySuccess leads
        // to saving, and it is mapped to Success for the caller.
        val result = ApplyResolutionCoroutine(this, checkWarnings, reso)() as ChangeResolutionResult
        if (result != ApplySuccess) return result
        // The context has to be the PixelsApp application object; any other Context makes this
        // cast throw.
        val settings = (context as PixelsApp).settingsRepository
        // The settings are written inside one DataStore edit, and only after the apply has
        // succeeded.
        settings.dataStore.edit { ApplyResolutionCoroutine.SaveSettings(checkWarnings, settings)(it) }
        return Success
    }

    companion object {
        /** [makeToast] for the Java callers, which pass the helper. */
        @JvmStatic
        fun makeToast(helper: ResolutionHelper, text: String): Toast = helper.makeToast(text)
    }

    val contentResolver: ContentResolver = context.contentResolver

    var lastMessage: String? = null


    /**
     * Divides the pixel area of the tallest mode by the physical area in square inches and takes
     * the square root. For example, 1080x2400 on a 2.7 by 6.0 inch panel gives sqrt(2592000 /
     * 16.2) = 400. Returns null when getPhysicalSize fails.
     */
    fun getScreenDiagonal(): Int? {
        val res = getMaxResolution()
        val physicalScreenSize = getPhysicalSize()
        return physicalScreenSize?.let {
            sqrt(res.height * res.width / (it.height * it.width)).roundToInt()
        }
    }



    /**
     * Picks the mode with the greatest physical height, keeping the first one when heights tie,
     * and pairs it with that mode's width; with no modes the result is 0x0.
     */
    fun getMaxResolution(): Size {
        val dm = display
        return if (!isTv) {
            var largestWidth = 0
            var largestHeight = 0
            for (modes in dm.supportedModes) {
                if (largestHeight < modes.physicalHeight) {
                    largestHeight = modes.physicalHeight
                    largestWidth = modes.physicalWidth
                }
            }
            Size(largestWidth, largestHeight)
        } else {
            // On a TV, modes the size of the current mode may carry the custom DeviceCheck mode,
            // so heights are compared after DisplayModeInfo has adjusted them.
            val supportedModes = dm.supportedModes
            val nrModes = supportedModes.size
            val modesAll = arrayOfNulls<DisplayModeInfo>(nrModes)
            val curMode = dm.mode
            val customMode = DeviceCheck.getDisplayMode(context, dm)
            if (customMode != null && !DisplayModeUtils.matchesSize(curMode, customMode)) {
                for (i in supportedModes.indices) {
                    modesAll[i] =
                        if (supportedModes[i].physicalWidth == curMode.physicalWidth && supportedModes[i].physicalHeight == curMode.physicalHeight)
                            DisplayModeInfo(supportedModes[i], customMode)
                        else DisplayModeInfo(supportedModes[i])
                }
            } else {
                for (i in supportedModes.indices) {
                    modesAll[i] = if (supportedModes[i].physicalWidth == curMode.physicalWidth
                        && supportedModes[i].physicalHeight == curMode.physicalHeight
                    )
                        DisplayModeInfo(supportedModes[i])
                    else DisplayModeInfo(supportedModes[i])
                }
            }
            var largestWidth = 0
            var largestHeight = 0
            for (i in 0 until nrModes) {
                // The !! holds because the loops above fill every index.
                modesAll[i]!!.size.also {
                    if (largestHeight < it.y) {
                        largestHeight = it.y
                        largestWidth = it.x
                    }
                }
            }
            Size(largestWidth, largestHeight)
        }
    }

    /**
     * Inches per axis are pixels divided by the screen's dpi on that axis. For example, 1080
     * pixels at 400 xdpi gives 2.7; with 6.0 inches of height, the diagonal is sqrt(7.29 + 36) ≈
     * 6.6. Any exception gives null.
     */
    fun getPhysicalSize(): PhysicalSize? {
        return try {
            val display = display
            val modes = display.mode
            val h = modes.physicalHeight.toFloat()
            val w = modes.physicalWidth.toFloat()
            val dm = context.resources.displayMetrics
            val x = w / dm.xdpi
            val y = h / dm.ydpi
            val x2 = Math.pow(x.toDouble(), 2.0).toFloat()
            val y2 = Math.pow(y.toDouble(), 2.0).toFloat()
            // Sizes in inches, rounded to one decimal place
            PhysicalSize(round(x * 10) / 10, round(y * 10) / 10, round(sqrt(x2 + y2) * 10) / 10)
        }catch (e: Throwable){
            null
        }
    }

    /**
     * Compares against freshly read details. A null or empty dpi in reso matches any current
     * density, so in that case only height and width decide.
     */
    fun isSameResolution(reso: ResolutionDetails): Boolean {
        val thisDetails = getResolutionDetails()
        return reso.resHeight == thisDetails.resHeight &&
                reso.resWidth == thisDetails.resWidth &&
                ((reso.dpi.isNullOrEmpty()) || reso.dpi == thisDetails.dpi)
    }


}
