/*
 * Produces an implementation of the given API interface, typed by that interface.
 */
package com.zalbetia.mxo.internal.network.http;

public interface HttpApiFactory {
    <T> T create(Class<T> apiInterface);
}
