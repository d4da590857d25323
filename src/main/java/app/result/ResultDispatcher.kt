package app.result

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a dialog's result to whoever listens on its fragment manager under [REQUEST_KEY]. */
object ResultDispatcher {
    /** The key the app's dialogs send their button under; the bundle names the dialog ("whichDialog"). */
    const val REQUEST_KEY = "dialog_button"

    @JvmStatic
    fun dispatch(fragment: Fragment, result: Bundle) {
        fragment.parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
    }
}
