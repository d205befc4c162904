/*
 * Fills an i_2 scope with one entry per element of items. Kind 0 pairs IndexedContentType(items,
 * 0) with IndexedItemContent, and any other kind pairs IndexedContentType(items, 6) with
 * RowItemContent. In both cases scope.q receives items.size, a null second argument, the content
 * type and the content wrapped by l3.d_2 under the same numeric key.
 */
package app.ui.composables

import app.dispatch2.i_2
import rowitems.RowItemContent

class LazyRowItems(
    val items: List<Any?>,
    val onItemClick: (Int) -> Unit,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as i_2
        when (kind) {
            0 -> {
                val size = items.size
                val contentType = IndexedContentType(items, 0)
                val itemContent = IndexedItemContent(items, onItemClick, 0)
                scope.q(size, null, contentType, l3.d_2(802480018, itemContent, true))
            }

            else -> {
                val size = items.size
                val contentType = IndexedContentType(items, 6)
                val itemContent = RowItemContent(items, onItemClick, items)
                scope.q(size, null, contentType, l3.d_2(802480018, itemContent, true))
            }
        }
    }
}
