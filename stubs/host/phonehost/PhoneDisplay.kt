package phonehost

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager

/**
 * Host stand-in for a phone's display, which Robolectric lacks: a 1440x3200 panel at 560 dpi that
 * reports the modes a phone of that size has. The start command and the tests set it up, as the
 * device would provide it; the app only reads it.
 */
object PhoneDisplay {
    const val WIDTH = 1440
    const val HEIGHT = 3200
    const val DPI = 560

    fun setUp() {
        RuntimeEnvironment.setQualifiers("w${WIDTH * 160 / DPI}dp-h${HEIGHT * 160 / DPI}dp-${DPI}dpi")
        ShadowDisplayManager.setSupportedModes(
            0,
            Display.Mode(1, WIDTH, HEIGHT, 120f),
            Display.Mode(2, 1080, 2400, 120f),
            Display.Mode(3, 720, 1600, 60f)
        )
        val display = (RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(0)
        shadowOf(display).setRealWidth(WIDTH)
        shadowOf(display).setRealHeight(HEIGHT)
    }
}
