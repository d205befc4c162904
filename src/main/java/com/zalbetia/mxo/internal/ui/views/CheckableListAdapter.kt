package com.zalbetia.mxo.internal.ui.views

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zalbetia.mxo.internal.data.Entity

/**
 * An adapter class for the toggle list. This handles managing the internal data state.
 *
 * @param configuration the [Configuration] applied to this adapter
 * @constructor configures an instance of [CheckableListAdapter]
 */
internal class CheckableListAdapter<T : Any> private constructor(
    private val configuration: Configuration<T>,
) : ListAdapter<T, CheckableListViewHolder>(configuration.diffUtil) {

    /** The list item types exposed by this adapter.  */
    enum class CheckableListItemType {
        /**
         * Any type other than HEADER is built as an Entry holder in onCreateViewHolder.
         */
        ENTRY,
        HEADER,
    }

    /**
     * Configuration settings for this adapter.
     *
     * @constructor Build a [Configuration].
     *
     * @property diffUtil a [DiffUtil.ItemCallback] to use when comparing changes to the underlying data
     * @property listItemType a function mapping data to [CheckableListItemType]
     * @property headerConfigurationBuilderReceiver receiver applied to the configuration builder of header holders
     * @property entryConfigurationBuilderReceiver receiver applied to the configuration builder of entry holders
     */
    @CheckableList
    data class Configuration<T : Any>(
        val diffUtil: DiffUtil.ItemCallback<T>,
        val listItemType: (T) -> CheckableListItemType,
        val headerConfigurationBuilderReceiver: ConfigurationReceiver<T>,
        val entryConfigurationBuilderReceiver: ConfigurationReceiver<T>,
    )

    /**
     * These ints are the RecyclerView view types. onCreateViewHolder checks only for HEADER, so
     * any other value builds an Entry holder.
     */
    private companion object {
        private const val HEADER: Int = 0
        private const val ENTRY: Int = 1
    }

    /**
     * Only Entity items whose id reads as a Long keep it, e.g. "42" gives 42. Any other item, a
     * null id, text like "a1", or an exception while reading the id gives -1.
     */
    override fun getItemId(position: Int): Long =
        getItem(position)
            .let {
                if (it is Entity) {
                    runCatching {
                        it.id
                            ?.toString()
                            ?.toLongOrNull()
                    }.getOrNull() ?: -1L
                } else {
                    -1L
                }
            }

    /**
     * Uses the configured mapping, which maps every item to ENTRY unless listItemType was set on
     * the builder.
     */
    override fun getItemViewType(position: Int): Int =
        when (configuration.listItemType(getItem(position))) {
            CheckableListItemType.ENTRY -> ENTRY
            CheckableListItemType.HEADER -> HEADER
        }

    override fun submitList(list: List<T>?) {
        super.submitList(list)
    }

    /**
     * Each click or long click rebinds every row through notifyDataSetChanged, so the lint warning
     * for that call is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CheckableListViewHolder, position: Int) {
        // The item and the divider both use the holder's adapter position. A divider shows only
        // when a next item exists and is an ENTRY. With 5 items, position 4 gets none, and neither
        // does a row followed by a header.
        val current = getItem(holder.adapterPosition)

        // select configuration builder for holder based on class type
        val configurationBuilderReceiver: ConfigurationReceiver<T> = when (holder) {
            is CheckableListViewHolder.Entry -> configuration.entryConfigurationBuilderReceiver
            is CheckableListViewHolder.Header -> configuration.headerConfigurationBuilderReceiver
        }

        // set divider based on next view type and position in list
        val isDividerVisible = (holder.adapterPosition != (itemCount - 1)) &&
            (getItemViewType(holder.adapterPosition + 1) == ENTRY)

        // A new builder is made for each bind. The receiver runs first, then the adapter adds its
        // click handlers and divider and builds with the current item.
        val builder = CheckableListViewHolder.ConfigurationBuilder<T>()
        configurationBuilderReceiver.invoke(builder)

        holder.bind(
            builder
                .onClick { notifyDataSetChanged() }
                .onLongClick { notifyDataSetChanged() }
                .isDividerVisible { isDividerVisible }
                .build(current),
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableListViewHolder =
        if (viewType == HEADER) {
            CheckableListViewHolder.Header(
                binding = CheckableListViewHolder.Header.HeaderViewBinding(
                    parent,
                ),
            )
        } else {
            CheckableListViewHolder.Entry(
                binding = CheckableListViewHolder.Entry.EntryViewBinding(
                    parent,
                ),
            )
        }

    /** This [CheckableListAdapter] builder.  */
    @CheckableList
    class CheckableListAdapterBuilder<T : Any> {
        /**
         * By default the receivers do nothing, every item is an ENTRY, and no two items count as
         * the same.
         */
        private var headerReceiver: ConfigurationReceiver<T> = {}
        private var entryReceiver: ConfigurationReceiver<T> = {}
        private var listItemType: (T) -> CheckableListItemType = { CheckableListItemType.ENTRY }
        private var diff: DiffUtil.ItemCallback<T> = CheckableListDiffBuilder<T>().build()

        /**
         * This builds a [CheckableListAdapter] based on the present values of this builder.
         *
         * @return the new [CheckableListAdapter] instance
         */
        fun build(): CheckableListAdapter<T> =
            CheckableListAdapter(
                configuration = Configuration<T>(
                    diffUtil = diff,
                    listItemType = listItemType,
                    headerConfigurationBuilderReceiver = headerReceiver,
                    entryConfigurationBuilderReceiver = entryReceiver,
                ),
            )

        /**
         * A [CheckableListViewHolder.ConfigurationBuilder] receiver for configuring individual entry holders.
         *
         * @param block receiver applied to the configuration builder of each entry holder
         */
        fun entryConfiguration(block: ConfigurationReceiver<T>) {
            entryReceiver = block
        }

        /**
         * A [CheckableListViewHolder.ConfigurationBuilder] receiver for configuring individual header holders.
         *
         * @param block receiver applied to the configuration builder of each header holder
         */
        fun headerConfiguration(block: ConfigurationReceiver<T>) {
            headerReceiver = block
        }

        /**
         * A [CheckableListDiffBuilder] for generating a [DiffUtil.ItemCallback] with list entry data.
         *
         * @param block receiver for this [CheckableListDiffBuilder]
         */
        fun itemDiff(block: DiffReceiver<T>) {
            // Each call replaces the earlier diff. A comparison not set in the block stays at its
            // default of false.
            val builder = CheckableListDiffBuilder<T>()
            builder.block()
            diff = builder.build()
        }

        /**
         * A configuration function to map recycler view items to view types. This has the type of [CheckableListItemType.ENTRY]
         * as the default view type.
         *
         * @param checkableListItemType the function to use
         */
        fun listItemType(checkableListItemType: (T) -> CheckableListItemType) {
            listItemType = checkableListItemType
        }
    }
}
