package language

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.resolution2.ActionCoroutine
import com.brabetra.pixels.ui.lang.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The language screen's apply button: kind 0, the only one, applies the picked language (ActionCoroutine label 1). */
class FabClickListener(@Suppress("unused") kind: Int, private val activity: LanguageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(block = ActionCoroutine(activity, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}
