package com.bravara.lib.ui.finder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Liefert die [CreationExtras] für die ViewModel-Erzeugung. Bevorzugt werden die
 * Extras des [extrasSupplier]. Liefert dieser keine, werden die Default-Extras des
 * Owners übernommen, falls er [HasDefaultViewModelProviderFactory] implementiert,
 * sonst [CreationExtras.Empty].
 *
 * @param extrasSupplier Optionale Quelle für explizite Extras.
 * @param holder Lazy, das den ViewModelStoreOwner liefert.
 */
class CreationExtrasSupplier(
    private val extrasSupplier: (() -> Any?)?,
    private val holder: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Explicit extras from extrasSupplier win when non-null and must be CreationExtras, or the
        // cast throws.
        extrasSupplier?.invoke()?.let { return it as CreationExtras }

        // Owners without a default factory yield CreationExtras.Empty, never the fragment's
        // extras.
        return (holder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
