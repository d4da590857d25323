package phonehost

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sets up the host the app runs on as a phone would provide it: its display, its keystore, its
 * window manager, with WRITE_SECURE_SETTINGS granted (as after `adb shell pm grant`) or not, and
 * Play's review.
 */
object Phone {
    fun setUp(secureSettingsGranted: Boolean = true) {
        PhoneDisplay.setUp()
        AndroidKeyStoreHost.install()
        PlayReviewHost.install()
        PhoneWindowManager.setUp(secureSettingsGranted)
    }

    /**
     * At a test's end: lets what the app still does in the background (its start stores the
     * display's sizes 100 ms in) finish, with what that posts to the main thread, so that none of
     * it runs into the next test's start.
     */
    fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
