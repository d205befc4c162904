package com.bravara.lib.ui.finder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Liefert den [ViewModelStore] des Owners, den [holder] bereitstellt.
 * @param holder Lazy, das den ViewModelStoreOwner liefert.
 */
class ViewModelStoreProvider(private val holder: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    /**
     * holder.value creates the owner on the first call; later calls reuse that same owner.
     */
    override fun invoke(): ViewModelStore = holder.value.viewModelStore
}
