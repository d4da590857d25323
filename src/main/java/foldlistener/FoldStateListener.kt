/*
 * Passes Samsung's fold changes to a Boolean callback and ignores table-mode changes.
 */
package foldlistener

import com.samsung.android.view.SemWindowManager

/** Hands Samsung's fold callbacks to [onFolded]. */
class FoldStateListener(private val onFolded: (Boolean) -> Unit) : SemWindowManager.FoldStateListener {
    /**
     * True means folded, passed on unchanged.
     */
    override fun onFoldStateChanged(isFolded: Boolean) = onFolded(isFolded)

    override fun onTableModeChanged(isTableMode: Boolean) {}
}
