/*
 * Wraps each of six ConnectivityManager.NetworkCallback events in a final override. Each override
 * runs the platform's own handler first and then a protected doOn hook with the same arguments.
 * Subclasses react by overriding the hooks, which do nothing by default. They cannot replace the
 * overrides, so the super call always comes before subclass code.
 */
package com.zalbetia.mxo.internal.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class ConnectivityManagerNetworkCallbackGuard extends ConnectivityManager.NetworkCallback {

    @Override
    public final void onAvailable(Network network) {
        // Calling super first keeps the base class handling ahead of the subclass hook; every
        // event below follows the same order.
        super.onAvailable(network);

        doOnAvailable(network);
    }

    protected void doOnAvailable(Network network) {
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);

        doOnBlockedStatusChanged(network, blocked);
    }

    protected void doOnBlockedStatusChanged(Network network, boolean blocked) {
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        doOnCapabilitiesChanged(network, networkCapabilities);
    }

    protected void doOnCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);

        doOnLinkPropertiesChanged(network, linkProperties);
    }

    protected void doOnLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);

        doOnLosing(network, maxMsToLive);
    }

    protected void doOnLosing(Network network, int maxMsToLive) {
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);

        doOnLost(network);
    }

    protected void doOnLost(Network network) {
    }
}
