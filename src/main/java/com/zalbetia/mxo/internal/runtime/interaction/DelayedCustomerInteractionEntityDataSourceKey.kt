/*
 * Wraps an optional string row id used to address delayed interaction records. Equality and
 * hashing depend only on that string, so any from(null) equals EMPTY and two keys built from "5"
 * are equal.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

internal class DelayedCustomerInteractionEntityDataSourceKey private constructor(
    private val stringId: String? = null
) : DataSourceKey, Value {

    override fun equals(other: Any?): Boolean {
        val otherInstance = other as? DelayedCustomerInteractionEntityDataSourceKey ?: return false
        return otherInstance.stringId == this.stringId
    }

    override fun hashCode(): Int {
        return stringId?.hashCode() ?: 0
    }

    /**
     * Gives null both for a null id and for text that is not a number, e.g. "42" gives 42 and
     * "abc" gives null.
     */
    fun toLongOrNull(): Long? {
        return stringId?.toLongOrNull()
    }

    /**
     * A null id prints as an empty string, so use toStringOrNull to tell null apart.
     */
    override fun toString(): String {
        return stringId ?: ""
    }

    fun toStringOrNull(): String? {
        return stringId
    }

    companion object {
        val EMPTY = DelayedCustomerInteractionEntityDataSourceKey(null)

        fun from(value: String?): DelayedCustomerInteractionEntityDataSourceKey {
            return DelayedCustomerInteractionEntityDataSourceKey(value)
        }
    }
}
