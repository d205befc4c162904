/*
 * Declares two boolean connectivity queries, one for internet reachability and one for Wi-Fi
 * transport.
 */
package com.quatato.android.infrastructure.network;

public interface NetworkConnection {
    boolean hasInternet();

    boolean hasWifi();
}
