package billing

import security.signature.PixelsSyncViewModel

/** The billing repository the view model reads: the manager and the purchase cache. */
class RequestData(@JvmField val billingManager: BillingManager) {
    @JvmField
    val pixelsSync = PixelsSyncViewModel()

    /** Asks Play Billing for the purchases again. */
    fun refresh() = pixelsSync.refreshPixels()
}
