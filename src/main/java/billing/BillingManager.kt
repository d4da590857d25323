package billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's side of Play Billing as the main screen reads it: whether premium is bought, the
 * premium product's details, and the scope purchases run in. The purchase handling itself is the
 * billing issue's; until then nothing is bought.
 */
class BillingManager {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val premium = MutableStateFlow(false)
    val isPremium: Flow<Boolean> = premium

    /** Product details by product id; none are loaded yet. */
    val productDetails: Map<String, StateFlow<ProductDetails?>> = mapOf("pixels_premium" to MutableStateFlow(null))
}
