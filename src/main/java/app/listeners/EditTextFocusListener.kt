/*
 * Writes the view that gains focus into a shared Ref holder, so other code holding the same Ref
 * can act on that field.
 */
package app.listeners

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

// Keeps track of the text field that last gained focus.
class EditTextFocusListener(
    private val owner: Ref.ObjectRef<TextInputEditText>,
    private val caseId: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Every caseId, including unknown ones, does the same thing. Losing focus never clears the
        // holder, so it keeps the previous field.
        when (caseId) {
            0 -> if (hasFocus) owner.element = view as TextInputEditText
            1 -> if (hasFocus) owner.element = view as TextInputEditText
            2 -> if (hasFocus) owner.element = view as TextInputEditText
            else -> if (hasFocus) owner.element = view as TextInputEditText
        }
    }
}
