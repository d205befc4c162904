/*
 * Hosts Compose content inside a fragment. onCreateView creates a ComposeView, ties disposal of
 * its composition to the fragment's view lifecycle, and sets as its content whatever
 * orderFlowContent returns for this fragment.
 */
package app.orderflow.stepper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.feedback.send.HiltBaseFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.core.MixedComponent
import javax.inject.Inject
import lambdas.LazyInitializer
import app.coroutines4.NoticeEvents

class ComposeHostFragment : HiltBaseFragment(1) {

    @Inject
    lateinit var trackingService: MixedComponent

    @Inject
    lateinit var sessionRepository: NoticeEvents

    /**
     * Created on first access, not when the fragment is constructed.
     */
    val viewModel by lazy(LazyInitializer(this, 10))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Dispose the composition together with the fragment's view lifecycle
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        composeView.setContent {
            // orderFlowContent receives the fragment, and the value it returns is then invoked
            // within the composition.
            orderFlowContent(this@ComposeHostFragment)()
        }
        return composeView
    }
}
