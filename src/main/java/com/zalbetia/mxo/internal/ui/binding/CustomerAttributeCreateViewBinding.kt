/*
 * Binds the customer attribute creation layout from the designtime resources and exposes its
 * RecyclerView, found by id under the root through lazyUnsafe.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe

class CustomerAttributeCreateViewBinding(context: Context) : ViewBinding(
    context = context,
    layoutRes = R.layout.th_view_customer_attribute_create
) {

    // MARK - Views

    val viewCustomerAttributesList by lazyUnsafe { root.findViewById<RecyclerView>(R.id.th_view_customer_attribute_create_recyclerview) }
}
