/*
 * Pairs a partner key with its logo URL, which may be null.
 */
package partner

data class PartnerImage(val partnerKey: String, val logoUrl: String?)
