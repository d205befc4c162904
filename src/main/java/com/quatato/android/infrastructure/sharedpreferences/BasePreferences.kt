/*
 * Reads and writes key-value pairs in one private SharedPreferences file named by the caller, for
 * subclasses that supply the name. Every method first checks whether the SharedPreferences object
 * exists. If it does not, reads return the given default or an empty map and writes only log a
 * code. All writes go through an editor and the synchronous commit, and write methods catch
 * exceptions and log them instead of throwing. The commit(block) method lets a caller stage
 * several puts and removes through a transaction wrapper before one commit.
 */
package com.quatato.android.infrastructure.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.PreferencesCode
import com.quatato.sdk.logging.Logger

/**
 * Base class that handles [Preferences] calls.
 *
 * @param context the current app [Context]
 * @param name the name of the [SharedPreferences] object to create for instantiation
 * @param logger the [Logger] instance to use
 */
abstract class BasePreferences(context: Context?, name: String, protected val logger: Logger = OneInternalProvider.getLogger()) : Preferences {

    /**
     * Null only when context is null, and every method checks for that case. MODE_PRIVATE keeps
     * the file readable by this app alone.
     */
    private val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(name, Context.MODE_PRIVATE)

    override suspend fun getAll(): Map<String, *> {
        // With no backing file object the caller gets an empty map rather than null.
        return sharedPreferences?.all ?: run {
            logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
            mapOf<String, Any?>()
        }
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The elvis branch runs only when sharedPreferences is null, because getBoolean itself
        // returns a non-null value, so a stored false is returned unchanged.
        return sharedPreferences?.getBoolean(key, defaultValue) ?: run {
            logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES_QUERY)
            defaultValue
        }
    }

    override suspend fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences?.getInt(key, defaultValue) ?: run {
            logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
            defaultValue
        }
    }

    override suspend fun getString(key: String, defaultValue: String?): String? {
        return if (sharedPreferences != null) {
            // A missing key, or a value that comes back null, yields defaultValue.
            sharedPreferences.getString(key, defaultValue) ?: defaultValue
        } else {
            logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES_QUERY)
            defaultValue
        }
    }

    /**
     * Remove key-value from SharedPreferences.
     */
    override suspend fun commitRemoval(key: String) {
        try {
            // The chain is null only when sharedPreferences is null, so the log runs just in that
            // case. The Boolean returned by commit is discarded.
            sharedPreferences?.edit()?.remove(key)?.commit()
                    ?: logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
        } catch (e: Exception) {
            logger.log(code = PreferencesCode.REMOVE_ERROR, error = e)
        }
    }

    /**
     * Remove multiple key-value pairs from SharedPreferences.
     */
    override suspend fun commitRemoval(keys: Array<String>) {
        try {
            // All removals are staged on one editor so a single commit writes them together.
            sharedPreferences?.edit()?.apply {
                keys.forEach { remove(it) }
            }?.commit() ?: run {
                logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Remove multiple key-value pairs from SharedPreferences.
     */
    override suspend fun commitRemoval(keys: Set<String>?) {
        try {
            sharedPreferences?.edit()?.apply {
                // A null set still commits an editor with no staged changes.
                keys?.forEach { remove(it) }
            }?.commit() ?: run {
                logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Remove multiple key-value pairs from SharedPreferences.
     */
    override suspend fun commitRemoval(keys: List<String>) {
        try {
            sharedPreferences?.edit()?.apply {
                keys.forEach { remove(it) }
            }?.commit() ?: run {
                logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Make a key-value insertion to SharedPreferences.
     */
    override suspend fun commitBoolean(key: String, value: Boolean) {
        try {
            // commit writes to disk synchronously on the calling thread before returning.
            sharedPreferences?.edit()?.putBoolean(key, value)?.commit() ?: run {
                logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES_EDIT)
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Make a key-value insertion to SharedPreferences.
     */
    override suspend fun commitString(key: String, value: String?) {
        try {
            sharedPreferences?.edit()?.putString(key, value)?.commit() ?: run {
                logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES_EDIT)
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * The block stages changes on one editor, and they are committed together only after the block
     * returns. If the block throws, commit is skipped, none of its staged changes are written, and
     * the exception is logged.
     */
    override suspend fun commit(block: (Preferences.Transaction) -> Unit) {
        try {
            sharedPreferences?.edit()?.let {
                block.invoke(AndroidPreferencesTransaction(editor = it))
                it.commit()
            } ?: run {
                logger.log(code = PreferencesCode.NULL_SHARED_PREFERENCES)
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Forwards each call to the editor without committing, so changes stay pending until
     * commit(block) calls commit.
     */
    private class AndroidPreferencesTransaction(private val editor: SharedPreferences.Editor) : Preferences.Transaction {
        override fun putBoolean(key: String, value: Boolean) {
            editor.putBoolean(key, value)
        }

        override fun putString(key: String, value: String?) {
            editor.putString(key, value)
        }

        override fun remove(key: String) {
            editor.remove(key)
        }
    }
}
