/*
 * Pairs a partner program with a client layout, both non-null strings.
 */
package voucher2

data class RedeemPartnerProgram(val partnerProgram: String, val clientLayout: String)
