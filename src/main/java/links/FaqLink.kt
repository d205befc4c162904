package links

/**
 * The support FAQ's address from the app configuration. Pages under baseUrl are shown in the FAQ
 * web view; other links are opened elsewhere.
 */
data class FaqLink(val baseUrl: String)
