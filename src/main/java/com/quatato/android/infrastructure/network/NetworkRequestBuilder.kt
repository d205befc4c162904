/*
 * Wraps Android's NetworkRequest.Builder behind an interface that can be chained and then built
 * into a NetworkRequest. The add methods change the wrapped platform builder and return the same
 * wrapper.
 */
package com.quatato.android.infrastructure.network

import android.net.NetworkRequest

interface NetworkRequestBuilder {

    fun addCapability(capability: Int): NetworkRequestBuilder

    fun addTransportType(transportType: Int): NetworkRequestBuilder

    fun build(): NetworkRequest

    companion object {
        /**
         * Each call creates a new anonymous instance with its own platform builder, so settings
         * added to one builder do not affect another.
         */
        fun newBuilder(): NetworkRequestBuilder = object : NetworkRequestBuilder {

            private val builder = NetworkRequest.Builder()

            override fun addCapability(capability: Int): NetworkRequestBuilder {
                builder.addCapability(capability)
                return this
            }

            override fun addTransportType(transportType: Int): NetworkRequestBuilder {
                builder.addTransportType(transportType)
                return this
            }

            override fun build(): NetworkRequest {
                return builder.build()
            }
        }
    }
}
