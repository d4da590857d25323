package app.layout

import android.content.Context
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import com.brabetra.pixels.PixelsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the first window layout of ToastActivity's fold-state request (kind 0) as the fold state:
 * the app's window lies across a fold only on the unfolded main screen, so a layout without a
 * folding feature means the cover screen. Then runs [onDone] (which finishes the activity) and
 * cancels [scope], so no later layout is collected. [context] is the activity the layout is of.
 */
class WindowLayoutCollector(
    private val scope: CoroutineScope,
    private val onDone: () -> Any?,
    context: Context,
    private val kind: Int
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        if (kind != 0) return
        PixelsApp.deviceState().setFolded(value.displayFeatures.none { it is FoldingFeature })
        onDone()
        scope.cancel()
    }
}
