/*
 * Adds Gson-backed object storage to both Preferences and Android's SharedPreferences:
 * commitObject serialises a value to JSON and stores it as a string, and getObject reads that
 * string back and deserialises it. Every helper catches exceptions and logs them instead of
 * rethrowing, so a failure shows up only as a null read or a non-Boolean result.
 */
package com.quatato.android.infrastructure.sharedpreferences

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatato.OneInternalProvider

@JvmField
val gson: Gson = OneInternalProvider.getGson()

suspend inline fun <reified T> Preferences.commitObject(key: String, value: T) {
    try {
        this.commitString(key, gson.toJson(value))
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

suspend inline fun <reified T> Preferences.getObject(key: String): T? {
    return try {
        // The reified T lets the anonymous TypeToken keep generic arguments such as List<Foo> that
        // a class literal would lose.
        gson.fromJson(this.getString(key), object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
        null
    }
}

// Returns the result of the synchronous commit, or Unit when writing failed.
suspend inline fun <reified T> SharedPreferences.commitObject(key: String, value: T): Any {
    return try {
        val editor = this.edit()
        editor.putString(key, gson.toJson(value))
        editor.commit()
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
        Unit
    }
}

suspend inline fun <reified T> SharedPreferences.getObject(key: String): T? {
    return try {
        // A missing key yields null here, and Gson returns null for null input.
        gson.fromJson(this.getString(key, null), object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
        null
    }
}
