@file:JvmName("CheckableListAdapterKt")

package com.zalbetia.mxo.internal.ui.views

/**
 * This is a helper function to build [CheckableListAdapter] instances.
 *
 * @param T the data type the [CheckableListAdapter] adapts
 * @param block A [CheckableListAdapter.CheckableListAdapterBuilder] receiver for this configuration block
 * @return A [CheckableListAdapter] with its configuration settings applied
 */
@CheckableList
internal inline fun <T : Any> checkableListAdapter(
    block: CheckableListAdapter.CheckableListAdapterBuilder<T>.() -> Unit,
): CheckableListAdapter<T> = CheckableListAdapter.CheckableListAdapterBuilder<T>()
    .also(block)
    .build()
