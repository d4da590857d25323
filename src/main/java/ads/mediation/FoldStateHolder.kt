package ads.mediation

import com.samsung.android.view.SemWindowManager
import foldlistener.FoldStateListener
import foldtracker.FoldStateTracker

/**
 * Fold state on Samsung foldables, from the platform's SemWindowManager. [kind] is the tag its
 * caller passes; the caller registers [foldStateListener]. The fields stay null where the platform has no SemWindowManager.
 */
class FoldStateHolder(val kind: Int) : FoldStateTracker() {
    @JvmField
    val windowManager: Any? = runCatching { SemWindowManager.getInstance() }.getOrNull()

    @JvmField
    val foldStateListener: Any? = windowManager?.let { FoldStateListener(::setFolded) }

    init {
        // The platform reports only changes; the app starts on the main screen.
        setFolded(false)
    }

    override fun isFoldable(): Boolean = windowManager != null

    override fun stop() {
        (windowManager as SemWindowManager?)?.unregisterFoldStateListener(foldStateListener as FoldStateListener)
    }

    companion object {
        @JvmField
        var instance: FoldStateHolder? = null
    }
}
