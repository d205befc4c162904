/*
 * Holds four boolean switches for automatic tracking in an immutable class with a private
 * constructor, so instances come only from its Builder,
 * mxoAutomaticInteractionTrackingConfiguration or the companion copy. The Builder keeps each
 * switch as a nullable Boolean, so "not set" stays distinct from false until build maps it to
 * false. A Builder can be seeded from an existing configuration through builder() or copy, so a
 * block changes only the switches it touches. The class is not a data class, so equals, hashCode
 * and toString are written by hand, and all three cover the same four fields.
 */
package com.zalbetia.mxo.automatic

import java.util.Objects

public class MXOAutomaticInteractionTrackingConfiguration private constructor(
    val disableInteractionTracking: Boolean = false,
    val disableOutboundLinkTracking: Boolean = false,
    val disableWebViewInteractionTracking: Boolean = false,
    val usingCustomWebViewClient: Boolean = false
) {

    /**
     * Returns a Builder pre-filled with this instance's four values; building it unchanged yields
     * an equal configuration, so one with disableOutboundLinkTracking true rebuilds with it still
     * true.
     */
    public fun builder(): Builder {
        return Builder(this)
    }

    /**
     * Compares all four switches by value; it must list the same fields as hashCode so that equal
     * configurations hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is MXOAutomaticInteractionTrackingConfiguration &&
            disableInteractionTracking == other.disableInteractionTracking &&
            disableOutboundLinkTracking == other.disableOutboundLinkTracking &&
            disableWebViewInteractionTracking == other.disableWebViewInteractionTracking &&
            usingCustomWebViewClient == other.usingCustomWebViewClient
    }

    override fun hashCode(): Int {
        return Objects.hash(
            disableInteractionTracking,
            disableOutboundLinkTracking,
            disableWebViewInteractionTracking,
            usingCustomWebViewClient
        )
    }

    override fun toString(): String {
        // trimIndent strips the common leading indentation, giving a multi-line string with each
        // value in quotes and a trailing comma after the last field.
        return """
            MXOAutomaticInteractionTrackingConfiguration(
                disableInteractionTracking='$disableInteractionTracking',
                disableOutboundLinkTracking='$disableOutboundLinkTracking',
                disableWebViewInteractionTracking='$disableWebViewInteractionTracking',
                usingCustomWebViewClient='$usingCustomWebViewClient',
            )
        """.trimIndent()
    }

    public class Builder {

        // disableInteractionTracking

        private var disableInteractionTracking: Boolean?
        public fun disableInteractionTracking(disableInteractionTracking: Boolean?): Builder {
            // Passing null returns the switch to unset, which build turns into false.
            this.disableInteractionTracking = disableInteractionTracking
            return this
        }

        public fun getDisableInteractionTracking(): Boolean? {
            return disableInteractionTracking
        }

        public fun setDisableInteractionTracking(disableInteractionTracking: Boolean?) {
            this.disableInteractionTracking = disableInteractionTracking
        }

        // disableOutboundLinkTracking

        private var disableOutboundLinkTracking: Boolean?
        public fun disableOutboundLinkTracking(disableOutboundLinkTracking: Boolean?): Builder {
            this.disableOutboundLinkTracking = disableOutboundLinkTracking
            return this
        }

        public fun getDisableOutboundLinkTracking(): Boolean? {
            return disableOutboundLinkTracking
        }

        public fun setDisableOutboundLinkTracking(disableOutboundLinkTracking: Boolean?) {
            this.disableOutboundLinkTracking = disableOutboundLinkTracking
        }

        // disableWebViewInteractionTracking

        private var disableWebViewInteractionTracking: Boolean?
        public fun disableWebViewInteractionTracking(disableWebViewInteractionTracking: Boolean?): Builder {
            this.disableWebViewInteractionTracking = disableWebViewInteractionTracking
            return this
        }

        public fun getDisableWebViewInteractionTracking(): Boolean? {
            return disableWebViewInteractionTracking
        }

        public fun setDisableWebViewInteractionTracking(disableWebViewInteractionTracking: Boolean?) {
            this.disableWebViewInteractionTracking = disableWebViewInteractionTracking
        }

        // usingCustomWebViewClient

        private var usingCustomWebViewClient: Boolean?

        public fun getUsingCustomWebViewClient(): Boolean? {
            return usingCustomWebViewClient
        }

        public fun setUsingCustomWebViewClient(usingCustomWebViewClient: Boolean?) {
            this.usingCustomWebViewClient = usingCustomWebViewClient
        }

        public fun usingCustomWebViewClient(usingCustomWebViewClient: Boolean?): Builder {
            this.usingCustomWebViewClient = usingCustomWebViewClient
            return this
        }

        // Builder

        public constructor(configuration: MXOAutomaticInteractionTrackingConfiguration?) {
            // With a null configuration each safe call yields null, leaving all four switches
            // unset.
            this.disableInteractionTracking = configuration?.disableInteractionTracking
            this.disableOutboundLinkTracking = configuration?.disableOutboundLinkTracking
            this.disableWebViewInteractionTracking = configuration?.disableWebViewInteractionTracking
            this.usingCustomWebViewClient = configuration?.usingCustomWebViewClient
        }

        public constructor() : this(null)

        /**
         * Each unset switch becomes false; for example, a Builder where only
         * usingCustomWebViewClient(true) was called builds false, false, false, true.
         */
        public fun build(): MXOAutomaticInteractionTrackingConfiguration {
            return MXOAutomaticInteractionTrackingConfiguration(
                disableInteractionTracking = disableInteractionTracking ?: false,
                disableOutboundLinkTracking = disableOutboundLinkTracking ?: false,
                disableWebViewInteractionTracking = disableWebViewInteractionTracking ?: false,
                usingCustomWebViewClient = usingCustomWebViewClient ?: false,
            )
        }
    }

    public companion object {
        /**
         * JvmStatic lets Java call copy as a static method; block runs on a Builder seeded from
         * configuration, or with every switch unset when it is null, and the source is never
         * changed because its fields are vals.
         */
        @JvmStatic
        inline fun copy(
            configuration: MXOAutomaticInteractionTrackingConfiguration?,
            block: Builder.() -> Unit
        ): MXOAutomaticInteractionTrackingConfiguration {
            return Builder(configuration).apply(block).build()
        }
    }
}

public fun mxoAutomaticInteractionTrackingConfiguration(
    block: MXOAutomaticInteractionTrackingConfiguration.Builder.() -> Unit
): MXOAutomaticInteractionTrackingConfiguration {
    // Starts with every switch unset, so the result matches copy(null, block).
    return MXOAutomaticInteractionTrackingConfiguration.Builder().apply(block).build()
}
