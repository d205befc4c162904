package com.quatato.android.api.codeless

import java.util.Objects

import kotlin.text.trimIndent

/**
 * Configuration options for tracking link and other interactions in your app.
 *
 * @property disableCodelessInteractionTracking Used to enable/disable View interaction tracking.
 * Default is to enable interaction tracking.
 *
 * @property disableOutboundLinkTracking Used to enable/disable outbound link tracking.
 * Default is to enable link tracking.
 *
 * @property disableWebViewInteractionTracking Used to enable/disable web view interaction
 * tracking. Default is to enable WebView tracking.
 */
class OneCodelessInteractionTrackingConfiguration
/**
 * The constructor is private, so instances come only from Builder, which always passes all three
 * values and so never relies on these defaults.
 */
private constructor(
    val disableCodelessInteractionTracking: Boolean = false,
    val disableOutboundLinkTracking: Boolean = false,
    val disableWebViewInteractionTracking: Boolean = false
) {
    /**
     * Builder for creating an instance of
     * [OneCodelessInteractionTrackingConfiguration].
     *
     * @property disableCodelessInteractionTracking Used to enable/disable View interaction tracking.
     * Default is to enable interaction tracking.
     * @property disableOutboundLinkTracking Used to enable/disable outbound link tracking.
     * Default is to enable link tracking.
     * @property disableWebViewInteractionTracking Used to enable/disable web view interaction
     * tracking. Default is to enable WebView tracking.
     */
    class Builder {
        /**
         * Each setter returns the same Builder through apply, so calls can be chained before
         * build().
         */
        fun disableCodelessInteractionTracking(disableCodelessInteractionTracking: Boolean?) = apply {
            this.disableCodelessInteractionTracking = disableCodelessInteractionTracking
        }

        fun disableOutboundLinkTracking(disableOutboundLinkTracking: Boolean?) = apply {
            this.disableOutboundLinkTracking = disableOutboundLinkTracking
        }

        fun disableWebViewInteractionTracking(disableWebViewInteractionTracking: Boolean?) = apply {
            this.disableWebViewInteractionTracking = disableWebViewInteractionTracking
        }

        /**
         * These are public and nullable, so callers can assign them directly, including null,
         * without going through the chained setters.
         */
        var disableCodelessInteractionTracking: Boolean? = false
        var disableOutboundLinkTracking: Boolean? = false
        var disableWebViewInteractionTracking: Boolean? = false

        /**
         * A null in any field becomes false here, so passing null to a setter leaves that tracking
         * enabled, the same as never calling it.
         */
        fun build(): OneCodelessInteractionTrackingConfiguration = OneCodelessInteractionTrackingConfiguration(
            disableCodelessInteractionTracking ?: false,
            disableOutboundLinkTracking ?: false,
            disableWebViewInteractionTracking ?: false
        )

    }
    /**
     * Compute equality for the configuration properties.
     */
    override fun equals(other: Any?): Boolean =
        if (other is OneCodelessInteractionTrackingConfiguration) disableCodelessInteractionTracking == other.disableCodelessInteractionTracking &&
                disableOutboundLinkTracking == other.disableOutboundLinkTracking &&
                disableWebViewInteractionTracking == other.disableWebViewInteractionTracking
        else false

    /**
     * Compute the hash code using the configuration properties.
     */
    override fun hashCode(): Int =
        Objects.hash(disableCodelessInteractionTracking, disableOutboundLinkTracking, disableWebViewInteractionTracking)

    // trimIndent drops the leading and trailing blank lines and the shared indentation, leaving a
    // multi-line string.
    override fun toString(): String =
        """
            OneCodelessInteractionTrackingConfiguration(
                disableCodelessInteractionTracking='$disableCodelessInteractionTracking',
                disableOutboundLinkTracking='$disableOutboundLinkTracking',
                disableWebViewInteractionTracking='$disableWebViewInteractionTracking'
            )
        """.trimIndent()

}
