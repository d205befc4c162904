package com.zalbetia.mxo.internal.state

/**
 * A store state backed by a [Map] of string keys to any object.
 */
open class QuatatoState protected constructor(stateMap: Map<String, Any?>) {
    constructor() : this(emptyMap())

    /**
     * Copied into a new mutable map, so later set calls never change the map passed in.
     */
    protected val subState = stateMap.toMutableMap()

    /**
     * Make a copy of this store state object.
     *
     * @param [newState] a vararg of key, value pairs to change on this object.
     *
     * @return a new [QuatatoState] with the updated keys.
     */
    open fun copy(vararg newState: Pair<String, Any?>): QuatatoState {
        // The constructor copies subState again, so setting keys on the returned state leaves this
        // one unchanged.
        val state = QuatatoState(subState)
        newState.forEach { (key, value) ->
            state.set(key, value)
        }
        return state
    }

    /**
     * Get the value for this [key] from the current state.
     */
    inline fun <reified T> get(key: String): T = items[key] as T

    /**
     * An immutable copy of the current state's content.
     */
    val items: Map<String, Any?>
        get() = subState.toMap()

    /**
     * Get the value at the specified [key], returning [defaultValue] if the key does not exist.
     *
     * @param [key] the key to return from the mapping.
     *
     * @param [defaultValue] the default value to return if the key does not exist.
     *
     * @return if the key exists, return the mapped value, if the key does not exist, return
     *         [defaultValue].
     */
    inline fun <reified T> getOrDefault(key: String, defaultValue: T): T =
        (items[key] as T?) ?: defaultValue

    /**
     * Set this [key] with this [value].
     */
    operator fun set(key: String, value: Any?) = subState.set(key, value)

    open override fun toString() = buildString {
        append("MapState {")
        appendLine()

        // Sorted by key so the output order does not depend on insertion order: keys "b" then "a"
        // print "a" first.
        subState.entries.sortedBy { it.key }.forEach { (key, value) ->
            append('\"')
            append(key)
            append("\": ")

            // A null value prints as null.
            append(value)
            // Every entry, including the last, ends with a comma.
            append(",")

            appendLine()
        }

        append("}")
    }
}
