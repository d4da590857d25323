package phonehost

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
}
