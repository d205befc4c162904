/*
 * Wraps the platform NetworkRequest.Builder behind an interface: callers get a fresh builder from
 * newBuilder, chain capability and transport calls on it, then call build to get the request.
 */
package com.zalbetia.mxo.internal.network

import android.net.NetworkRequest

internal interface NetworkRequestBuilder {

    companion object {

        fun newBuilder(): NetworkRequestBuilder = object : NetworkRequestBuilder {

                // Each object from newBuilder owns its own platform builder, so settings never
                // carry over between requests.
                private val builder = NetworkRequest.Builder()

                override fun addCapability(capability: Int) = apply {  builder.addCapability(capability) }

                override fun addTransportType(transportType: Int) = apply { builder.addTransportType(transportType) }

                override fun build() = builder.build()
            }
    }

    fun addCapability(capability: Int): NetworkRequestBuilder
    fun addTransportType(transportType: Int): NetworkRequestBuilder
    fun build(): NetworkRequest
}
