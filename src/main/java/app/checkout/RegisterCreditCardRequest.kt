/*
 * Holds four nullable card fields, with a hand-written toString that lists all of them in
 * declaration order.
 */
package app.checkout

data class RegisterCreditCardRequest(
    val cardType: String?,
    val pseudoCardPan: String?,
    val truncatedCardPan: String?,
    val validTill: String?
) {
    override fun toString(): String = "RegisterCreditCardRequest(" +
        "cardType=$cardType" +
        ", pseudoCardPan=$pseudoCardPan" +
        ", truncatedCardPan=$truncatedCardPan" +
        ", validTill=$validTill" +
        ")"
}
