package phonehost

/** Sets up the host the app runs on as a phone would provide it: its display, its keystore and Play's review. */
object Phone {
    fun setUp() {
        PhoneDisplay.setUp()
        AndroidKeyStoreHost.install()
        PlayReviewHost.install()
    }
}
