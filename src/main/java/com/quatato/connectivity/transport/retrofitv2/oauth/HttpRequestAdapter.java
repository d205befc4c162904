package com.quatato.connectivity.transport.retrofitv2.oauth;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import lr.HttpRequest;

import okhttp3.Request;

import okio.Buffer;

/**
 * A wrapper for an OkHTTP Request that doesn't allow users to set the message body.
 */
public class HttpRequestAdapter implements HttpRequest {
    private Request request;
    private static final String DEFAULT_CONTENT_TYPE = "application/json";

    /**
     * Constructs a new HttpRequestAdapter using the given OkHTTP Request. There
     * is a one-to-one mapping between the HTTP Request the adapter is created
     * with and the adapter -- an adapter can not be reused for multiple requests.
     *
     * @param request an OkHTTP request object.
     */
    public HttpRequestAdapter(Request request) {
        this.request = request;
    }

    /**
     * @return all of the headers from the connection
     */
    public Map<String, String> getAllHeaders() {
        // Only one value is kept per header name. For a repeated header, OkHttp's get() returns
        // the last value.
        Map<String, String> headers = new HashMap<String, String>();
        for(String header : request.headers().names()) {
            headers.put(header, request.headers().get(header));
        }
        return headers;
    }

    /**
     * {@inheritDoc}
     */
    public String getContentType() {
        // Returns null when there is no body or the body declares no media type.
        if(request.body() != null && request.body().contentType() != null) {
            return request.body().contentType().toString();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getHeader(String name) {
        return request.header(name);
    }

    /**
     * {@inheritDoc}
     */
    public InputStream getMessagePayload() throws IOException {
        if(request.body() == null) {
            return null;
        }
        else {
            // Each call writes the whole body again into a new in-memory buffer and returns a
            // fresh stream over it.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.inputStream();
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getMethod() {
        return request.method();
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestUrl() {
        return request.url().toString();
    }

    /**
     * {@inheritDoc}
     */
    public void setHeader(String name, String value) {
        // OkHttp requests are immutable, so setting a header builds a new request and replaces the
        // wrapped one. header() replaces any existing values for that name. unwrap() returns the
        // latest request, while a reference taken before this call does not see the change.
        request = request.newBuilder().header(name, value).build();
    }

    /**
     * {@inheritDoc}
     */
    public void setRequestUrl(String url) {
        // The URL is changed in the same way, by rebuilding and replacing the wrapped request.
        request = request.newBuilder().url(url).build();
    }

    /**
     * {@inheritDoc}
     */
    public Object unwrap() {
        return request;
    }

    /**
     * Constructs a new HttpRequestAdapter using the given OkHTTP Request; the content type argument is ignored.
     *
     * @param request an OkHTTP request object.
     * @param contentType ignored.
     */
    public HttpRequestAdapter(Request request, String contentType) {
        this.request = request;
    }
}
