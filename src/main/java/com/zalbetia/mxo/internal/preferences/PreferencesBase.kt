/*
 * Wraps an Android SharedPreferences file, opened in private mode from an optional context, behind
 * the Preferences interface. With a null context the store is null: reads return their default (or
 * an empty map), writes are skipped, and each case logs a system code. Writes go either through
 * single-key helpers or through commit, which hands the caller a transaction wrapping one editor
 * and then commits it once. Exceptions thrown while writing are caught and logged, not rethrown.
 */
package com.zalbetia.mxo.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences

/**
 * The constructor is protected, so only subclasses create instances; they also get direct access
 * to sharedPreferences and logger.
 */
public open class PreferencesBase protected constructor(
        context: Context?,
        name: String,
        protected val logger: Logger
) : Preferences {

    // Writes the transaction's operations into a pending editor that the caller commits.
    private class AndroidPreferencesTransaction(private val editor: SharedPreferences.Editor) : Preferences.Transaction {
        override fun putBoolean(key: String, value: Boolean) {
            editor.putBoolean(key, value)
        }

        /**
         * A null value makes the SharedPreferences editor remove the key rather than store null.
         */
        override fun putString(key: String, value: String?) {
            editor.putString(key, value)
        }

        override fun remove(key: String) {
            editor.remove(key)
        }
    }

    /**
     * Resolved once at construction; stays null for the object's whole life when no context was
     * given.
     */
    protected val sharedPreferences: SharedPreferences? =
            context?.getSharedPreferences(name, Context.MODE_PRIVATE)

    override suspend fun getAll(): Map<String, Any?> {
        return if (sharedPreferences != null) {
            sharedPreferences.all
        } else {
            logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            emptyMap()
        }
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Starting from the default means a missing store still yields it. The lambda returns
        // Unit, which is non-null, so the logging branch runs only when sharedPreferences is null.
        var value = defaultValue
        sharedPreferences?.run { value = getBoolean(key, defaultValue) } ?: run {
            logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES_QUERY)
        }
        return value
    }

    override suspend fun getInt(key: String, defaultValue: Int): Int {
        var value = defaultValue
        sharedPreferences?.run { value = getInt(key, defaultValue) } ?: run {
            logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
        }
        return value
    }

    override suspend fun getLong(key: String, defaultValue: Long): Long {
        var value = defaultValue
        sharedPreferences?.run { value = getLong(key, defaultValue) } ?: run {
            logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
        }
        return value
    }

    override suspend fun getString(key: String, defaultValue: String): String {
        var value = defaultValue
        // The platform call returns a nullable String, so the elvis keeps the result non-null by
        // falling back to the default.
        sharedPreferences?.run { value = getString(key, defaultValue) ?: defaultValue } ?: run {
            logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES_QUERY)
        }
        return value
    }

    override suspend fun commit(block: (Preferences.Transaction) -> Unit) {
        try {
            // Every put and remove made by the block lands in this one editor, so they are written
            // together by a single commit.
            sharedPreferences?.edit()?.let {
                val transaction = AndroidPreferencesTransaction(it)
                // If the block throws, commit below is never reached, so none of its changes are
                // written; the exception is logged.
                block.invoke(transaction)
                it.commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    override suspend fun commitBoolean(key: String, value: Boolean) {
        try {
            // This apply is Kotlin's scope function, not Editor.apply(), so the commit() inside
            // writes synchronously; it returns the editor, which is non-null, so the logging
            // branch runs only without a store.
            sharedPreferences?.edit()?.putBoolean(key, value)?.apply {
                commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES_EDIT)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    override suspend fun commitLong(key: String, value: Long) {
        try {
            sharedPreferences?.edit()?.putLong(key, value)?.apply {
                commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES_EDIT)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    override suspend fun commitRemoval(key: String) {
        try {
            sharedPreferences?.edit()?.remove(key)?.apply {
                commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            }
        } catch (exception: Exception) {
            // Removal failures are logged with their own code, unlike the other writers, which use
            // logger.error.
            logger.log(SystemCodePreferences.REMOVE_ERROR, exception)
        }
    }

    override suspend fun commitRemoval(keys: Array<String>) {
        try {
            // All keys go through one editor and one commit; an empty array still commits,
            // changing nothing.
            sharedPreferences?.edit()?.let { editor ->
                keys.forEach { editor.remove(it) }
                editor.commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    /**
     * Same path as the array overload; a repeated key is simply removed twice with no other
     * effect.
     */
    override suspend fun commitRemoval(keys: List<String>) {
        try {
            sharedPreferences?.edit()?.let { editor ->
                keys.forEach { editor.remove(it) }
                editor.commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    /**
     * Same path as the array and list overloads.
     */
    override suspend fun commitRemoval(keys: Set<String>) {
        try {
            sharedPreferences?.edit()?.let { editor ->
                keys.forEach { editor.remove(it) }
                editor.commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    /**
     * Follows the same single-editor path as commitBoolean.
     */
    override suspend fun commitString(key: String, value: String) {
        try {
            sharedPreferences?.edit()?.putString(key, value)?.apply {
                commit()
            } ?: run {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES_EDIT)
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }
}
