/*
 * Wraps one string value; equality and hashing depend only on it.
 */
package checkout

data class HtmlForm(
    val value: String,
)
