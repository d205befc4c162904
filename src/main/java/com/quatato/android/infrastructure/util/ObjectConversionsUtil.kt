/*
 * Turns an untyped value holding several elements into a new List. Collections and iterables keep
 * their elements, and maps and sparse arrays give their values. Null gives an empty list, and an
 * unsupported type gives a logged empty list.
 */
package com.quatato.android.infrastructure.util

import android.util.SparseArray

import androidx.collection.w_2

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.CodelessCode

internal object ObjectConversionsUtil {
    @JvmStatic
    fun <T> convertObjectToList(arrayObject: Any?): List<T> {
        return try {
            // Branch order matters: Collection is tested before Iterable, so sized collections are
            // copied in one step instead of being mapped.
            when (arrayObject) {
                is Collection<*> -> ArrayList(arrayObject as Collection<T>)
                is Map<*, *> -> ArrayList<T>(arrayObject.values as MutableCollection<T>)
                is SparseArray<*> -> {
                    val alist = ArrayList<T>(arrayObject.size())
                    for (i in 0 until arrayObject.size()) {
                        // Values are read in index order through keyAt, so the list follows
                        // ascending key order, not insertion order.
                        alist.add(arrayObject[arrayObject.keyAt(i)] as T)
                    }
                    alist
                }
                is w_2<*, *> -> {
                    val alist = ArrayList<T>(arrayObject.size())
                    for (i in 0 until arrayObject.size()) {
                        alist.add(arrayObject[arrayObject.k(i)] as T)
                    }
                    alist
                }
                is Iterable<*> -> arrayObject.map { it as T }
                null -> emptyList<T>()
                else -> {
                    OneInternalProvider.getLogger().log(CodelessCode.UNKNOWN_TYPE_TO_LIST)
                    emptyList<T>()
                }
            }
        } catch (ex: ClassCastException) {
            OneInternalProvider.getLogger().log(CodelessCode.OBJECT_TO_LIST_ERROR, ex)
            emptyList()
        }
    }
}
