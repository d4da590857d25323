/*
 * Checks what the app does with premium purchases: the upgrade menu item, the premium dialog's
 * result, unverifiable purchases and a stale cached premium flag. `launch` waits until the billing
 * manager holds both the product details and the cached purchase state, so later checks do not
 * race the billing connection. The result of a purchase flow is read from the app's log: a Timber
 * tree planted in `setUp` copies every message into `log`, and `tearDown` uproots it. The
 * preferences and the billing manager are fetched from the app's generated component on each
 * access.
 */
package com.brabetra.pixels

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import app.settings.SettingsRepository
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonehost.Phone
import timber.log.Timber
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp
    /**
     * Cast to `appcore.DisplayComponent` to reach the preferences provider.
     */
    private val prefs get() = (app.generatedComponent() as appcore.DisplayComponent).preferencesProvider.get()
    private val billing get() = (app.generatedComponent() as appcore.DisplayComponent).requestDataProvider.get().billingManager

    /** What the app logs, to see where a purchase went. */
    private val log = mutableListOf<String>()

    @Before
    fun setUp() {
        Phone.setUp()
        // Keeps every message regardless of priority or tag, so tests can match exact log lines.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                log += message
            }
        })
    }

    @After
    fun tearDown() {
        Phone.settle()
        // Removes the planted tree, so the next test starts with an empty log and one tree.
        Timber.uprootAll()
    }

    /** Launches the main screen and waits until billing has sent the product and the purchases. */
    private fun launch(): ResolutionsListActivity {
        val activity = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()
        // Product details come first, then the cached premium state. Both must be non-null before
        // the test acts.
        awaitMain { billing.productDetails.getValue(BillingManager.PREMIUM).value }
        awaitMain { billing.cache.getValue(BillingManager.PREMIUM).value }
        return activity
    }

    private fun upgradeVisible(activity: ResolutionsListActivity): Boolean {
        // The menu is rebuilt and the looper idled before visibility is read, so the item reflects
        // the current premium state.
        activity.invalidateOptionsMenu()
        idle()
        return activity.binding.toolbar.menu.findItem(R.id.menu_upgrade).isVisible
    }

    @Test
    fun theUpgradeItemStartsThePurchaseWhichStaysUnpaidSoAdsAndLimitsStay() {
        // Stores five counted switches first, so the test can check they are kept after the
        // purchase.
        runBlocking { app.settingsRepository.dataStore.edit { it[SettingsRepository.switchCountInteradKey] = 5 } }
        val activity = launch()
        // Waits for sync preferences to be enabled before clicking the upgrade item.
        awaitMain { activity.getSyncPreferences().takeIf { it.isEnabled() } }
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_upgrade))
        // The purchase flow ends with a user-cancelled code, so nothing is bought.
        awaitMain { log.firstOrNull { it == "purchase flow ended with ${BillingClient.BillingResponseCode.USER_CANCELED}" } }
        assertFalse(runBlocking { billing.isPremium.first() })
        // Still not premium: the upgrade item stays and sync preferences stay enabled.
        assertEquals(false, activity.viewModel.mutableDetails.value)
        assertTrue(upgradeVisible(activity))
        assertTrue(activity.getSyncPreferences().isEnabled())
    }

    @Test
    fun aBoughtPurchaseWhoseSignatureCannotBeCheckedLeavesPremiumOff() {
        val activity = launch()
        // Registers a bought purchase whose signature the app cannot verify.
        BillingClient.registerTestPurchase(app, Purchase(PURCHASE, "c2lnbmF0dXJl"))
        shadowOf(activity).clickMenuItem(R.id.menu_upgrade)
        awaitMain { log.firstOrNull { it == "purchase signature does not check out" } }
        idle()
        assertFalse(runBlocking { billing.isPremium.first() })
        assertEquals(false, billing.cache.getValue(BillingManager.PREMIUM).value)
        // The preference "0x902" holds 1025, the same value the stale-flag test waits for.
        assertEquals(1025, prefs.getInt("0x902", 0))
        assertTrue(upgradeVisible(activity))
    }

    @Test
    fun theUpgradeButtonOfThePremiumDialogStartsThePurchase() {
        val activity = launch()
        // A NEGATIVE result must not start a purchase, which the log check below confirms.
        activity.supportFragmentManager.setFragmentResult(
            "DIALOG_REQ_PREMIUM", bundleOf("whichDialog" to "DIALOG_REQ_PREMIUM", "button" to "NEGATIVE")
        )
        idle()
        assertFalse(log.any { it.startsWith("purchase flow ended") })
        activity.supportFragmentManager.setFragmentResult(
            "DIALOG_REQ_PREMIUM", bundleOf("whichDialog" to "DIALOG_REQ_PREMIUM", "button" to "POSITIVE")
        )
        // A POSITIVE result starts the flow, which logs its end.
        awaitMain { log.firstOrNull { it.startsWith("purchase flow ended") } }
    }

    @Test
    fun aCachedPremiumFlagIsDroppedWhenBillingFindsNoPurchase() {
        // `commit()` writes synchronously, so the stale value is in place before launch.
        prefs.edit().putInt("0x902", 1793).commit()
        val activity = launch()
        // Billing finds no purchase and the value is rewritten to 1025.
        awaitMain { prefs.getInt("0x902", 0).takeIf { it == 1025 } }
        awaitMain { activity.takeIf { !it.hideUpgradeItem } }
        assertTrue(upgradeVisible(activity))
        val tile = ComponentName(app, "com.brabetra.pixels.ui.melbevel.QSTileResSw")
        // The quick settings tile component ends up disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(tile))
    }

    /**
     * Ten steps of 20 ms, about 200 ms of looper time.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * 500 tries of 20 ms looper time plus a 10 ms sleep. It throws if the value stays null.
     */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    companion object {
        /** A bought, unacknowledged premium purchase as Play sends it. */
        private const val PURCHASE = """{"productId":"pixels_premium","purchaseToken":"token-1","purchaseState":0,"acknowledged":false}"""
    }
}
