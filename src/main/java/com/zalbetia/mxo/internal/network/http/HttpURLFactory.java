/*
 * Turns a URL string into an HttpURL through one parse method.
 */
package com.zalbetia.mxo.internal.network.http;

public interface HttpURLFactory {
    HttpURL parse(String url);
}
