package language

import android.app.Activity
import android.view.View
import android.view.WindowInsets

/**
 * Keeps the language screen, drawn edge to edge, clear of the system bars: kind 0, the only one,
 * pads the root view by the bars' and the display cutout's insets and consumes them.
 */
class InsetsListener(@Suppress("unused") activity: Activity, @Suppress("unused") kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsets.CONSUMED
    }
}
