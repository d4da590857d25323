package app.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class LocaleManager(val context: Context, val dataStore: DataStore<Preferences>) {
    val languageFlow: Flow<String?> = dataStore.data
        .map { prefs: Preferences -> prefs[languageKey] }
        .catch { emit(null) }

    suspend fun setAppLanguage(languageCode: String?) {
        // Save to DataStore first
        dataStore.edit { prefs -> prefs[languageKey] = languageCode ?: "" }

        // Apply immediately
        // Null is stored as "" and, like it, follows the system's language.
        val localeList = if (languageCode.isNullOrEmpty()) {
            LocaleListCompat.getEmptyLocaleList() // Auto/system language
        } else {
            // forLanguageTags accepts one tag or a comma-separated list of tags.
            LocaleListCompat.forLanguageTags(languageCode) // Specific language
        }
        AppCompatDelegate.setApplicationLocales(localeList) // Apply locale
    }

    /** Stores [tag] as the app's language and applies it ("" follows the phone's language). */
    suspend fun save(tag: String) = setAppLanguage(tag)

    companion object {
        @JvmField
        val languageKey = stringPreferencesKey("lang")
    }
}
