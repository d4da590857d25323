package security.signature

import kotlinx.coroutines.flow.MutableStateFlow

/** The purchase cache: whether each product is owned, null until known; and when it was checked. */
class PixelsSyncViewModel {
    val cache: Map<String, MutableStateFlow<Boolean?>> = mapOf("pixels_premium" to MutableStateFlow(null))

    var lastCheck: Long = 0L

    /** Queries the purchases again; the billing issue joins this to Play Billing. */
    fun refreshPixels() {}
}
