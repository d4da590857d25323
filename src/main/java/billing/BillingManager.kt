package billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.invalidation.PixelsSuspendTask
import app.resolution.ResolutionUpdateCoroutine
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import security.signature.SignatureVerifier
import timber.log.Timber
import java.security.PublicKey
import kotlin.coroutines.resume

/**
 * The app's side of Play Billing: connects to billing, reads the premium product's details and the
 * user's purchases, checks each purchase's signature, acknowledges it and keeps per product whether
 * it is owned. The main screen reads whether premium is bought, the product's details for the
 * purchase flow and the scope purchases run in; the view model's premium cache follows [cache].
 */
class BillingManager(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    /** Products consumed as soon as they are bought, so that they can be bought again; the app sells none. */
    val trackedProductIds: Set<String> = emptySet()

    private val states = PRODUCT_IDS.associateWith { MutableStateFlow(ProductState.UNPURCHASED) }

    /** Product details by product id, null until billing has sent them. */
    val productDetails: Map<String, MutableStateFlow<ProductDetails?>> = PRODUCT_IDS.associateWith { MutableStateFlow(null) }

    /** Whether each product is owned, null until billing has told. */
    val cache: Map<String, MutableStateFlow<Boolean?>> = PRODUCT_IDS.associateWith { MutableStateFlow(null) }

    /** When the product details were last read (elapsed realtime); they are read again after four hours. */
    var lastCheck: Long = -DETAILS_MAX_AGE

    /** The products of each newly bought purchase once it is acknowledged or consumed. */
    val purchaseEvents = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)

    /** The products of each consumed purchase. */
    val productUpdates = MutableSharedFlow<List<String>>()

    /** Whether premium is bought: its purchase is signed by Play and acknowledged. */
    val isPremium: Flow<Boolean> = states.getValue(PREMIUM).map { it == ProductState.ACKNOWLEDGED }

    private val handler = Handler(Looper.getMainLooper())
    private var reconnectDelay = RECONNECT_DELAY

    init {
        // While anyone watches a product's details, they are read again once older than four
        // hours (ResolutionUpdateCoroutine kind 3).
        for (details in productDetails.values) {
            details.subscriptionCount.map { it > 0 }.distinctUntilChanged()
                .onEach { watched -> ResolutionUpdateCoroutine(this, watched, null, 3).invoke(scope) }
                .launchIn(scope)
        }
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            reconnect()
            return
        }
        reconnectDelay = RECONNECT_DELAY
        scope.launch {
            queryProductDetails()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() = reconnect()

    /** Connects again after a delay that doubles with each failure, up to 15 minutes. */
    private fun reconnect() {
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectDelay)
        reconnectDelay = minOf(reconnectDelay * 2, RECONNECT_MAX_DELAY)
    }

    /** Reads the products' details again. */
    fun refreshPixels() {
        scope.launch { queryProductDetails() }
    }

    private suspend fun queryProductDetails() {
        val products = PRODUCT_IDS.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val (result, found) = suspendCancellableCoroutine { continuation ->
            billingClient.queryProductDetailsAsync(params) { result, list -> continuation.resume(result to list) }
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.tag(TAG).w("product details: %s", result.debugMessage)
            return
        }
        lastCheck = SystemClock.elapsedRealtime()
        for (details in found) productDetails[details.productId]?.value = details
    }

    /** Reads the user's purchases; a product not among them is not owned. */
    suspend fun refreshPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        val (result, purchases) = suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(params) { result, list -> continuation.resume(result to list) }
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.tag(TAG).w("purchases: %s", result.debugMessage)
            return
        }
        processPurchases(purchases, PRODUCT_IDS)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases, null)
        } else {
            // Cancelled or failed: nothing was bought.
            Timber.tag(TAG).i("purchase flow ended with %d", billingResult.responseCode)
        }
    }

    /**
     * Takes in the purchases billing reported. A bought purchase counts only when Play's signature
     * checks out; it is then acknowledged (or consumed). The products of [idsToUpdate] that no
     * purchase names are not owned.
     */
    private fun processPurchases(purchases: List<Purchase>, idsToUpdate: List<String>?) {
        val named = HashSet<String>()
        for (purchase in purchases) {
            purchase.products.filterTo(named) { it in states }
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!isSignatureValid(purchase)) {
                    Timber.tag(TAG).w("purchase signature does not check out")
                    continue
                }
                setStateFromPurchase(purchase)
                scope.launch { handlePurchase(purchase) }
            } else {
                setStateFromPurchase(purchase)
            }
        }
        idsToUpdate?.filterNot { it in named }?.forEach { updateProductState(it, ProductState.UNPURCHASED) }
    }

    /**
     * Whether Play signed the purchase, checked against the app's key. A key or algorithm that
     * cannot be read fails the check like a wrong signature.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean = try {
        SignatureVerifier.verifySignature(SignatureVerifier.secondaryLazy.value as PublicKey, purchase.originalJson, purchase.signature)
    } catch (e: Exception) {
        Timber.tag(TAG).w(e, "purchase key")
        false
    }

    private fun setStateFromPurchase(purchase: Purchase) {
        val state = when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING -> ProductState.PENDING
            Purchase.PurchaseState.PURCHASED ->
                if (purchase.isAcknowledged) ProductState.ACKNOWLEDGED else ProductState.PURCHASED
            else -> ProductState.UNPURCHASED
        }
        for (product in purchase.products) updateProductState(product, state)
    }

    fun updateProductState(product: String, state: ProductState) {
        states[product]?.value = state
        cache[product]?.value = state == ProductState.ACKNOWLEDGED
    }

    /**
     * A signed purchase: consumed when it is tracked, else acknowledged unless it already is;
     * [purchaseEvents] then hears of it (the body of app/actions/ResolutionsFragment.kt kind 10, a
     * suspend lambda that stays out of the build: its hand-written state machine is not valid Kotlin).
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        // Tracked when a product is tracked and no untracked product follows the first tracked one.
        var tracked = false
        for (product in purchase.products) {
            if (product in trackedProductIds) {
                tracked = true
                continue
            }
            if (tracked) {
                tracked = false
                break
            }
        }
        if (tracked) {
            handleTrackedPurchase(purchase)
            purchaseEvents.tryEmit(purchase.products)
            return
        }
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = suspendCancellableCoroutine { continuation ->
            billingClient.acknowledgePurchase(params) { continuation.resume(it) }
        }
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            for (product in purchase.products) updateProductState(product, ProductState.ACKNOWLEDGED)
        } else {
            Timber.tag(TAG).w("acknowledge: %s", result.debugMessage)
        }
        purchaseEvents.tryEmit(purchase.products)
    }

    /** Consumes a tracked purchase; its products are then not owned and [productUpdates] hears of them. */
    private suspend fun handleTrackedPurchase(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = suspendCancellableCoroutine { continuation ->
            billingClient.consumeAsync(params) { result, _ -> continuation.resume(result) }
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.tag(TAG).w("consume: %s", result.debugMessage)
            return
        }
        // The consumed products (PixelsSuspendTask task 28)
        scope.launch(block = PixelsSuspendTask(this@BillingManager, purchase, 28) as suspend CoroutineScope.() -> Unit)
        for (product in purchase.products) updateProductState(product, ProductState.UNPURCHASED)
    }

    companion object {
        /** The premium product, bought once. */
        const val PREMIUM = "pixels_premium"

        val PRODUCT_IDS = listOf(PREMIUM)

        private const val TAG = "billing"
        private const val DETAILS_MAX_AGE = 4 * 60 * 60 * 1000L
        private const val RECONNECT_DELAY = 1000L
        private const val RECONNECT_MAX_DELAY = 15 * 60 * 1000L
    }
}
