package security.signature

/** The billing manager under the name its purchase-cache readers use. */
typealias PixelsSyncViewModel = billing.BillingManager
