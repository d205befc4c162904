/*
 * Declares suspending access to a key-value preference store: single-key commits, getters that
 * fall back to a default, a bulk getAll, removal overloads, and commit, which runs a block against
 * a Transaction receiver so several puts and removals go through one call.
 */
package com.quatato.android.infrastructure.sharedpreferences

interface Preferences {

    suspend fun commitString(key: String, value: String?)

    suspend fun commitBoolean(key: String, value: Boolean)

    /**
     * The getObject helpers call this without a default, so they receive the empty string.
     */
    suspend fun getString(key: String, default: String? = ""): String?

    suspend fun getInt(key: String, default: Int = 0): Int

    suspend fun getBoolean(key: String, default: Boolean = false): Boolean

    suspend fun getAll(): Map<String, Any?>

    suspend fun commit(transaction: Transaction.() -> Unit)

    suspend fun commitRemoval(keys: Array<String>)

    suspend fun commitRemoval(keys: List<String>)

    /**
     * Only this overload accepts a null collection.
     */
    suspend fun commitRemoval(keys: Set<String>?)

    suspend fun commitRemoval(key: String)

    interface Transaction {
        fun putString(key: String, value: String?)

        fun putBoolean(key: String, value: Boolean)

        fun remove(key: String)
    }
}
