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
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val holder: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    /**
     * Reads holder.value, so the owner is created on the first call even when the fragment's
     * factory ends up being used.
     */
    override fun invoke(): ViewModelProvider.Factory {
        (holder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it }

        // Fallback when the owner does not implement HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
