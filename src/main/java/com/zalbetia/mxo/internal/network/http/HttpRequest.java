package com.zalbetia.mxo.internal.network.http;

import java.net.URL;

/**
 * Exposes only getters for the outgoing request's method, URL, headers and body.
 */
public interface HttpRequest {
    HttpMethod getMethod();

    URL getUrl();

    Headers getHeaders();

    RequestBody getRequestBody();
}
