package repository

import app.settings.SettingsRepository
import kotlinx.coroutines.flow.first

/** The display settings the boot receiver reads from the settings DataStore. */
class DisplayRepository(private val settings: SettingsRepository) {
    /**
     * True when the last resolution applied with the checks is the one to keep: an apply with the
     * checks sets `restore_last_working`, an apply without them (test, revert, tile) clears it.
     */
    suspend fun getMasterResOn(): Boolean =
        settings.dataStore.data.first()[SettingsRepository.restoreLastWorkingKey] ?: false
}
