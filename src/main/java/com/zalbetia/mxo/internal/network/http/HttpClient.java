package com.zalbetia.mxo.internal.network.http;

import java.util.List;

/**
 * All timeout getters report milliseconds.
 */
public interface HttpClient {
    <T> T getInstance(Class<T> apiInterface);

    List<SecurityLevel> getSecurityLevels();

    int getCallTimeoutInMillis();

    int getConnectTimeoutInMillis();

    int getDnsTimeoutInMillis();

    int getReadTimeoutInMillis();

    int getWriteTimeoutInMillis();

    void shutdown();
}
