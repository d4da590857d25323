/*
 * Checks when the list screen asks Play for an in-app review, and the feedback dialog it falls
 * back to. `setUp` stores a switch count of 9 before each test. Each test sets
 * `ResolutionsListActivity.reviewManagerFactory` before launching, because the screen gets its
 * review manager from that factory. `CountingReviewManager` wraps Play's fake manager to count
 * requests and launches. With Play's real factory the request fails and the feedback dialog
 * appears instead.
 */
package com.brabetra.pixels

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import app.settings.SettingsRepository
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phonehost.Phone
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    /** Play's fake review manager, counting the reviews asked for and shown. */
    private class CountingReviewManager(private val fake: FakeReviewManager) : ReviewManager {
        /**
         * Incremented on each call, whether or not the task succeeds.
         */
        var requested = 0
        var launched = 0

        /**
         * Delegates first, then counts.
         */
        override fun requestReviewFlow(): Task<ReviewInfo> = fake.requestReviewFlow().also { requested++ }

        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
            fake.launchReviewFlow(activity, info).also { launched++ }
    }

    @Before
    fun setUp() {
        Phone.setUp()
        // Used enough: more than eight switches, no review yet.
        runBlocking { app.settingsRepository.dataStore.edit { it[SettingsRepository.switchCountKey] = 9 } }
    }

    @After
    fun settle() = Phone.settle()

    private fun launch() = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()

    @Test
    fun theReviewIsAskedForOncePerViewModelOnceTheAppHasBeenUsedEnough() {
        val manager = CountingReviewManager(FakeReviewManager(app))
        // Set before launch, so the screen's review manager is this counting one.
        ResolutionsListActivity.reviewManagerFactory = { manager }
        val activity = launch()
        // One launched review flow shows the usage threshold was reached.
        awaitMain { manager.launched.takeIf { it == 1 } }
        assertTrue(activity.reviewVisible)
        // Another switch updates the screen again; the review is not asked for again.
        runBlocking { app.settingsRepository.dataStore.edit { it[SettingsRepository.switchCountKey] = 10 } }
        // 400 ms of looper time for the new count to reach the screen.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // Both counts stay at 1 after the update.
        assertEquals(1, manager.requested)
        assertEquals(1, manager.launched)
    }

    @Test
    fun ratingFromTheMenuRecordsTheReviewAsDone() {
        ResolutionsListActivity.reviewManagerFactory = { FakeReviewManager(app) }
        val activity = launch()
        // Waits until the review item is visible before clicking it.
        awaitMain { activity.takeIf { it.reviewVisible } }
        shadowOf(activity).clickMenuItem(R.id.menu_review)
        // Once rated, the item hides and the `doneReview` flag is stored.
        awaitMain { activity.takeIf { !it.reviewVisible } }
        assertTrue(runBlocking { app.settingsRepository.flagsFlow.first() }.doneReview)
    }

    @Test
    fun withoutPlaysReviewTheFeedbackDialogOffersTheStorePage() {
        // Play's own manager: there is no Play Store here, so the review request fails.
        ResolutionsListActivity.reviewManagerFactory = ReviewManagerFactory::create
        val activity = launch()
        // The cast yields null until a dialog is shown, which keeps the poll going.
        val dialog = awaitMain { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(activity.getString(R.string.ads_feedback_message), dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // The positive button opens an activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Takes the next started activity from the shadow application, so each call returns a
        // different one.
        val opened = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The VIEW intent targets the store details page for this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", opened.dataString)
    }

    @Test
    fun tappingAResolutionClosesTheFeedbackDialog() {
        ResolutionsListActivity.reviewManagerFactory = ReviewManagerFactory::create
        val activity = launch()
        val dialog = awaitMain { ShadowDialog.getLatestDialog() as AlertDialog? }
        // `showFeedbackDialog(false)` is what a tap on a resolution leads to, and it closes the
        // dialog.
        activity.showFeedbackDialog(false)
        assertTrue(!dialog.isShowing)
    }

    /**
     * Polls in 20 ms looper steps with 10 ms real sleeps for up to 500 tries, and throws on
     * timeout.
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
