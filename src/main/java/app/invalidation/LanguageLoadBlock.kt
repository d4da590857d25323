package app.invalidation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.actions.ActionLambda
import com.brabetra.pixels.ui.lang.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import language.LanguageUiState
import language.LanguageViewModel
import kotlin.coroutines.Continuation

/**
 * Fills the language screen (kind 4, the only one; the continuation is unused): while the screen
 * is started, each state of its view model marks the applied language and lists the languages
 * (ActionLambda kind 6).
 */
class LanguageLoadBlock(
    private val activity: LanguageActivity,
    @Suppress("unused") completion: Continuation<Unit>?,
    @Suppress("unused") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val show = ActionLambda(activity, null, 6) as suspend (LanguageUiState) -> Unit
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (activity.viewModel.value as LanguageViewModel).uiState.collect { show(it) }
        }
    }
}
