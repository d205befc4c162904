package app.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.urbanairship.messagecenter.ui.view.MessageView

import kotlinx.coroutines.CoroutineScope

/**
 * Renders the view states of [fragment] into [view]; label 1 restarts the collection
 * each time the fragment's view reaches the started state.
 */
class MessageViewCollector(
  @JvmField val fragment: MessageFragment,
  @JvmField val view: MessageView?,
  @JvmField val label: Int,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    when (label) {
      0 -> {
        // Label 0 needs a non-null view, and a null one throws here.
        fragment.viewModel.states.collect(DispatchingCollector(view!!, 0))
      }
      else -> {
        val lifecycle = fragment.viewLifecycleOwner
        // Collection starts each time the view lifecycle reaches STARTED and is cancelled when it
        // drops below.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, MessageViewCollector(fragment, view, 0))
      }
    }
  }
}
