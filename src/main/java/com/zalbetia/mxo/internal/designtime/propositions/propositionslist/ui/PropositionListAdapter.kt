package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.ui.inflateWithSdkTheme
import com.zalbetia.mxo.internal.ui.viewholders.ListItemCheckableWithChild

/**
 * Displays a list of [Proposition] items.
 *
 * @property onPropositionSelected an optional block for handling
 * [Proposition] selection. Defaults to an empty block.
 * @property onChildPropositionSelected an optional block for handling
 * selection of [Proposition] children. Defaults to an empty block.
 */
@SuppressLint("ClickableViewAccessibility")
internal class PropositionListAdapter(
    private val onPropositionSelected: (Proposition) -> Unit = {},
    private val onChildPropositionSelected: (Proposition) -> Unit = {}
) : RecyclerView.Adapter<ListItemCheckableWithChild>() {

    /**
     * Specifies whether the [ListItemCheckableWithChild] currently being displayed is checked.
     * There would be only one selected [Proposition].
     */
    private var selectedProposition: Proposition? = null

    /**
     * Returns a shallow copy of the list of [Proposition] objects being displayed.
     */
    var propositions: List<Proposition>
        get() = _propositions.toList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Copied so later changes to the caller's list do not change what the adapter shows.
            _propositions = value.toList()
            // The stored holder belongs to the old list, so it is dropped to avoid refreshing a
            // row by a stale position.
            lastHolder = null
            notifyDataSetChanged()
        }

    /**
     * Keeps a reference to the last [ListItemCheckableWithChild] clicked.
     */
    private var lastHolder: ListItemCheckableWithChild? = null

    /**
     * List of [Proposition] presented to the user.
     */
    private var _propositions: List<Proposition> = emptyList()

    /**
     * Sets the selected [Proposition] and redraws the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedProposition(selectedProposition: Proposition?) {
        this.selectedProposition = selectedProposition
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return propositions.count()
    }

    override fun getItemViewType(i: Int): Int {
        // The layout resource id doubles as the only view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.th_view_list_item_checkable_expandable
    }

    override fun onBindViewHolder(holder: ListItemCheckableWithChild, i: Int) {
        try {
            val prop = propositions[i]
            // Propositions without a name are not rendered
            holder.itemView.isGone = prop.name?.value.isNullOrEmpty()
            if (holder.itemView.isGone) return

            holder.checkable.text = prop.name?.value ?: ""
            if (prop.children.isNotEmpty()) {
                holder.chevron.isVisible = true
                holder.chevron.setOnClickListener { onChildPropositionSelected(prop) }
                // Returning true consumes the touch, so the callback runs once on ACTION_UP and the
                // click listener only handles clicks that do not come from touch.
                holder.chevron.setOnTouchListener { _, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        onChildPropositionSelected(prop)
                    }
                    true
                }
            } else {
                holder.chevron.isGone = true
            }

            // Checked only when the row equals the single selected proposition, by Proposition
            // equality.
            holder.checkable.isChecked = (selectedProposition == prop)
            // Returning true consumes the touch, so performClick on ACTION_UP runs the click
            // listener exactly once.
            holder.checkable.setOnTouchListener { view: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                true
            }
            holder.checkable.setOnClickListener {
                try {
                    selectedProposition = prop
                    onPropositionSelected(prop)
                    // Redraws the previously clicked row so its check mark clears; the new row is
                    // already checked by the click itself.
                    lastHolder?.run { notifyItemChanged(adapterPosition) }
                    lastHolder = holder
                } catch (e: Exception) {
                    // Falls back to the Logger companion when no locator exists or it holds no
                    // Logger.
                    val logger = (ServiceLocator.getInstance()
                        ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
                    logger.error(e)
                }
            }
        } catch (e: Exception) {
            val logger = (ServiceLocator.getInstance()
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
            logger.error(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ListItemCheckableWithChild {
        // The view type is passed as the layout id, matching getItemViewType.
        return ListItemCheckableWithChild(parent.context.inflateWithSdkTheme(i, parent, false))
    }
}
