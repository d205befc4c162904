package app.permissions5

import java.util.LinkedHashSet

/**
 * Every field defaults to null; the LinkedHashSet keeps its insertion order.
 */
data class DetailsScreenTexts(
    val annotatedText: PermissionLinkType? = null,
    val appBarTitle: String? = null,
    val description: String? = null,
    val descriptionAnnotatedText: LinkedHashSet<*>? = null
)
