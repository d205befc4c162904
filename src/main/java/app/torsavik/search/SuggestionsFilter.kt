/*
 * Android Filter with two modes, chosen by which constructor runs. Mode 0, built from a
 * SuggestionsAdapter, keeps the adapter's currentItems whose isBlank(query) returns true and
 * submits them back to that adapter. Mode 1, built with no arguments, expects source to be set to
 * an l3_2 before use and asks it for a suggestions cursor. It hands a new cursor over only when it
 * differs from the one already held. performFiltering runs on the filter's worker thread and
 * publishResults on the main thread, so each result is built in one step and applied in the next.
 */
package app.torsavik.search

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import android.widget.Filter.FilterResults
import android.widget.Filterable
import androidx.appcompat.widget.l3_2
import com.bravara.lib.mobile_ui.base.BaseItemViewModel
import z6.a_2

class SuggestionsFilter : Filter {
    @JvmField
    val mode: Int

    /**
     * Must be set before a no-argument instance filters, because mode 1 casts it to l3_2 without a
     * null check.
     */
    @JvmField
    var source: Filterable? = null

    constructor() : super() {
        mode = 1
    }

    constructor(adapter: SuggestionsAdapter) : super() {
        mode = 0
        source = adapter
    }

    override fun convertResultToString(resultValue: Any?): CharSequence? {
        return when (mode) {
            1 -> (source as l3_2).c(resultValue as Cursor?)
            else -> super.convertResultToString(resultValue)
        }
    }

    public override fun performFiltering(constraint: CharSequence?): FilterResults {
        when (mode) {
            0 -> {
                // Mode 0 needs a non-null constraint; a null one throws here.
                val query = constraint!!.toString()
                val currentItems = (source as SuggestionsAdapter).currentItems
                val result = ArrayList<BaseItemViewModel>()
                for (item in currentItems) {
                    // Each item decides the match itself, so if two of three items return true,
                    // two rows remain.
                    if (item.isBlank(query)) {
                        result.add(item)
                    }
                }
                val finalResult = result.toMutableList()
                val results = FilterResults()
                results.values = finalResult
                return results
            }
            else -> {
                val adapter = source as l3_2
                val searchView: View = adapter.p
                val query = constraint?.toString() ?: ""
                var cursor: Cursor? = null
                // While the search view or its window is hidden, no query runs and the result is
                // empty with count 0.
                if (searchView.visibility == View.VISIBLE && searchView.windowVisibility == View.VISIBLE) {
                    try {
                        cursor = adapter.g(adapter.t, query)
                        // reading the count makes the cursor run its query here
                        cursor?.count
                    } catch (e: RuntimeException) {
                        // A failing query is logged and treated as no results rather than thrown
                        // from the filter thread.
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        cursor = null
                    }
                }
                val results = FilterResults()
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                return results
            }
        }
    }

    public override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (source as SuggestionsAdapter).submitList(results.values as MutableList<BaseItemViewModel>)
            }
            else -> {
                val adapter = source as a_2
                val oldCursor = adapter.c
                val values = results.values
                // Null results keep the old cursor, and the identity check stops the same cursor
                // from being handed over twice.
                if (values != null && values !== oldCursor) {
                    (adapter as l3_2).b(values as Cursor)
                }
            }
        }
    }
}
