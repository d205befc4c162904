package com.bravara.lib.ui.finder

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Liefert das vom [supplier] erzeugte Objekt unverändert als ViewModelStoreOwner zurück.
 *
 * @param supplier Quelle des ViewModelStoreOwner.
 */
class StoreOwnerSupplier(private val supplier: () -> Any?) : () -> ViewModelStoreOwner {

    /**
     * supplier runs on every call; a null or non-owner result makes the cast throw.
     */
    override fun invoke(): ViewModelStoreOwner = supplier() as ViewModelStoreOwner
}
