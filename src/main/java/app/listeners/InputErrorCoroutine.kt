/*
 * Runs as a launched coroutine body that checks one input of the settings fragment's binding,
 * chosen by caseIndex: 0 for width, 1 for length, and any other value for DPI. If the input is
 * empty, an error message is set on its TextInputLayout, held for 1700 ms with delay, and then
 * cleared. Because delay suspends, callers launch one instance per field, so all three errors can
 * show at the same time.
 */
package app.listeners

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.core.views.SafeTextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// Shows a short-lived error on an empty input field.
class InputErrorCoroutine(
    private val fragment: SettingsFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use, with the unused continuation slot of a suspend lambda. */
    constructor(fragment: SettingsFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, caseIndex: Int) :
        this(fragment, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // The binding!! call throws if the fragment's binding is null, so this must run
                // while the fragment's view exists.
                val etWidth = fragment.binding!!.resoWidthInput as SafeTextInputEditText
                if (etWidth.text.isNullOrEmpty()) {
                    // The layout is taken from two levels up. If that view is not a
                    // TextInputLayout, the safe cast yields null and no error is shown.
                    etWidth.parent.parent?.let { parent ->
                        (parent as? TextInputLayout)?.let { parent ->
                            parent.error = parent.context.getString(R.string.specify_value)
                            delay(1700)
                            // If the coroutine is cancelled during the delay, the delay throws,
                            // this line never runs, and the error stays visible.
                            parent.error = null
                        }
                    }
                }
            }
            1 -> {
                val etHeight = fragment.binding!!.resoLenInput as SafeTextInputEditText
                if (etHeight.text.isNullOrEmpty()) {
                    etHeight.parent.parent?.let { parent ->
                        (parent as? TextInputLayout)?.let { parent ->
                            parent.error = parent.context.getString(R.string.specify_value)
                            delay(1700)
                            parent.error = null
                        }
                    }
                }
            }
            else -> {
                val etDpi = fragment.binding!!.addResoDpi as SafeTextInputEditText
                // Unlike cases 0 and 1, this layout is dereferenced with !! before the empty
                // check, so it must be present.
                val parent = etDpi.parent.parent as? TextInputLayout
                // The DPI field only counts while its layout is shown
                if (parent!!.visibility == View.VISIBLE && etDpi.text.isNullOrEmpty()) {
                    etDpi.parent.parent?.let { parent ->
                        (parent as? TextInputLayout)?.let { parent ->
                            parent.error = parent.context.getString(R.string.specify_value)
                            delay(1700)
                            parent.error = null
                        }
                    }
                }
            }
        }
    }
}
