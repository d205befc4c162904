/*
 * Credit card state that carries form and challenge-redirect HTML, each with its own visibility
 * flag.
 */
package creditcard

data class EnterCreditCard(
    val creditCardFormHtml: String,
    val challengeRedirectHtml: String,
    val creditCardFormHtmlVisibility: Boolean,
    val challengeRedirectHtmlVisibility: Boolean,
) : CreditCardState {
    /**
     * Leaves the redirect HTML empty and sets both visibility flags to false.
     */
    constructor(creditCardFormHtml: String) : this(creditCardFormHtml, "", false, false)
}
