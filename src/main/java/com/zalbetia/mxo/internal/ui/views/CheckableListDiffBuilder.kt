package com.zalbetia.mxo.internal.ui.views

import androidx.recyclerview.widget.DiffUtil

/**
 * A builder class for [DiffUtil.ItemCallback]
 */
@CheckableList
internal class CheckableListDiffBuilder<T : Any> {
    /**
     * With these defaults no items ever match, so each submitted list is diffed as all rows
     * removed and all rows inserted.
     */
    private var isSame: (T, T) -> Boolean = { _: T, _: T -> false }
    private var contentsSame: (T, T) -> Boolean = { _: T, _: T -> false }

    fun build(): DiffUtil.ItemCallback<T> = CheckableListDiffCallback<T>(
        { old: T?, new: T? ->
            when {
                // A null on either side never counts as the same item. Otherwise the configured
                // function decides.
                old != null && new != null -> {
                    isSame.invoke(old, new)
                }
                else -> {
                    false
                }
            }
        },
        { old: T?, new: T? ->
            when {
                old != null && new != null -> {
                    contentsSame.invoke(old, new)
                }
                else -> {
                    false
                }
            }
        },
    )

    /**
     * DiffUtil asks for contents only on pairs that isSame already matched. Returns this so calls
     * can be chained.
     */
    fun contentsSame(contentsSame: (T, T) -> Boolean): CheckableListDiffBuilder<T> {
        this.contentsSame = contentsSame
        return this
    }

    /**
     * An override for diff comparisons. By default no two items are considered the same, so this can
     * be overridden to implement a custom diff comparison function.
     *
     * @param isSame A function used to check for "same" significance of two items
     */
    fun isSame(isSame: (T, T) -> Boolean): CheckableListDiffBuilder<T> {
        this.isSame = isSame
        return this
    }
}
