/*
 * Resolves a hostname to all of its addresses and returns them as a list.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import java.net.InetAddress

class InetAddressService {
    internal fun getAllByName(hostname: String): List<InetAddress> = InetAddress.getAllByName(hostname).toList()
}
