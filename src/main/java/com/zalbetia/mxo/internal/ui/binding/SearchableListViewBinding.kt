/*
 * Inflates the searchable properties list layout and exposes its empty-list message, item list and
 * segmented control radio group, each found under root through lazyUnsafe.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.ui.views.QuatatoRecyclerView

internal class SearchableListViewBinding(context: Context) :
    ViewBinding(context, R.layout.th_view_properties_list) {

    val viewEmptyList: AppCompatTextView? by lazyUnsafe {
        root.findViewById(R.id.th_view_list_no_results)
    }

    val viewItemsList: QuatatoRecyclerView? by lazyUnsafe {
        root.findViewById(R.id.th_view_searchable_list)
    }

    val radioButtonGroup: RadioGroup? by lazyUnsafe {
        root.findViewById(R.id.segmented_control)
    }

    /**
     * Holds only the resource id of the search container; no view lookup is done for it.
     */
    @IdRes
    val viewSearchContainerId: Int = R.id.th_view_list_search_container
}
