/*
 * Binds the customer attributes list layout and exposes its create button, empty-list text and
 * list view, each looked up by id under the root through lazyUnsafe.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatButton
import com.zalbetia.mxo.internal.ui.views.QuatatoRecyclerView

class CustomerAttributesListViewBinding(context: Context) : ViewBinding(context, R.layout.th_view_customer_attributes_list) {

    val viewCreateCustomerAttribute by lazyUnsafe { root.findViewById<TTFAppCompatButton>(R.id.th_view_customer_attributes_list_create) }
    val viewEmptyList by lazyUnsafe { root.findViewById<AppCompatTextView>(R.id.th_view_customer_attributes_list_no_results) }
    val viewCustomerAttributesList by lazyUnsafe { root.findViewById<QuatatoRecyclerView>(R.id.th_view_customer_attributes_list) }
    /**
     * Kept as a raw resource id, not a looked-up view, and assigned when the binding is
     * constructed.
     */
    val viewSearchContainerId = R.id.th_view_customer_attributes_list_search_container
}
