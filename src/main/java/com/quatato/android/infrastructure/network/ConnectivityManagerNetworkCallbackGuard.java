/*
 * Wraps ConnectivityManager.NetworkCallback so that subclasses cannot override the platform
 * callbacks directly. Each final callback first runs the superclass behaviour, then passes the
 * same arguments to a matching protected doOn hook. The hooks do nothing by default, so a subclass
 * overrides only the events it handles. Being package-private, the class can be extended only from
 * within this package.
 */
package com.quatato.android.infrastructure.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

abstract class ConnectivityManagerNetworkCallbackGuard extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        // Calling super before the hook keeps the base callback's behaviour whatever a subclass
        // does in its hook.
        super.onBlockedStatusChanged(network, blocked);
        doOnBlockedStatusChanged(network, blocked);
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        doOnAvailable(network);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        doOnCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        doOnLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        doOnLosing(network, maxMsToLive);
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        doOnLost(network);
    }

    /**
     * The empty defaults let a subclass ignore any event it does not need.
     */
    protected void doOnBlockedStatusChanged(Network network, boolean blocked) {}

    protected void doOnAvailable(Network network) {}

    protected void doOnCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {}

    protected void doOnLinkPropertiesChanged(Network network, LinkProperties linkProperties) {}

    protected void doOnLosing(Network network, int maxMsToLive) {}

    protected void doOnLost(Network network) {}
}
