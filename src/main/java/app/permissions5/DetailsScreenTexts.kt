package app.permissions5

import app.ui4.LinkText

/**
 * Every field defaults to null; the links keep their insertion order.
 */
data class DetailsScreenTexts(
    val type: PermissionLinkType? = null,
    val titleBarText: String? = null,
    val description: String? = null,
    val links: Set<LinkText>? = null
)
