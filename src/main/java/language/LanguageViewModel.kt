package language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ActionLambda
import app.settings.LocaleManager
import com.brabetra.pixels.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import settings.LocaleSettings

/**
 * The language screen's view model: offers the languages the app ships strings for and follows
 * the language stored in the settings; [repository] applies and stores a new one.
 */
class LanguageViewModel(@JvmField val repository: LocaleManager) : ViewModel() {
    /** Written by ActionLambda kind 5 for each stored language, collected by the screen. */
    @JvmField
    val uiState = MutableStateFlow(LanguageUiState(emptyList(), ""))

    init {
        val locales = repository.context.resources.getStringArray(R.array.language_tags).toList()
        @Suppress("UNCHECKED_CAST")
        val update = ActionLambda(this, null, 5) as suspend (LocaleSettings) -> Unit
        viewModelScope.launch {
            // No stored language means the phone's own, as the "" entry of the list.
            repository.languageFlow.map { LocaleSettings(locales, it ?: "") }.collect { update(it) }
        }
    }
}
