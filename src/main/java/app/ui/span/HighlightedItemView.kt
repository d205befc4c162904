package app.ui.span

import android.content.Context
import android.text.style.ForegroundColorSpan
import app.base.ContextHolder
import app.reference.DispatchingFunctionReference
import app.session2.ThemeStore
import places.SearchHistoryItem

class HighlightedItemView(
    context: Context,
    val item: SearchHistoryItem,
    val text: String,
    val startColor: DispatchingFunctionReference,
    val endColor: DispatchingFunctionReference
) : ContextHolder<Context>(context) {
    /**
     * Colors are read once when the view is created; with no theme loaded the fallback 0 is fully
     * transparent.
     */
    val primarySpan =
        ForegroundColorSpan(ThemeStore.currentThemeColors?.buttonColors?.muted ?: 0)
    val secondarySpan =
        ForegroundColorSpan(ThemeStore.currentThemeColors?.buttonColors?.surface ?: 0)

    val firstAction = ClickAction(this, 0)
    val secondAction = ClickAction(this, 1)
}
