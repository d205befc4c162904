package com.zalbetia.mxo.internal.network.http

/**
 * Inline reified extension for creating REST API client instances.
 *
 * @return A new instance of the class in parametrized type [T].
 */
public inline fun <reified T> HttpApiFactory.create(): T {
    // Reified T lets callers write create<Api>() instead of passing a Class.
    return create(T::class.java)
}
