/*
 * Pairs a partner key with a partner program as one immutable value.
 */
package app.selection.state

data class PrineNoConfig(
    val partnerKey: String,
    val partnerProgram: String,
)
