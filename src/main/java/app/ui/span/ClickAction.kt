package app.ui.span

import android.view.View

/**
 * Click listener of a search history row: kind 0 (the close button) hands the row's item to the
 * view's first callback, kind 1 (the whole row) to its second.
 */
class ClickAction(private val view: HighlightedItemView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val callback = if (kind == 0) view.startColor else view.endColor
        callback.invoke(view.item)
    }
}
