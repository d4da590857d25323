package app.result

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a dialog's result to whoever listens on its fragment manager under the dialog's tag. */
object ResultDispatcher {
    @JvmStatic
    fun dispatch(fragment: Fragment, result: Bundle) {
        fragment.parentFragmentManager.setFragmentResult(fragment.tag!!, result)
    }
}
