/*
 * A suspending key-value store contract. commit* methods write or remove values, and get* methods
 * read them, each with a fallback that defaults to false, 0, 0L or an empty string. commit runs a
 * block against a Transaction so that several puts and removals are grouped in one call.
 */
package com.zalbetia.mxo.internal.preferences

public interface Preferences {

    public suspend fun commit(block: Transaction.() -> Unit)

    public suspend fun commitBoolean(key: String, value: Boolean)

    public suspend fun commitLong(key: String, value: Long)

    public suspend fun commitRemoval(key: String)

    /**
     * These overloads accept the keys to remove as a List, a Set or an Array.
     */
    public suspend fun commitRemoval(keys: List<String>)

    public suspend fun commitRemoval(keys: Set<String>)

    public suspend fun commitRemoval(keys: Array<String>)

    public suspend fun commitString(key: String, value: String)

    public suspend fun getAll(): Map<String, Any?>

    public suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    public suspend fun getInt(key: String, defaultValue: Int = 0): Int

    public suspend fun getLong(key: String, defaultValue: Long = 0L): Long

    public suspend fun getString(key: String, defaultValue: String = ""): String

    public interface Transaction {

        public fun putBoolean(key: String, value: Boolean)

        /**
         * Unlike commitString, this accepts a null value.
         */
        public fun putString(key: String, value: String?)

        public fun remove(key: String)
    }
}
