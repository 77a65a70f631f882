// Stand-in for the app store's billing service (not reachable here): every answer is "unpaid".
package billing

/** The store's view of what the user has bought. Only a test's own call may grant a product. */
object AppStoreBilling {
    private val owned = mutableSetOf<String>()

    /** The products the store says the user owns: what a restore finds. */
    fun restorePurchases(): Set<String> = owned.toSet()

    /** Starts a purchase; the store answers unpaid unless the product was already owned. */
    fun purchase(productId: String): Boolean = productId in owned

    fun grantForTest(productId: String) {
        owned += productId
    }

    /** Forgets what a test granted. */
    fun resetForTest() {
        owned.clear()
    }
}
