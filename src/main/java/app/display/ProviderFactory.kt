/*
 * Builds one dependency per call, chosen by the integer providerId this instance was created with.
 * Each branch creates a new object and gets its collaborators through the module's other providers
 * and its context holder. A repository is therefore built on top of the database, data store,
 * resolution helper and hidden-API objects fetched on demand. The encrypted preferences branch
 * blocks the calling thread until the keystore-backed file is open, and it ends the process if
 * opening fails. Any id outside 0 to 12 throws AssertionError.
 */
package app.display

import app.resolution2.ResolutionHelper
import app.settings.DataStoreWriter
import app.settings.SettingsRepository
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import android.security.KeyStoreException
import android.view.WindowManager
import appcore.DisplayComponent
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room.databaseBuilder
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.brabetra.pixels.data.room.ResoRoomDatabase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import system.hiddenapi.HiddenApiHelper
import system.hiddenapi.HiddenApiPolicy
import java.io.File
import javax.crypto.AEADBadTagException
import javax.inject.Provider
import kotlin.system.exitProcess

/**
 * Each instance serves exactly one providerId. get() keeps nothing between calls, so it returns a
 * fresh object every time it is invoked.
 */
internal class ProviderFactory(
        private val module: DisplayComponent,
        private val providerId: Int
) : Provider<Any> {

    override fun get(): Any = when(providerId){
        0 -> module.resoRoomDatabaseProvider.get().getResoDao().let(::DataStoreWriter)
        // The database file name follows the default display's id. Display 0 opens "reso_database"
        // and display 2 opens "reso_database_2", so each display keeps its own Room file.
        1 -> module.contextHolder.context.let {
            (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                .let { display ->
                    (if (display.displayId != 0) "reso_database_${display.displayId}" else "reso_database")
                        .let { dbPath -> databaseBuilder(it, ResoRoomDatabase::class.java, dbPath).build() }
                }
        }
        2 -> SettingsRepository(module.dataStoreProvider.get(), module.resolutionHelperProvider.get())
        3 -> module.contextHolder.context.run {
            // A corrupt file is replaced with empty preferences instead of throwing. Values from
            // the "APP_RATING" shared preferences are migrated in on first access. SupervisorJob
            // keeps one failed child from cancelling the store's scope.
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                migrations = listOf(SharedPreferencesMigration(this, "APP_RATING")),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { preferencesDataStoreFile("settings") }
            )
        }
        4 -> module.contextHolder.context.run { ResolutionHelper(this, module.hiddenApiHelperProvider.get(), module.hiddenApiPolicyProvider.get()) }
        5 -> module.contextHolder.context.run {  HiddenApiHelper(this, module.hiddenApiPolicyProvider.get()) }
        6 -> module.contextHolder.context.run {  HiddenApiPolicy(this) }
        // This resolves to the private zero-argument extension below, not the platform
        // getSharedPreferences(name, mode).
        7 -> module.contextHolder.context.run { getSharedPreferences() }
        8 -> billing.RequestData(billing.BillingManager(module.contextHolder.context))
        9 -> billing.DeviceInfo(module.preferencesProvider.get())
        10 -> app.consent.ConsentHelper(module.contextHolder.context)
        11 -> resolution.ResolutionRepository(
            module.contextHolder.context,
            module.resolutionHelperProvider.get(),
            module.resoRoomDatabaseProvider.get().getResoDao(),
            module.settingsRepositoryProvider.get()
        )
        12 -> repository.DisplayRepository(module.settingsRepositoryProvider.get())
        else -> throw AssertionError(providerId)
    }

    // Opens the encrypted preferences; a broken keystore entry wipes the file and restarts the process
    private fun Context.getSharedPreferences(): SharedPreferences{
        val context = this
        val preferences = try {
            // Creation runs on Dispatchers.Default and is awaited with runBlocking, so the
            // caller's thread waits until the key and file are ready. Failures are passed through
            // the deferred so that the outer catch receives them.
            val deferred = CompletableDeferred<SharedPreferences>()
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val masterKeyAlias = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                    deferred.complete(
                        EncryptedSharedPreferences.create(
                            context,
                            "pxl_info",
                            masterKeyAlias,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        )
                    )
                } catch (e: Throwable) {
                    deferred.completeExceptionally(e)
                }
            }
            runBlocking(Dispatchers.Default) { deferred.await() }
        } catch (e: Throwable) {
            // && binds tighter than ||. The file is deleted on KeyStoreException only from API 33,
            // where that class exists, but on AEADBadTagException at any level; other errors leave
            // the file in place.
            if (Build.VERSION.SDK_INT >= 33 && e is KeyStoreException || e is AEADBadTagException) {
                File(File(applicationInfo.dataDir, "shared_prefs"), "pxl_info.xml").delete()
            }
            Process.killProcess(Process.myPid())
            // Both calls end the process on every failure. exitProcess returns Nothing, which lets
            // preferences be typed as a plain SharedPreferences.
            exitProcess(0)
        }
        return preferences
    }
}
