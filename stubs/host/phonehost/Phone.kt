package phonehost

/** Sets up the host the app runs on as a phone would provide it: its display and its keystore. */
object Phone {
    fun setUp() {
        PhoneDisplay.setUp()
        AndroidKeyStoreHost.install()
    }
}
