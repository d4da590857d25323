/*
 * Robolectric tests of the list screen's ads: the banner, the interstitial after a number of
 * switches, the rewarded ad, ad consent, load retries, and no ads too early. Which ads are due
 * depends on the switch count stored before launch. countSwitch adds one switch the way a switch
 * counts it. closeAdWindow dismisses a full-screen ad's dialog. onApp runs DataStore work off the
 * main thread while the main looper keeps running, and awaitMain polls with 20 ms looper steps.
 * Phone.setUp runs before each test and Phone.settle after it.
 */
package com.brabetra.pixels

import ads.AdAction
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.resolution.PixelsSyncCoroutine
import app.settings.SettingsRepository
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import zendetia.ResolutionsFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    /** Stores the count of switches since the last full-screen ad, as the app's counters do. */
    private fun switchesSinceAd(count: Int) = onApp {
        // onApp waits for the DataStore write to finish, so the count is in place before the
        // screen launches.
        app.settingsRepository.dataStore.edit { it[SettingsRepository.switchCountInteradKey] = count }
    }

    /**
     * The first emission of settingsFlow, that is, the stored settings now.
     */
    private fun adConfig() = onApp { app.settingsRepository.settingsFlow.first() }

    /** Runs [block] off the main thread while the main looper keeps running, as the app would. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onApp(block: suspend () -> T): T {
        // Unlike awaitMain this has no round limit; it loops until the block completes and returns
        // its result or rethrows its exception.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    private fun launch(): ResolutionsListActivity =
        Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()

    /** One more switch, counted as a switch counts it (PixelsSyncCoroutine kind 2). */
    private fun countSwitch(activity: ResolutionsListActivity) {
        val viewModel = activity.viewModel
        // Launched in the view model's scope and not awaited; the tests poll for its effects.
        viewModel.viewModelScope.launch { PixelsSyncCoroutine(viewModel, null, 2).invoke(this) }
    }

    @Test
    fun theBannerShowsOnceAdsAreDueAndTheInterstitialAfterTheSetNumberOfSwitches() {
        // Stored before launch, so the screen starts one switch short of the interstitial.
        switchesSinceAd(9)
        val activity = launch()
        val banner = activity.requireViewById<ViewGroup>(R.id.main_banner)
        // First the banner must be visible with an ad view in it, then the ad view must hold its
        // content.
        awaitMain { banner.takeIf { it.visibility == View.VISIBLE && it.childCount > 0 } }
        awaitMain { (banner.getChildAt(0) as ViewGroup).takeIf { it.childCount > 0 } }
        // The ad's content starts with a TextView reading "Test Ad".
        assertEquals("Test Ad", ((banner.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        // At one switch below the limit of 10 the interstitial is loaded ahead.
        awaitMain { activity.interstitialAd }
        countSwitch(activity)
        // At the limit it shows: its impression is the time of the last interstitial.
        awaitMain { adConfig().takeIf { it.ltIaShown > 0 } }
        // The screen drops its interstitial once the user has closed the ad's window.
        assertNotNull(activity.interstitialAd)
        closeAdWindow()
        // The screen clears its interstitial only after the Close press.
        awaitMain { activity.takeIf { it.interstitialAd == null } }
    }

    @Test
    fun aTappedRowOpensItsOptionsWhileTheInterstitialIsLoaded() {
        switchesSinceAd(9)
        val activity = launch()
        // The screen must be loading the interstitial when the row is tapped.
        awaitMain { activity.getSyncPreferences().takeIf { it.interstitialAction == AdAction.LOAD } }
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        // Four children are the header and three rows, so child 2 is the second row, FHD+.
        awaitMain { list.apply { measure(0, 0); layout(0, 0, 1440, 3200) }.takeIf { it.childCount == 4 } }.getChildAt(2).performClick()
        val sheet = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().singleOrNull() }
        assertEquals("FHD+", sheet.getSheetViewModel().selectedResolution.value?.resName)
    }

    @Test
    fun aFreeUsersAdConsentIsUpdatedOnceAndAdsMayThenBeRequested() {
        val activity = launch()
        val consent = activity.viewModel.analytics
        // Waits until ads may be requested, then checks that the consent request was started and
        // that the consent information agrees.
        awaitMain { consent.canRequestAds.value.takeIf { it } }
        assertTrue(consent.requestStarted.get())
        assertTrue(consent.consentInformation.canRequestAds())
    }

    @Test
    fun aWatchedRewardedAdGivesThreeSwitchesWithoutAnInterstitial() {
        // Granting WRITE_SECURE_SETTINGS makes the resolutions applicable.
        shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS")
        switchesSinceAd(19)
        val activity = launch()
        // With resolutions applicable, the rewarded ad is due ten switches after the interstitial.
        awaitMain { activity.rewardedAd }
        countSwitch(activity)
        closeAdWindow()
        // 19 stored plus the counted switch make 20, and the three switches of the reward bring
        // the count to 17.
        awaitMain { adConfig().takeIf { it.switchCountInterad == 17 } }
        assertEquals(activity.getString(R.string.ads_reward_earned), ShadowToast.getTextOfLatestToast())
        // The last-interstitial time is still recorded after the rewarded ad, and the screen has
        // dropped that ad.
        assertTrue(adConfig().ltIaShown > 0)
        assertNull(activity.rewardedAd)
    }

    @Test
    fun aFailingInterstitialIsLoadedAgainAtMostFiveTimes() {
        // Every ad load now fails for this app.
        MobileAds.setLoadsFail(app, true)
        switchesSinceAd(9)
        val activity = launch()
        // The retry counter must reach 5.
        awaitMain { activity.interstitialRetries.element.takeIf { it == 5 } }
        // 400 ms more of looper time add no sixth retry.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(5, activity.interstitialRetries.element)
        assertNull(activity.interstitialAd)
    }

    @Test
    fun noAdsBeforeTheSetNumberOfSwitchesOnTheFirstDay() {
        switchesSinceAd(4)
        val activity = launch()
        // Waits for consent first, so the missing ads below are not only due to consent still
        // pending.
        awaitMain { activity.viewModel.analytics.canRequestAds.value.takeIf { it } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.main_banner).visibility)
        assertNull(activity.interstitialAd)
        assertEquals(false, activity.getSyncPreferences().isEnabled())
    }

    /** Waits for the full-screen ad's "Test Ad" window and closes it with its Close button, as a user would. */
    private fun closeAdWindow() {
        // The latest dialog that is showing is the full-screen ad; its decor view is searched for
        // the texts.
        val window = awaitMain { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        // findViewsWithText collects the views whose text matches; single() fails unless exactly
        // one does.
        fun find(text: String) = arrayListOf<View>().also { window.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
        // Fails unless the window is the one showing "Test Ad".
        find("Test Ad")
        find("Close").performClick()
    }

    /**
     * Up to 500 rounds, each advancing the looper's clock by 20 ms, then failing with
     * AssertionError.
     */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
