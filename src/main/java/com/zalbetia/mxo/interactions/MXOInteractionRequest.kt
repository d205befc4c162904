/*
 * Carries an interaction URI plus string properties for a request, built either directly or
 * through the mutable Builder. The Builder starts from the same defaults as the constructor, takes
 * possibly-null values without clearing fields, and passes them to the constructor in build.
 */
package com.zalbetia.mxo.interactions

import java.net.URI

/**
 * Request for an interaction, with optional properties.
 */
public data class MXOInteractionRequest(
    val interaction: MXOInteraction = MXOInteraction(URI.create("/")),
    val properties: Map<String, String>? = emptyMap(),
) {
    public class Builder {
        public var interaction: MXOInteraction = MXOInteraction(URI.create("/"))
        public var properties: Map<String, String> = emptyMap()

        /**
         * A null argument is ignored and the current value, initially the "/" URI, is kept;
         * returns this so calls chain.
         */
        public fun interaction(interaction: MXOInteraction?): Builder {
            if (interaction != null) {
                this.interaction = interaction
            }
            return this
        }

        /**
         * Null keeps the current map, so build always passes a non-null map even though the
         * constructor accepts null.
         */
        public fun properties(properties: Map<String, String>?): Builder {
            if (properties != null) {
                this.properties = properties
            }
            return this
        }

        public fun build(): MXOInteractionRequest {
            return MXOInteractionRequest(
                interaction = interaction,
                properties = properties,
            )
        }
    }
}
