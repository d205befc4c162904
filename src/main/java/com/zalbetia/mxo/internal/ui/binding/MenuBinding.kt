/*
 * Clears a menu and inflates a menu resource into it during construction, logging rather than
 * throwing on failure; subclasses reach the menu through menuRef, and destroy drops the weak
 * reference.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.MenuRes
import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import java.lang.ref.WeakReference

internal abstract class MenuBinding(
    @MenuRes menuResId: Int,
    menu: Menu,
    menuInflater: MenuInflater
) : Destroyable {

    // MARK - Properties

    private val _menuRef = WeakReference(menu)
    /**
     * Read once at construction and kept as a strong reference, so it stays set after destroy
     * clears _menuRef.
     */
    protected val menuRef: Menu? = _menuRef.get()

    // MARK - Constructors

    init {
        try {
            // Clearing first keeps items from an earlier inflate from being duplicated.
            menu.clear()
            menuInflater.inflate(menuResId, menu)
        } catch (e: Throwable) {
            // Fall back to the default logger when none is registered
            val logger = ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.error(e)
        }
    }

    // MARK - Destroy

    override fun destroy() {
        _menuRef.clear()
    }
}
