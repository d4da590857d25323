/*
 * Robolectric tests of ToastActivity's start. Built with the fold-state extra, it is expected to
 * finish on its own without showing a toast; built with no extras, it is expected to stay open
 * after 500 ms of looper time. awaitMain advances the main looper in 10 ms steps, each with a
 * matching real sleep, until the activity reports finishing.
 */
package com.brabetra.pixels.ui

import android.content.Intent
import android.os.Looper
import com.brabetra.pixels.PixelsApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToastActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    /**
     * The cover-screen list sends this request while the fold state is unknown: the app comes to
     * the front (where a hinge sensor reports to it) until the window layout is known, then the
     * activity closes.
     */
    @Test
    fun aFoldStateRequestClosesOnceTheWindowLayoutIsKnown() {
        val intent = Intent(app, ToastActivity::class.java).putExtra("update_fold_state", true)
        val activity = Robolectric.buildActivity(ToastActivity::class.java, intent).setup().get()

        awaitMain { activity.takeIf { it.isFinishing } }
        // The fold-state request closes without a toast: ShadowToast counts none at all.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun withNeitherExtraItStaysOpen() {
        val activity = Robolectric.buildActivity(ToastActivity::class.java, Intent(app, ToastActivity::class.java)).setup().get()
        // idleFor moves the looper clock, so posts delayed by up to 500 ms run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(activity.isFinishing)
    }

    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            // 500 rounds give about 5 s on the looper clock and 5 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
