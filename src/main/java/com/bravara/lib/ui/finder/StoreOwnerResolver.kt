package com.bravara.lib.ui.finder

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Liefert das vom [supplier] erzeugte Objekt unverändert als ViewModelStoreOwner zurück.
 *
 * @param supplier Quelle des ViewModelStoreOwner.
 */
class StoreOwnerResolver(private val supplier: () -> Any?) : () -> ViewModelStoreOwner {

    /**
     * Calls supplier each time; null or a non-owner makes the cast throw.
     */
    override fun invoke(): ViewModelStoreOwner = supplier() as ViewModelStoreOwner
}
