package lambdas

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel

/**
 * The initializer of a fragment's lazy view model: the order flow host (kind 10) gets its
 * OrderFlowSharedViewModel from the fragment's own store, through the fragment's default factory
 * (the Hilt view-model factory of its Hilt base), so the steps of one host share one instance.
 */
class LazyInitializer(val fragment: Fragment, val kind: Int) : () -> OrderFlowSharedViewModel {

    override fun invoke(): OrderFlowSharedViewModel {
        return ViewModelProvider(fragment)[OrderFlowSharedViewModel::class.java]
    }
}
