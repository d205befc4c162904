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
class CreationExtrasResolver(
    private val extrasSupplier: (() -> Any?)?,
    private val holder: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null extrasSupplier result takes priority and must be CreationExtras, or the cast
        // throws; null falls through.
        extrasSupplier?.invoke()?.let { return it as CreationExtras }

        // Without HasDefaultViewModelProviderFactory on the owner, the result is
        // CreationExtras.Empty.
        return (holder.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
