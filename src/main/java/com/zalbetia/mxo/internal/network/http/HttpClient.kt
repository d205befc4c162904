package com.zalbetia.mxo.internal.network.http

/**
 * All timeout getters report milliseconds.
 */
interface HttpClient {
    fun <T : Any> getInstance(clazz: Class<T>): T?

    val securityLevels: List<SecurityLevel>

    val callTimeoutInMillis: Int

    val connectTimeoutInMillis: Int

    val dnsTimeoutInMillis: Int

    val readTimeoutInMillis: Int

    val writeTimeoutInMillis: Int

    fun shutdown()
}

/**
 * Inline reified extension for getting the instance held by an [HttpClient].
 *
 * @return An optional instance of the class in parametrized type [T].
 */
public inline fun <reified T : Any> HttpClient.getInstance(): T? {
    // Reified T lets callers write getInstance<Type>() without a Class argument.
    return getInstance(T::class.java)
}
