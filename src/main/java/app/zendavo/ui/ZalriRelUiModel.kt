/*
 * Holds a nullable image URL together with its status text.
 */
package app.zendavo.ui

data class ZalriRelUiModel(
    val imageUrl: String?,
    val statusText: String
)
