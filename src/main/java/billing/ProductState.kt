package billing

/** Where a product stands with the user: not bought, payment pending, bought, bought and acknowledged. */
enum class ProductState {
    UNPURCHASED,
    PENDING,
    PURCHASED,
    ACKNOWLEDGED
}
