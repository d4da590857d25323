/*
 * Keeps the app's persisted settings in one Preferences DataStore and exposes three typed views of
 * it: ad pacing values as ResolutionResult, screen measurements as ScreenConfig, and flags as
 * FlagsConfig, which is UserSettings imported under another name. Each view is built from a
 * Preferences snapshot by a companion mapper that fills in defaults for absent keys. The same
 * mappers feed both the observed flows and the results of the edit methods. Writes go through
 * dataStore.edit, so each update reads the current snapshot, transforms it and writes the fields
 * back in one transaction.
 */
package app.settings

import android.util.Size
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings.UserSettings as FlagsConfig
import app.display.ScreenDimen
import app.resolution2.ResolutionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingsRepository(val dataStore: DataStore<Preferences>, val resoUtil: ResolutionHelper) {
    val settingsFlow: Flow<ResolutionResult>
    val resoConfigFlow: Flow<ScreenConfig>
    val flagsFlow: Flow<FlagsConfig>

    init {
        // The install-date write runs on IO alongside construction, so a snapshot read before it
        // commits has no install_date and toAdConfig substitutes the current time.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Records the install date on first start
            dataStore.edit { prefs ->
                if (prefs[installDateKey] == null) prefs[installDateKey] = System.currentTimeMillis()
            }
        }
        // Each flow re-maps every DataStore snapshot and emits only when the new mapped object is
        // not equal to the previous one.
        this.settingsFlow = dataStore.data
            .map { prefs: Preferences -> toAdConfig(prefs) }
            .distinctUntilChanged()

        this.resoConfigFlow = dataStore.data
            .map { prefs: Preferences -> toResoConfig(prefs) }
            .distinctUntilChanged()

        this.flagsFlow = dataStore.data
            .map { prefs: Preferences -> toFlagsConfig(prefs) }
            .distinctUntilChanged()
    }

    /** True while the quick-settings tile applies a resolution. */
    val applying = MutableStateFlow(false)

    /**
     * Only updates memory; the value is not stored in DataStore and starts as false in each new
     * instance.
     */
    fun setApplying(applying: Boolean) {
        this.applying.value = applying
    }

    /**
     * Writes this one key directly, whereas updateFlags rewrites all nine flag keys.
     */
    suspend fun setNeedRestart(needRestart: Boolean) {
        dataStore.edit { prefs -> prefs[needRestartKey] = needRestart }
    }

    /**
     * Runs the caller's mutation inside one edit transaction, then maps the Preferences that edit
     * returns, so the result reflects the write just made. A mutation that touches no keys still
     * yields the current values with defaults filled in.
     */
    suspend fun loadAdConfig(loadFromLibrary: (MutablePreferences) -> Unit) : ResolutionResult {
        return dataStore.edit { prefs -> loadFromLibrary(prefs) }.run { toAdConfig(this) }
    }

    /**
     * Same pattern as loadAdConfig, with the edited snapshot mapped to ScreenConfig.
     */
    suspend fun editDisplay(isVideo: (MutablePreferences) -> Unit) : ScreenConfig {
        return dataStore.edit { prefs -> isVideo(prefs) }.run { toResoConfig(this) }
    }

    suspend fun loadFlagsConfig(loadFromLibrary: (MutablePreferences) -> Unit) : FlagsConfig {
        return dataStore.edit { prefs -> loadFromLibrary(prefs) }.run { toFlagsConfig(this) }
    }


    /** Replaces the ad pacing values by what [transform] makes of them (a ResolutionResult). */
    suspend fun updateSettings(transform: (ResolutionResult) -> Any?) {
        // The transform receives the current values with defaults already filled in, and its
        // result is cast; anything other than a ResolutionResult throws inside edit, so no key is
        // written. Every field is written back, so after one call all twelve keys hold values,
        // defaults included.
        dataStore.edit { prefs ->
            val r = transform(toAdConfig(prefs)) as ResolutionResult
            prefs[switchCountInteradKey] = r.switchCountInterad
            prefs[saveCountInteradKey] = r.saveCountInterad
            prefs[requiredUseCountInteradKey] = r.requiredUseCountInterad
            prefs[requiredUseCountInteradPostKey] = r.requiredUseCountInteradPost
            prefs[requiredUseCountInteradForSaveKey] = r.requiredUseCountInteradForSave
            prefs[requiredUseCountInteradForSavePostKey] = r.requiredUseCountInteradForSavePost
            prefs[adMaxHeightKey] = r.adMaxHeight
            prefs[bannerStartCountKey] = r.bannerStartCount
            // If install_date was still absent, this stores toAdConfig's current-time fallback as
            // the install date.
            prefs[installDateKey] = r.installDate
            prefs[keyDelayDaysKey] = r.keyDelayDays
            prefs[ltIaShownKey] = r.ltIaShown
            prefs[minIaInvlKey] = r.minIaInvl
        }
    }

    /** Replaces the flags by what [transform] makes of them (a FlagsConfig). */
    suspend fun updateFlags(transform: (FlagsConfig) -> Any?) {
        // Same read-transform-write as updateSettings for the nine flag keys; a result that is not
        // a FlagsConfig throws and leaves the stored flags unchanged.
        dataStore.edit { prefs ->
            val f = transform(toFlagsConfig(prefs)) as FlagsConfig
            prefs[doneReviewKey] = f.doneReview
            prefs[switchCountKey] = f.switchCount
            prefs[iwaKey] = f.iwa
            prefs[iwdKey] = f.iwd
            prefs[needRestartKey] = f.needRestart
            prefs[resetOnRebootKey] = f.resetOnReboot
            prefs[showTipCountKey] = f.showTipCount
            prefs[bypassTestKey] = f.bypassTest
            prefs[maxSaveResoKey] = f.maxSaveReso
        }
    }

    /** Replaces the screen config by what [transform] makes of it; an unknown value is removed. */
    suspend fun updateResolution(transform: (ScreenConfig) -> ScreenConfig) {
        dataStore.edit { prefs ->
            val c = transform(toResoConfig(prefs))
            // Sizes are stored as "WxH" and dimensions as "WxHxD", the forms toResoConfig splits
            // on "x"; for example, Size(1080, 2400) becomes "1080x2400". A null field removes its
            // key, so it reads back as null rather than as a stale value.
            prefs.putOrRemove(nativeResoKey, c.nativeReso?.let { "${it.width}x${it.height}" })
            prefs.putOrRemove(screenPpiKey, c.screenPpi)
            prefs.putOrRemove(screenDimenKey, c.screenDimen?.let { "${it.width}x${it.height}x${it.diagonal}" })
            prefs.putOrRemove(nativeResoCKey, c.nativeResoC?.let { "${it.width}x${it.height}" })
            prefs.putOrRemove(screenPpiCKey, c.screenPpiC)
            prefs.putOrRemove(screenDimenCKey, c.screenDimenC?.let { "${it.width}x${it.height}x${it.diagonal}" })
        }
    }

    /**
     * A DataStore key cannot hold null, so null is expressed by removing the key.
     */
    private fun <T> MutablePreferences.putOrRemove(key: Preferences.Key<T>, value: T?) {
        if (value == null) remove(key) else this[key] = value
    }

    companion object {
        /**
         * These strings are the stored key names; renaming one leaves the data saved under the old
         * name unread, and the mappers then return their defaults.
         */
        val lastWorkingResoKey = stringPreferencesKey("last_working_reso")
        val restoreLastWorkingKey = booleanPreferencesKey("restore_last_working")
        val switchCountKey = intPreferencesKey("SWITCH_COUNT")
        val switchCountInteradKey = intPreferencesKey("SWITCH_COUNT_INTERAD")
        val iwaKey = booleanPreferencesKey("IWA")
        val iwdKey =  booleanPreferencesKey("IWD")
        val doneReviewKey =  booleanPreferencesKey("DONE_REVIEW")
        val needRestartKey = booleanPreferencesKey("NEED_RESTART")
        val resetOnRebootKey = booleanPreferencesKey("RESET_ON_REBOOT")
        val showTipCountKey = intPreferencesKey("SHOW_TIP_COUNT")
        val saveCountInteradKey = intPreferencesKey("SAVE_COUNT_INTERAD")
        val ltIaShownKey = longPreferencesKey("LT_IA_SHOWN")
        val minIaInvlKey = intPreferencesKey("MIN_IA_INVL")
        val nativeResoKey = stringPreferencesKey("native_reso")
        val screenPpiKey = intPreferencesKey("screen_ppi")
        val screenDimenKey = stringPreferencesKey("screen_dimen")
        val nativeResoCKey = stringPreferencesKey("native_reso_c")
        val screenPpiCKey = intPreferencesKey("screen_ppi_c")
        val screenDimenCKey = stringPreferencesKey("screen_dimen_c")
        val requiredUseCountInteradKey = intPreferencesKey("REQUIRED_USE_COUNT_INTERAD")
        val requiredUseCountInteradPostKey = intPreferencesKey("REQUIRED_USE_COUNT_INTERAD_POST")
        val requiredUseCountInteradForSaveKey = intPreferencesKey("REQUIRED_USE_COUNT_INTERAD_FOR_SAVE")
        val requiredUseCountInteradForSavePostKey = intPreferencesKey("REQUIRED_USE_COUNT_INTERAD_FOR_SAVE_POST")
        val adMaxHeightKey = floatPreferencesKey("AD_MAX_HEIGHT")
        val bannerStartCountKey = intPreferencesKey("BANNER_START_COUNT")
        val maxSaveResoKey = intPreferencesKey("MAX_SAVE_RESO")
        val bypassTestKey = booleanPreferencesKey("BYPASS_TEST")
        val installDateKey = longPreferencesKey("install_date")
        val keyDelayDaysKey = intPreferencesKey("KEY_DELAY_DAYS")


        /**
         * Absent keys take defaults: with empty prefs the two counters are 0, the required counts
         * are 10 and 6, adMaxHeight is 0.5, bannerStartCount is 5, keyDelayDays is 1, ltIaShown is
         * 0 and minIaInvl is 5, while installDate is the time of the call.
         */
        fun toAdConfig(prefs: Preferences) : ResolutionResult {
            return ResolutionResult(
                switchCountInterad = prefs[switchCountInteradKey] ?: 0,
                saveCountInterad = prefs[saveCountInteradKey] ?: 0,
                requiredUseCountInterad = prefs[requiredUseCountInteradKey] ?: 10,
                requiredUseCountInteradPost = prefs[requiredUseCountInteradPostKey] ?: 6,
                requiredUseCountInteradForSave = prefs[requiredUseCountInteradForSaveKey] ?: 10,
                requiredUseCountInteradForSavePost = prefs[requiredUseCountInteradForSavePostKey] ?: 6,
                adMaxHeight = prefs[adMaxHeightKey] ?: 0.5f,
                bannerStartCount = prefs[bannerStartCountKey] ?: 5,
                installDate = prefs[installDateKey] ?: System.currentTimeMillis(),
                keyDelayDays = prefs[keyDelayDaysKey] ?: 1,
                ltIaShown = prefs[ltIaShownKey] ?: 0L,
                minIaInvl = prefs[minIaInvlKey] ?: 5
            )
        }

        /**
         * Parses each stored string by splitting on "x": "1080x2400" gives Size(1080, 2400). A
         * string with too few parts or a non-numeric part throws instead of yielding null, and
         * parts beyond those read are ignored. PPI values are stored as plain ints and come back
         * null when absent.
         */
        fun toResoConfig(prefs: Preferences) : ScreenConfig {
            return ScreenConfig(
                nativeReso = prefs[nativeResoKey]?.run {
                    split("x").let { data ->
                        Size(data[0].toInt(), data[1].toInt())
                    }
                },
               screenPpi = prefs[screenPpiKey],
               screenDimen = prefs[screenDimenKey]?.run {
                   split("x").let { data ->
                       ScreenDimen(data[0].toFloat(), data[1].toFloat(), data[2].toFloat())
                   }
               },
                nativeResoC = prefs[nativeResoCKey]?.run {
                    split("x").let { data ->
                        Size(data[0].toInt(), data[1].toInt())
                    }
                },
               screenPpiC = prefs[screenPpiCKey],
               screenDimenC = prefs[screenDimenCKey]?.run {
                   split("x").let { data ->
                       ScreenDimen(data[0].toFloat(), data[1].toFloat(), data[2].toFloat())
                   }
               },
            )
        }

        /**
         * Absent flags default to false and absent counts to 0, except resetOnReboot, which
         * defaults to true, and maxSaveReso, which defaults to 2.
         */
        fun toFlagsConfig(prefs: Preferences) : FlagsConfig {
            return FlagsConfig(
                doneReview = prefs[doneReviewKey] ?: false,
                switchCount = prefs[switchCountKey] ?: 0,
                iwa = prefs[iwaKey] ?: false,
                iwd = prefs[iwdKey] ?: false,
                needRestart = prefs[needRestartKey] ?: false,
                resetOnReboot = prefs[resetOnRebootKey] ?: true,
                showTipCount = prefs[showTipCountKey] ?: 0,
                bypassTest = prefs[bypassTestKey] ?: false,
                maxSaveReso = prefs[maxSaveResoKey] ?: 2
            )
        }
    }
}
