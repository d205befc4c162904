/*
 * Answers whether the device's active network reaches the internet or runs over Wi-Fi, using the
 * capabilities that Android's ConnectivityManager reports for that network. The manager is looked
 * up once, in the constructor. Each query reads the active network again on every call, so results
 * follow connectivity changes without caching. If the manager could not be obtained, both queries
 * return false.
 */
package com.quatato.android.infrastructure.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class AndroidNetworkConnection implements NetworkConnection {
    private final ConnectivityManager connectivityManager;

    public AndroidNetworkConnection(Context context) {
        // A null context gives a null manager instead of throwing, and so does a service of the
        // wrong type.
        Object service = context == null ? null : context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectivityManager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
    }

    @Override
    public boolean hasInternet() {
        // With no active network, for example in airplane mode, the answer is false before any
        // capabilities are read.
        Network network = this.connectivityManager == null ? null : this.connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = this.connectivityManager == null ? null : this.connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && hasInternet(capabilities);
    }

    @Override
    public boolean hasWifi() {
        Network network = this.connectivityManager == null ? null : this.connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = this.connectivityManager == null ? null : this.connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && hasWifi(capabilities);
    }

    /**
     * NET_CAPABILITY_INTERNET is needed as well as a Wi-Fi, cellular or Ethernet transport.
     */
    private boolean hasInternet(NetworkCapabilities capabilities) {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    private boolean hasWifi(NetworkCapabilities capabilities) {
        // Only the transport is checked, so a Wi-Fi link without internet capability still counts
        // as Wi-Fi.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
