/*
 * Java shape of a Kotlin suspend function that yields HttpCredentials for a URI.
 */
package com.zalbetia.mxo.internal.network.http;

import kotlin.coroutines.Continuation;

@FunctionalInterface
public interface HttpCredentialsProvider {
    Object invoke(String uri, Continuation<? super HttpCredentials> continuation);
}
