/*
 * Shows a list of T in a RecyclerView as header and entry rows and remembers the last clicked row.
 * The private constructor takes a Configuration built by the nested builder, so only build()
 * creates an adapter. On each bind the adapter picks the header or entry lambda by holder type,
 * runs it on a new ConfigurationBuilder, adds its own click handlers and binds the result.
 */
package com.quatato.android.infrastructure.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class CheckableListAdapter<T> private constructor(private val configuration: Configuration<T>):
    ListAdapter<T, CheckableListViewHolder>(configuration.diffUtil) {

    @AdminList
    data class Configuration<T>(
        val diffUtil: DiffUtil.ItemCallback<T>,
        val listItemType: (T) -> CheckableListItemType,
        val headerConfigurationBuilderReceiver: CheckableListViewHolder.ConfigurationBuilder<T>.() -> Unit,
        val entryConfigurationBuilderReceiver: CheckableListViewHolder.ConfigurationBuilder<T>.() -> Unit
    )

    @AdminList
    class CheckableListAdapterBuilder<T> internal constructor() {

        private var headerReceiver: CheckableListViewHolder.ConfigurationBuilder<T>.() -> Unit = { }
        private var entryReceiver: CheckableListViewHolder.ConfigurationBuilder<T>.() -> Unit = { }
        /**
         * Unless replaced, every item is an ENTRY, so no header rows are ever created.
         */
        private var listItemType: (T) -> CheckableListItemType = { CheckableListItemType.ENTRY }
        /**
         * The default diff has no rules and reports any two items as different.
         */
        private var diff: DiffUtil.ItemCallback<T> = CheckableListDiffBuilder<T>().build()

        /**
         * A plain lambda that takes the builder is stored where a receiver lambda is expected,
         * because Kotlin treats these two function types as interchangeable.
         */
        fun entryConfiguration(block: (cb: CheckableListViewHolder.ConfigurationBuilder<T>) -> Unit) {
            entryReceiver = block
        }

        fun headerConfiguration(block: (cb: CheckableListViewHolder.ConfigurationBuilder<T>) -> Unit) {
            headerReceiver = block
        }

        fun listItemType(checkableListItemType: (item: T) -> CheckableListItemType) {
            listItemType = checkableListItemType
        }

        /**
         * Each call starts from a new diff builder, so rules from an earlier call are dropped.
         */
        fun itemDiff(block: CheckableListDiffBuilder<T>.() -> Unit) {
            diff = CheckableListDiffBuilder<T>().apply(block).build()
        }

        fun build(): CheckableListAdapter<T> {
            return CheckableListAdapter(
                Configuration(
                    diff,
                    listItemType,
                    headerReceiver,
                    entryReceiver
                )
            )
        }

    }

    enum class CheckableListItemType { ENTRY, HEADER }

    private companion object {
        private const val HEADER = 0
        private const val ENTRY = 1
    }

    /**
     * Adapter position of the last clicked row, or -1 when there is none. It is reset on every
     * submitList because positions from the old list no longer apply.
     */
    private var lastSelectedPosition = -1

    override fun getItemViewType(position: Int) = when(configuration.listItemType(getItem(position))) {
        CheckableListItemType.ENTRY -> ENTRY
        CheckableListItemType.HEADER -> HEADER
    }

    override fun submitList(list: List<T>?) {
        super.submitList(list)
        lastSelectedPosition = -1
    }

    override fun onBindViewHolder(
        holder: CheckableListViewHolder,
        position: Int
    ) {
        val item = getItem(holder.adapterPosition)
        val receiver = when(holder) {
            is CheckableListViewHolder.Entry -> configuration.entryConfigurationBuilderReceiver
            is CheckableListViewHolder.Header -> configuration.headerConfigurationBuilderReceiver
        }
        // A new builder is made for each bind, so the caller's lambda runs again for every bound
        // row, and the adapter's click handlers are added after it.
        val builder = CheckableListViewHolder.ConfigurationBuilder<T>()
        receiver(builder)
        holder.bind(
            builder
                .onClick {
                    // Rebinds the clicked row and the previously stored one, then stores the
                    // click. For example, clicking row 2 and then row 5 rebinds rows 5 and 2 and
                    // leaves 5 stored.
                    notifyItemChanged(holder.adapterPosition)
                    notifyItemChanged(lastSelectedPosition)
                    lastSelectedPosition = holder.adapterPosition
                }
                .onLongClick {
                    notifyItemChanged(holder.adapterPosition)
                    notifyItemChanged(lastSelectedPosition)
                    lastSelectedPosition = holder.adapterPosition
                }
                .build(item)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckableListViewHolder = when(viewType) {
        // Any view type other than HEADER yields an entry row.
        HEADER -> CheckableListViewHolder.Header(CheckableListViewHolder.Header.HeaderBinding(parent))
        else -> CheckableListViewHolder.Entry(CheckableListViewHolder.Entry.EntryBinding(parent))
    }
}
