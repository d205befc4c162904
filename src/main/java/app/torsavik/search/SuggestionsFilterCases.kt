package app.torsavik.search

import android.widget.Filter
import com.bravara.lib.mobile_ui.base.BaseItemViewModel

/**
 * The case of the R8-merged SuggestionsFilter (SuggestionsFilter.kt) that the app uses, mode 0:
 * filters the full list of a SuggestionsAdapter by the query and submits the matches. (Mode 1 is
 * appcompat's SearchView cursor filter and stays in the original file.)
 */
class SuggestionsFilter(adapter: SuggestionsAdapter) : Filter() {
    @JvmField
    val mode: Int = 0

    @JvmField
    var source: SuggestionsAdapter = adapter

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint throws here, as in the original.
        val query = constraint!!.toString()
        val currentItems = source.currentItems
        val result = ArrayList<BaseItemViewModel>()
        for (item in currentItems) {
            if (item.matches(query)) {
                result.add(item)
            }
        }
        val results = FilterResults()
        results.values = result.toMutableList()
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        @Suppress("UNCHECKED_CAST")
        source.submitList(results.values as MutableList<BaseItemViewModel>)
    }
}
