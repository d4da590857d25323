package jobs

import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts the Play purchase flow for premium. The billing issue writes its body; nothing reaches it
 * while no product details are loaded.
 */
class PurchaseCoroutine(
    private val billingManager: BillingManager,
    private val productIds: Array<String>,
    private val params: BillingFlowParams.Builder,
    private val activity: ResolutionsListActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TODO("purchase flow (billing issue)")
    }
}
