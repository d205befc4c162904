package menu2

import android.os.Bundle

/**
 * A null bundle means the destination gets no arguments. A deep link whose destination handles
 * it itself carries that destination's [interceptor] (called with the activity and the link's
 * parameter, the bundle's "id") instead of a menu entry to open.
 */
data class NavDestination(
    val tag: MenuItemType,
    val bundle: Bundle?,
    val interceptor: Function2<Any?, Any?, Any?>? = null,
)
