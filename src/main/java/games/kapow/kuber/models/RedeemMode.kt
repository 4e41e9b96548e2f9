/*
 * Redeem options, each holding a mixed-case name string in nameStr.
 */
package games.kapow.kuber.models

enum class RedeemMode(val nameStr: String) {
    PAYTM("PayTM"),
    PAYPAL("PayPal")
}
