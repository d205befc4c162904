package com.zalbetia.mxo.internal.network.http

import kotlinx.serialization.Serializable

/**
 * HTTP headers REST API request or response.
 *
 * @constructor Creates [Headers] from a [Map] of key-value pairs.
 */
@Serializable(with = HeadersSerializer::class)
public class Headers(
    m: Map<String, String> = emptyMap()
) : Map<String, String> by HashMap(m) {

    public companion object {

        /**
         * An empty set of [Headers].
         */
        public val EMPTY = Headers(emptyMap())
    }

    /**
     * Creates a [Headers.Builder] with the map of key-value pairs.
     */
    public fun builder(): Builder {
        // The builder works on its own copy, so edits through it never change this instance.
        return Builder(this)
    }

    /**
     * [Headers.Builder] for the [Headers] class.
     */
    public class Builder(
        map: Map<String, String> = emptyMap()
    ) {

        /**
         * Copied so the source map, which may be a Headers, is never mutated.
         */
        private val headers = map.toMutableMap()

        /**
         * Builds an [Headers] from this instance.
         */
        public fun build(): Headers {
            // Headers copies the map again, so later builder calls do not alter headers already
            // built.
            return Headers(headers)
        }

        /**
         * Sets a HTTP header by its [key] and [value].
         *
         * @param key The [String] name of the header to set.
         * @param value The [String] value of the header to set.
         *
         * @return This [Headers.Builder] for chaining.
         */
        public fun header(
            key: String,
            value: String = ""
        ): Builder {
            // Keys are case-sensitive: a lower-case name adds a second entry instead of replacing
            // the existing one.
            headers[key] = value
            return this
        }

        /**
         * Removes a HTTP header from the map by its [key].
         *
         * @param key The [String] name of the header to remove.
         *
         * @return This [Headers.Builder] for chaining.
         */
        public fun removeHeader(key: String): Builder {
            // Removing a key that is not present leaves the map unchanged.
            headers.remove(key)
            return this
        }
    }
}
