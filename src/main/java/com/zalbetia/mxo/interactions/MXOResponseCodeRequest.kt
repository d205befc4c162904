/*
 * Pairs an interaction with the response code to send for it, built either directly or through the
 * mutable Builder. Setter calls on the Builder replace the interaction or code, and build copies
 * the current values into a new request. Because build does not reset anything, one Builder can
 * produce several requests.
 */
package com.zalbetia.mxo.interactions

import java.net.URI

/**
 * Request sending a response code for an interaction.
 */
public data class MXOResponseCodeRequest(
    val interaction: MXOInteraction = MXOInteraction(URI.create("")),
    val responseCode: MXOResponseCode = MXOResponseCode("")
) {
    public class Builder {
        public var interaction: MXOInteraction = MXOInteraction(URI.create(""))
        public var responseCode: MXOResponseCode = MXOResponseCode("")

        /**
         * A null argument leaves the previous interaction in place; returns this for chaining.
         */
        public fun interaction(interaction: MXOInteraction?): Builder {
            if (interaction != null) {
                this.interaction = interaction
            }
            return this
        }

        /**
         * Null is skipped the same way, so the default code from the field survives.
         */
        public fun responseCode(responseCode: MXOResponseCode?): Builder {
            if (responseCode != null) {
                this.responseCode = responseCode
            }
            return this
        }

        public fun build(): MXOResponseCodeRequest {
            return MXOResponseCodeRequest(
                interaction = interaction,
                responseCode = responseCode
            )
        }
    }
}
