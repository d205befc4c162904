package com.bravara.lib.ui.finder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Liefert den [ViewModelStore] des Owners, den [holder] bereitstellt.
 * @param holder Lazy, das den ViewModelStoreOwner liefert.
 */
class ViewModelStoreSupplier(private val holder: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    /**
     * The first call creates the lazy owner; every later call returns that owner's store.
     */
    override fun invoke(): ViewModelStore = holder.value.viewModelStore
}
