/*
 * Collects two item comparisons and turns them into a DiffUtil.ItemCallback for
 * CheckableListAdapter.
 */
package com.quatato.android.infrastructure.ui.lists

import androidx.recyclerview.widget.DiffUtil

/**
 * Simple Difference Util Builder for CheckableList.  This is used in its associated
 * [CheckableListAdapter.CheckableListAdapterBuilder.itemDiff] method
 */
@AdminList
class CheckableListDiffBuilder<T> {

    /**
     * Both comparisons default to false, so unless they are set, every item counts as different
     * from every other.
     */
    private var isSame: (T, T) -> Boolean = { _, _ -> false }

    private var contentsSame: (T, T) -> Boolean = { _, _ -> false }

    /**
     * Each comparison is wrapped so that a null old or new item yields false without calling the
     * stored lambda.
     */
    internal fun build(): DiffUtil.ItemCallback<T> {
        return CheckableListDiffCallback(
            { old, new ->
                old?.let { oldItem ->
                    new?.let { newItem ->
                        isSame(oldItem, newItem)
                    }
                } ?: false
            },
            { old, new ->
                old?.let { oldItem ->
                    new?.let { newItem ->
                        contentsSame(oldItem, newItem)
                    }
                } ?: false
            }
        )
    }

    /**
     * These internal setters return this builder, so calls can be chained inside itemDiff.
     */
    internal fun contentsSame(
        contentsSame: (oldItem: T, newItem: T) -> Boolean
    ) = apply {
        this.contentsSame = contentsSame
    }

    internal fun isSame(
        isSame: (oldItem: T, newItem: T) -> Boolean
    ) = apply {
        this.isSame = isSame
    }
}
