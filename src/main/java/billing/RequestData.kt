package billing

import kotlinx.coroutines.launch
import security.signature.PixelsSyncViewModel

/** The billing repository the view model reads: the manager, which also keeps the purchase cache. */
class RequestData(@JvmField val billingManager: BillingManager) {
    @JvmField
    val pixelsSync: PixelsSyncViewModel = billingManager

    /** Asks Play Billing for the purchases again. */
    fun refresh() {
        billingManager.scope.launch { billingManager.refreshPurchases() }
    }
}
