/*
 * Wraps plain string pairs as typed query parameter entries in a mutable map. All reads and writes
 * pass straight to one private backing map that the constructor fills. Callers can build it from a
 * `Map<String, String>` and then change it through the ordinary `MutableMap` operations.
 */
package com.zalbetia.mxo.internal.network.http

/**
 * Mutable map of query parameter names to their values.
 */
class QueryParameters(params: Map<String, String> = mapOf()) :
    MutableMap<QueryParameter, QueryParameterValue> {
    /**
     * Filled once in `init` and never reassigned, so it is the only state this class has.
     */
    private val theParams: MutableMap<QueryParameter, QueryParameterValue>

    init {
        // Wraps each key and value. `toMutableMap` makes a new map, so later changes to `params`
        // do not reach this one.
        theParams = params.map { p -> QueryParameter(p.key) to QueryParameterValue(p.value) }.toMap().toMutableMap()
    }

    override fun get(key: QueryParameter): QueryParameterValue? = theParams[key]

    override fun clear() {
        theParams.clear()
    }

    /**
     * Returns the backing map's own live view, so removing through `entries`, `keys` or `values`
     * also removes the parameter.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<QueryParameter, QueryParameterValue>>
        get() = theParams.entries
    override val keys: MutableSet<QueryParameter>
        get() = theParams.keys
    override val size: Int
        get() = theParams.size
    override val values: MutableCollection<QueryParameterValue>
        get() = theParams.values

    override fun containsKey(key: QueryParameter): Boolean = theParams.containsKey(key)

    override fun containsValue(value: QueryParameterValue): Boolean = theParams.containsValue(value)

    override fun isEmpty(): Boolean = theParams.isEmpty()

    /**
     * Returns the value that was replaced, or null if the key was new.
     */
    override fun put(key: QueryParameter, value: QueryParameterValue): QueryParameterValue? =
        theParams.put(key, value)

    override fun putAll(from: Map<out QueryParameter, QueryParameterValue>) {
        theParams.putAll(from)
    }

    override fun remove(key: QueryParameter): QueryParameterValue? = theParams.remove(key)
}
