/*
 * A function object whose behaviour depends on kind. Kind 0 turns a Context into one joined
 * string. Every other kind adds one lazy-list item per entry of items.
 */
package app.flow8

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import energy.EnergyItem

class RowContentLambda(private val items: List<Any>?, private val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any {
        return when (kind) {
            0 -> { val c = it as Context
                // Each entry must be a (Context) -> String? function, and null results are
                // dropped. For example, entries giving "A", null and "B" produce "A, B".
                items!!.mapNotNull { (it as (Context) -> String?).invoke(c) }
                    .joinToString(", ") }
            1 -> { val s = it as LazyListScope
                items!!.forEach { val text = it as String
                    s.item { ArrowRowText(text) } } }
            else -> { val s = it as LazyListScope
                // Unlike kind 1, a null list is skipped here rather than dereferenced with !!.
                items?.forEach { val row = it as EnergyItem
                    s.item { EnergyRow(row) } }
                Unit }
        }
    }
}
