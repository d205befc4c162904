/*
 * Turns an arbitrary object into a new list of its elements or values. It handles collections,
 * maps, SparseArray, SimpleArrayMap and other iterables. Null input gives an empty list. Unknown
 * types and cast failures also give an empty list and are logged through the located logger or the
 * companion fallback.
 */
package com.zalbetia.mxo.internal

import android.util.SparseArray
import androidx.collection.SimpleArrayMap
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCodeless

internal inline fun <reified T> Any?.convertObjectToList(): List<T?> {
    return try {
        // Collection is tested before Iterable, so collections are copied into an ArrayList. A Map
        // is not a Collection, so only its values are kept, in the map's iteration order.
        when (this) {
            // Collections
            is Collection<*> -> ArrayList(this as Collection<T>)
            // Maps
            is Map<*, *> -> {
                ArrayList(this.values as Collection<T>)
            }
            // SparseArrays
            is SparseArray<*> -> {
                // SparseArray keeps its keys in ascending order, so keys 5 and 2 give [value at 2,
                // value at 5], and the keys themselves are dropped.
                List(this.size()) { this[this.keyAt(it)] } as List<T?>
            }
            // Key-indexed array maps
            is SimpleArrayMap<*, *> -> {
                List(this.size()) { this.valueAt(it) } as List<T?>
            }
            // Others
            is Iterable<*> -> map { it } as List<T?>
            null -> emptyList()
            else -> {
                (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                    .log(SystemCodeCodeless.UNKNOWN_TYPE_TO_LIST)
                emptyList()
            }
        }
    } catch (e: ClassCastException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .log(SystemCodeCodeless.OBJECT_TO_LIST_ERROR, throwable = e)
        emptyList()
    }
}
