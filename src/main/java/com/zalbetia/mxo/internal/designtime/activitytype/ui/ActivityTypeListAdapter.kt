/*
 * Shows activity types as a single-choice list of checkable rows and reports each tapped row to
 * the callback given at construction. Assigning activityTypes stores a copy and rebinds every row.
 * setSelectedType does the same for the chosen item. onBindViewHolder sets each row's text and
 * check state from selectedActivityType and attaches the touch and click listeners. A click
 * updates selectedActivityType, calls the callback, and then asks RecyclerView to rebind only the
 * row clicked before and the row that was selected before, so their check marks clear.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.ui.inflateWithSdkTheme
import com.zalbetia.mxo.internal.ui.viewholders.ListItemCheckable

@SuppressLint("ClickableViewAccessibility")
internal class ActivityTypeListAdapter(
    private val onActivityTypeSelected: (ActivityType) -> Unit = {}
) : RecyclerView.Adapter<ListItemCheckable>() {

    /**
     * The activity types to display.
     */
    private var _activityTypes: List<ActivityType> = emptyList()
    // The getter and setter both copy the list, so later changes to the caller's list never reach
    // the adapter, and vice versa.
    var activityTypes: List<ActivityType>
        get() = _activityTypes.toList()
        set(value) {
            _activityTypes = value.toList()

            // The remembered holder belongs to the old data, so it is dropped before every row is
            // rebound.
            lastHolder = null
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return activityTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        // There is only one view type, and its value is the layout id that onCreateViewHolder
        // inflates.
        return R.layout.th_view_list_item_checkable
    }

    /**
     * The last [ListItemCheckable] that was clicked.
     */
    private var lastHolder: ListItemCheckable? = null

    /**
     * The activity type that is currently selected.
     */
    private var selectedActivityType: ActivityType? = null

    // Equality with selectedActivityType decides which row is checked, so the argument only needs
    // to equal a list item, not be the same instance.
    fun setSelectedType(activityType: ActivityType) {
        selectedActivityType = activityType

        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ListItemCheckable, position: Int) {
        try {
            val activityType = activityTypes[position]

            // A row whose name is null or empty returns here with its text, check state and
            // listeners cleared, though it still counts in getItemCount.
            activityType.name?.value.takeUnless {
                it.isNullOrEmpty()
            } ?: run {
                holder.checkable.text = ""
                holder.checkable.isChecked = false
                holder.checkable.setOnTouchListener(null)
                holder.checkable.setOnClickListener(null)
                return
            } // Don't even display the Activity Type

            holder.checkable.text = activityType.name?.value ?: ""

            // Every rebind recomputes the check state here, which is how rows get unchecked after
            // a selection change.
            holder.checkable.isChecked = selectedActivityType == activityType
            // Returning true consumes the touch, so performClick on ACTION_UP runs the click
            // listener exactly once.
            holder.checkable.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }

                true
            }
            holder.checkable.setOnClickListener {
                try {
                    val previousType = selectedActivityType
                    selectedActivityType = activityType

                    onActivityTypeSelected(activityType)

                    lastHolder?.run {
                        notifyItemChanged(adapterPosition)
                    }
                    // indexOf returns -1 when the previous selection is null or no longer in the
                    // list, and the takeIf skips that case; a previous type at index 3 rebinds row
                    // 3.
                    _activityTypes.indexOf(previousType).takeIf { it >= 0 }?.let(::notifyItemChanged)

                    // This holder is remembered so the next click can rebind it by its current
                    // adapterPosition.
                    lastHolder = holder
                } catch (e: Exception) {
                    // The logger comes from the service locator when one is registered there, and
                    // otherwise falls back to Logger itself.
                    return@setOnClickListener (ServiceLocator.instance
                        ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                        .error(e)
                }
            }
        } catch (e: Exception) {
            return (ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                .error(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemCheckable {
        return parent.context.inflateWithSdkTheme(viewType, parent, false).let(::ListItemCheckable)
    }
}
