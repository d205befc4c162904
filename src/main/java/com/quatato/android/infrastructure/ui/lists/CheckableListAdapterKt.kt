/*
 * Runs the block on a new adapter builder and returns the adapter it builds.
 */
@file:JvmName("CheckableListAdapterKt")

package com.quatato.android.infrastructure.ui.lists

@AdminList
fun <T> checkableListAdapter(block: CheckableListAdapter.CheckableListAdapterBuilder<T>.() -> Unit) =
    CheckableListAdapter.CheckableListAdapterBuilder<T>().apply(block).build()
