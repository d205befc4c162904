package com.bravara.lib.ui.finder

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Liefert die Fabrik für die ViewModel-Erzeugung: die Default-Fabrik des Owners,
 * falls er [HasDefaultViewModelProviderFactory] implementiert, sonst die
 * Default-Fabrik des [fragment].
 *
 * @param fragment Das aufrufende Fragment.
 * @param holder Lazy, das den ViewModelStoreOwner liefert.
 */
class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val holder: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    /**
     * holder.value is resolved on every path, creating the owner on the first call even if the
     * fragment's factory is returned.
     */
    override fun invoke(): ViewModelProvider.Factory {
        (holder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it }

        // Used only when the owner lacks HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
