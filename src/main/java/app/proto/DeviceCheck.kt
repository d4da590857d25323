package app.proto

import android.content.Context
import android.graphics.Point
import android.view.Display
import app.screen.ScreenState
import com.brabetra.pixels.PixelsApp
import foldtracker.FoldStateTracker

/** The device's fold state and display mode, as the app started them. */
object DeviceCheck {
    @JvmStatic
    fun getInstance(): FoldStateTracker = PixelsApp.foldStateTracker

    /** True while a foldable shows the app on its cover screen. */
    @JvmStatic
    fun isCoverScreen(): Boolean = getInstance().stateFlow.value == ScreenState.COVER

    /**
     * The size the display really shows, when the system renders at another size than the
     * display's mode (as TVs do); null when it cannot be read.
     */
    @JvmStatic
    fun getDisplayMode(context: Context, display: Display): Point? =
        runCatching { Point().also { display.getRealSize(it) } }.getOrNull()
}
