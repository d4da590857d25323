/*
 * Builds the app's shared objects on demand and hands them to the quick-settings tile and the boot
 * receiver. Each provider field wraps a ProviderFactory that holds this component and a fixed id,
 * so building one object can reach the other providers. DoubleCheck makes each provider build at
 * most once, on its first get(), and return that same instance afterwards. The inject methods copy
 * these singletons into their targets' fields.
 */
package appcore

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.consent.ConsentHelper
import app.display.ProviderFactory
import billing.DeviceInfo
import billing.RequestData
import app.resolution2.ResolutionHelper
import app.settings.DataStoreWriter
import app.settings.SettingsRepository
import com.brabetra.pixels.data.receiver.BootCompleteReceiver
import com.brabetra.pixels.data.room.ResoRoomDatabase
import com.brabetra.pixels.ui.melbevel.QSTileResSw
import cycler.ResolutionCycler
import dagger.internal.DoubleCheck
import system.hiddenapi.HiddenApiHelper
import system.hiddenapi.HiddenApiPolicy
import javax.inject.Provider
import repository.DisplayRepository
import resolution.ResolutionRepository

/**
 * The app's object graph, written by hand where Hilt would have generated it: each provider
 * builds its object once, on first use, through [ProviderFactory].
 */
class DisplayComponent(context: Context) {
    class ContextHolder(val context: Context)

    /**
     * This is set before any provider field is, and no provider builds anything until its first
     * get().
     */
    val contextHolder = ContextHolder(context)

    @JvmField
    val dataStoreWriterProvider: Provider<DataStoreWriter> = single(0)
    val resoRoomDatabaseProvider: Provider<ResoRoomDatabase> = single(1)
    @JvmField
    val settingsRepositoryProvider: Provider<SettingsRepository> = single(2)
    val dataStoreProvider: Provider<DataStore<Preferences>> = single(3)
    @JvmField
    val resolutionHelperProvider: Provider<ResolutionHelper> = single(4)
    val hiddenApiHelperProvider: Provider<HiddenApiHelper> = single(5)
    val hiddenApiPolicyProvider: Provider<HiddenApiPolicy> = single(6)
    val preferencesProvider: Provider<SharedPreferences> = single(7)
    val requestDataProvider: Provider<RequestData> = single(8)
    val deviceInfoProvider: Provider<DeviceInfo> = single(9)
    val consentHelperProvider: Provider<ConsentHelper> = single(10)
    val resolutionRepositoryProvider: Provider<ResolutionRepository> = single(11)
    val displayRepositoryProvider: Provider<DisplayRepository> = single(12)

    /**
     * This is built on the first tile injection and then shared by every tile injected here; it
     * takes the three singletons at that moment.
     */
    private val resolutionCycler by lazy {
        ResolutionCycler(contextHolder.context, resolutionHelperProvider.get(), settingsRepositoryProvider.get(), resolutionRepositoryProvider.get())
    }

    /** Fills the tile's injected fields, as Hilt's generated injector would. */
    fun injectQSTileResSw(tile: QSTileResSw) {
        tile.mResolutionCycler = resolutionCycler
        tile.permissionUtil = hiddenApiPolicyProvider.get()
    }

    /** Fills the receiver's injected fields, as Hilt's generated injector would. */
    fun injectBootCompleteReceiver(receiver: BootCompleteReceiver) {
        // Each get() returns the instance built the first time, so the receiver shares these
        // repositories with everything else injected here.
        receiver.resolutionRepository = resolutionRepositoryProvider.get()
        receiver.displayRepository = displayRepositoryProvider.get()
        receiver.preferenceStore = hiddenApiPolicyProvider.get()
    }

    /**
     * The id picks what ProviderFactory builds, and T comes from the declared type of the field.
     * The cast is unchecked, so each id must match its field's type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> single(id: Int): Provider<T> = DoubleCheck.provider(ProviderFactory(this, id) as Provider<T>)
}
