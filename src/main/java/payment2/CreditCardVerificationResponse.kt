package payment2

/**
 * Response carrying the challenge URL used to verify a credit card.
 * @property challengeUrl Internet address to the challenge page
 */
data class CreditCardVerificationResponse(val challengeUrl: String) {
    /**
     * Log output names this CreditCardVerificationForContractResponse rather than the class's own
     * name.
     */
    override fun toString(): String {
        return "CreditCardVerificationForContractResponse(challengeUrl=$challengeUrl)"
    }
}
