/*
 * Pairs a link's display text with the action run when tapped.
 */
package app.pairing

data class TextLink(
    val text: String,
    val onClick: () -> Unit
)
