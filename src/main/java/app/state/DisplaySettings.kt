package app.state

import android.util.Size
import app.display.ScreenDimen
import com.brabetra.pixels.data.room.model.ResolutionDetails

/**
 * What the main screen shows, in the order the view model builds it: the active screen, its
 * resolution rows, the display's height-to-width ratio and width scale, the current resolution,
 * loading and premium, the settings flags, the native size, density and physical size, and
 * whether to ask for a review.
 */
class DisplaySettings(
    @JvmField val isCoverScreen: Boolean,
    @JvmField val resolutions: List<ResolutionItem>,
    @JvmField val aspectRatio: Float,
    @JvmField val scaleFactor: Float,
    @JvmField val resolutionDetails: ResolutionDetails?,
    @JvmField val isLoading: Boolean,
    @JvmField val upgraded: Boolean,
    @JvmField val doneReview: Boolean,
    @JvmField val iwa: Boolean,
    @JvmField val iwd: Boolean,
    @JvmField val switchCount: Int,
    /** Reset to the native resolution on reboot. */
    @JvmField val resetOnReboot: Boolean,
    @JvmField val showTipCount: Int,
    @JvmField val currentSize: Size?,
    @JvmField val dpi: Int?,
    @JvmField val extras: ScreenDimen?,
    @JvmField val showReview: Boolean,
    /** Bypass the test of a new resolution, the checkable option of the menu. */
    @JvmField val optionEnabled: Boolean,
    /** How many custom resolutions a free user may save. */
    @JvmField val minResolutions: Int
)
