/*
 * Lazily supplies a ViewModel factory: the owner's own default factory when the owner provides
 * one, otherwise the fragment's default factory.
 */
package app.finder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryGetter(
    val fragment: FinderFragment,
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val variant: Int,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.getDefaultViewModelProviderFactory()
}
