package app.layout

import android.app.Activity
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the window layout of [activity] (kind 0, the only one): once the layout is known, and
 * with it whether the display folds, [onChange] is called back.
 */
class WindowLayoutCollector(
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    private val onChange: () -> Any?,
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        onChange()
    }
}
