/*
 * Shows a list of customer attributes as checkable rows and tracks one selected attribute. Data
 * enters through the customerAttributes setter or setSelectedCustomerAttribute, and both rebind
 * every row. onBindViewHolder draws the name, an optional type icon, a key marker and the checked
 * state. It also wires a tap to update the selection, report it through the callback and refresh
 * the row tapped before. The bind and click code share selectedCustomerAttribute and lastHolder,
 * and errors in either are logged instead of thrown.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.fontIconData
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.ui.inflateWithSdkTheme
import com.zalbetia.mxo.internal.ui.text.withSdkKeyIconAppended
import com.zalbetia.mxo.internal.ui.viewholders.ListItemCheckable
import com.zalbetia.mxo.internal.ui.views.FontIconPosition
import com.zalbetia.mxo.internal.ui.views.setFontIcon

import java.lang.ref.WeakReference

@SuppressLint("ClickableViewAccessibility")
internal class CustomerAttributesListAdapter(
    context: Context,
    private var showCustomerAttributeTypeIcon: Boolean = true,
    private val onCustomerAttributeSelected: (CustomerAttribute) -> Unit = {}
) : RecyclerView.Adapter<ListItemCheckable>() {

    // Both reading and writing copy the list, so callers cannot change the adapter's data. Setting
    // it drops lastHolder, because that holder's position may not match the new list, and then
    // rebinds every row.
    var customerAttributes: List<CustomerAttribute>
        get() = _customerAttributes.toList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            _customerAttributes = value.toList()
            lastHolder = null
            notifyDataSetChanged()
        }

    private var selectedCustomerAttribute: CustomerAttribute? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedCustomerAttribute(selectedCustomerAttribute: CustomerAttribute?) {
        this.selectedCustomerAttribute = selectedCustomerAttribute
        notifyDataSetChanged()
    }

    // Held weakly so the adapter does not keep the context alive. Once it has been cleared, key
    // attributes are shown without the key icon.
    private val weakContext: WeakReference<Context> = WeakReference(context)

    private var _customerAttributes: List<CustomerAttribute> = listOf()
    private var lastHolder: ListItemCheckable? = null

    override fun getItemCount() = customerAttributes.size

    // Every row has the same type, and the value is a layout resource id that onCreateViewHolder
    // inflates directly.
    override fun getItemViewType(position: Int) = R.layout.th_view_list_item_checkable

    override fun onBindViewHolder(
        holder: ListItemCheckable,
        position: Int
    ) {
        // Any exception while binding is logged, and the row stays as far as binding got instead
        // of crashing the list.
        try {
            val customerAttribute = customerAttributes[position]

            // Just to be safe, validate the values before we try to show them on screen
            val name = customerAttribute.name?.value
            // Items with a null or empty name are shown blank and do not respond to taps.
            if (name.isNullOrEmpty()) {
                holder.checkable.text = ""
                holder.checkable.isChecked = false
                holder.checkable.setOnTouchListener(null)
                holder.checkable.setOnClickListener(null)
                return
            }

            if (showCustomerAttributeTypeIcon) {
                val (icon, color) = customerAttribute.type.fontIconData
                holder.checkable.setFontIcon(
                    position = FontIconPosition.RIGHT,
                    icon = icon,
                    iconColor = color
                )
            }

            val customerAttributeName = customerAttribute.name?.value ?: ""

            val context = weakContext.get()
            if (customerAttribute.isKey() && context != null) {
                holder.checkable.text = customerAttributeName.withSdkKeyIconAppended(context)
            } else {
                holder.checkable.text = customerAttributeName
            }

            // Show selection state
            holder.checkable.isChecked = selectedCustomerAttribute == customerAttribute

            // Returning true consumes the touch, so performClick on ACTION_UP runs the click
            // listener exactly once.
            holder.checkable.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                true
            }

            // A tap makes this attribute the selection, reports it, then rebinds the row tapped
            // before so its check clears. lastHolder then points at this holder for the next tap.
            holder.checkable.setOnClickListener {
                try {
                    selectedCustomerAttribute = customerAttribute
                    onCustomerAttributeSelected(customerAttribute)

                    lastHolder?.let {
                        notifyItemChanged(it.adapterPosition)
                    }
                    lastHolder = holder
                } catch (e: Exception) {
                    // Uses the logger registered in ServiceLocator when an instance exists and the
                    // result is a Logger. Otherwise it falls back to Logger itself.
                    val logger = ServiceLocator.getInstance()
                        ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                    logger.error(e)
                }
            }
        } catch (e: Exception) {
            val logger = ServiceLocator.getInstance()
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.error(e)
        }
    }

    // viewType carries the layout id from getItemViewType. attachToRoot is false because
    // RecyclerView attaches the row itself.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListItemCheckable {
        val context = parent.context
        return ListItemCheckable(
            context.inflateWithSdkTheme(viewType, parent, false)
        )
    }
}
