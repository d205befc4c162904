/*
 * Navigation command holding only a URL string, with data class equality.
 */
package navigation

data class OpenWebView(val url: String) : NavigationCommand
