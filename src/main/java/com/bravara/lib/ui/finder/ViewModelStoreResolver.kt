package com.bravara.lib.ui.finder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Liefert den [ViewModelStore] des Owners, den [holder] bereitstellt.
 * @param holder Lazy, das den ViewModelStoreOwner liefert.
 */
class ViewModelStoreResolver(private val holder: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    /**
     * Accessing holder.value creates the owner once; its store is returned on each call.
     */
    override fun invoke(): ViewModelStore = holder.value.viewModelStore
}
