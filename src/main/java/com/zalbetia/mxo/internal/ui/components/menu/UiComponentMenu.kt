/*
 * Fragment base that rebuilds its options menu from a list of MenuItems. setMenu and setMenuItems
 * each store their value and then call setupMenu, so either order works; the menu fills once both
 * a live menu and items are present, and each rebuild clears it first.
 */
package com.zalbetia.mxo.internal.ui.components.menu

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.ui.components.UiComponent
import java.lang.ref.WeakReference

/**
 * A [UiComponent] implementation that provides support for menus.
 *
 */
internal abstract class UiComponentMenu : Fragment(), UiComponent {

    private var menuItems: List<MenuItem> = emptyList()

    /**
     * Held weakly so the fragment does not keep the menu alive; once the menu is cleared,
     * setupMenu does nothing.
     */
    private var menuRef: WeakReference<Menu>? = null

    // Overrides ==========================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    // Public =============================================================================================

    open fun setMenu(menu: Menu?) {
        menuRef = WeakReference(menu)
        setupMenu()
    }

    open fun setMenuItems(menuItems: List<MenuItem>) {
        this.menuItems = menuItems
        setupMenu()
    }

    // Private helpers ====================================================================================

    private fun setupMenu() {
        menuRef?.get()?.apply {
            clear()
            this@UiComponentMenu.menuItems.forEach { menuItem ->
                add(menuItem.stringRes).apply {
                    // requireContext throws if the fragment is not attached, so rebuilding with a
                    // live menu must happen after attach.
                    actionView = createMenuItemView(requireContext(), menuItem)
                    isEnabled = menuItem.enabled
                    setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
        }
    }
}
