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
 * device would provide it; the app only reads it. A foldable ([SamsungFoldable]) shows another
 * panel on the same display while it is folded.
 */
object PhoneDisplay {
    const val WIDTH = 1440
    const val HEIGHT = 3200
    const val DPI = 560

    /** A panel the default display can show: its native size, density and modes. */
    class Panel(val width: Int, val height: Int, val dpi: Int, vararg val modes: Display.Mode)

    val MAIN = Panel(
        WIDTH, HEIGHT, DPI,
        Display.Mode(1, WIDTH, HEIGHT, 120f),
        Display.Mode(2, 1080, 2400, 120f),
        Display.Mode(3, 720, 1600, 60f)
    )

    /** The panel the default display shows now. */
    var panel = MAIN
        private set

    fun setUp() = show(MAIN)

    /** Shows [shown] on the default display at its native size. */
    fun show(shown: Panel) {
        panel = shown
        // The modes go in first as well: a change of qualifiers lets the app's waiting work run.
        ShadowDisplayManager.setSupportedModes(0, *shown.modes)
        RuntimeEnvironment.setQualifiers("w${shown.width * 160 / shown.dpi}dp-h${shown.height * 160 / shown.dpi}dp-${shown.dpi}dpi")
        resize(shown.width, shown.height)
    }

    /**
     * Switches the default display to [shown] at its native size, as a foldable does when it
     * folds or unfolds. The density and the configuration stay: a change of the qualifiers would
     * build the display anew and let the main looper run while it has no modes.
     */
    fun switchTo(shown: Panel) {
        panel = shown
        resize(shown.width, shown.height)
    }

    /**
     * Shows the panel's modes and a real size of [width] x [height]; called after each change of
     * the qualifiers, which builds the display anew without the modes.
     */
    fun resize(width: Int, height: Int) {
        ShadowDisplayManager.setSupportedModes(0, *panel.modes)
        val display = (RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(0)
        shadowOf(display).setRealWidth(width)
        shadowOf(display).setRealHeight(height)
    }
}
