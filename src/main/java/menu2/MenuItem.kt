package menu2

/**
 * Built by MenuEntry.toMenuItem; badge fields are null when there is no badge.
 */
data class MenuItem(
    val tag: MenuItemType,
    val labelResId: Int,
    val iconResId: Int,
    val badgeValue: String?,
    val badgeColor: Int?,
)
