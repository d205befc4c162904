/*
 * Holds one search history row's data: the item, the query text, two item callbacks, two
 * theme-colored spans and two ClickAction instances bound to this holder with indices 0 and 1.
 */
package app.ui.span

import android.content.Context
import android.text.style.ForegroundColorSpan
import app.base.ContextHolder
import app.session2.ThemeStore
import places.SearchHistoryItem

class HighlightedItemView(
    context: Context,
    model: SearchHistoryItem,
    query: String?,
    deleteItem: (SearchHistoryItem) -> Unit,
    onItemClicked: (SearchHistoryItem) -> Unit
) : ContextHolder<Context>(context) {
    val item: SearchHistoryItem = model
    val text: String? = query
    val startColor: (SearchHistoryItem) -> Unit = deleteItem
    val endColor: (SearchHistoryItem) -> Unit = onItemClicked

    /**
     * Theme colors are read once at construction; with no theme or button colors, the span uses
     * color 0.
     */
    val primarySpan =
        ForegroundColorSpan(ThemeStore.getCurrentThemeColors()?.buttonColors?.muted ?: 0)
    val secondarySpan =
        ForegroundColorSpan(ThemeStore.getCurrentThemeColors()?.buttonColors?.surface ?: 0)

    val firstAction = ClickAction(this, 0)
    val secondAction = ClickAction(this, 1)
}
