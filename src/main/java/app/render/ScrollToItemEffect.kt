package app.render

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * The launched effect of the list content (ComposeLambda kind 16): scrolls the list to the item
 * the ui state points at. The caller remembers it keyed on the list state and the ui state, so a
 * new ui state scrolls again.
 */
class ScrollToItemEffect(
    private val listState: LazyListState,
    private val itemIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(itemIndex)
    }
}
