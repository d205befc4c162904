package com.zalbetia.mxo.internal.network.http;

import java.io.InputStream;

/**
 * The content length is a long, so sizes beyond the int range fit.
 */
public interface RequestBody {
    HttpMediaType getMediaType();

    long getContentLength();

    InputStream inputStream();
}
