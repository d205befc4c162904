/*
 * Fills a LazyListScope with one clickable row per item, each row showing a radio button and the
 * item's string form. It is meant to be passed as a LazyColumn content lambda. A row counts as
 * selected when its string form equals title. A click reports the item and then fires the action
 * callback.
 */
package app.ui9

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class CarListItemLambda<T>(
    private val items: List<T>?,
    private val title: String,
    private val onItemClick: (T) -> Unit,
    private val onActionClick: () -> Unit,
    private val index: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // With index 0 or 1, items is asserted non-null, so a null list throws
        // NullPointerException. With any other index, a null list just adds no rows.
        when (index) {
            0 -> addItems(lazyListScope, items!!)
            1 -> addItems(lazyListScope, items!!)
            else -> {
                if (items != null) {
                    addItems(lazyListScope, items)
                }
            }
        }
    }

    private fun addItems(lazyListScope: LazyListScope, list: List<T>) {
        // Rows are keyed by position only, so the list must not change size or order while this
        // object is in use.
        lazyListScope.items(list.size) { position ->
            val item = list[position]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The item is reported before onActionClick runs, so the action sees the
                        // selection already applied.
                        onItemClick(item)
                        onActionClick()
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The radio button has no click handler of its own; the row's clickable handles
                // every tap. For example, items "A" and "B" with title "B" select only the second
                // row.
                RadioButton(selected = item.toString() == title, onClick = null)
                Text(text = item.toString())
            }
        }
    }
}
