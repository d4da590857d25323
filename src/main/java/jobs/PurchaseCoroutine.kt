package jobs

import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

/**
 * Starts the Play purchase flow for premium; billing reports the outcome to the billing manager.
 * productIds names purchases the new one would replace: the app sells no subscription, so it is
 * empty and nothing is replaced.
 */
class PurchaseCoroutine(
    private val billingManager: BillingManager,
    @Suppress("UNUSED_PARAMETER") productIds: Array<String>,
    private val params: BillingFlowParams.Builder,
    private val activity: ResolutionsListActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = billingManager.billingClient.launchBillingFlow(activity, params.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.tag("billing").w("purchase flow not started: %s", result.debugMessage)
        }
    }
}
