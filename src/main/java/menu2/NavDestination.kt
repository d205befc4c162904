package menu2

import android.os.Bundle

/**
 * A null bundle means the destination gets no arguments.
 */
data class NavDestination(
    val tag: MenuItemType,
    val bundle: Bundle?,
)
