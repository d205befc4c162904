package com.quatato.mobile.codeless

import java.util.Objects

/**
 * Configures webview and codeless button-tap tracking.
 *
 * @property disableCodelessInteractionTracking Whether codeless button navigations are
 *  disabled. If this flag is `false`, `onClick` events will be sent. Default `false`.
 * @property disableOutboundLinkTracking Whether codeless outbound link tracking is
 *  disabled. If this flag is `false`, codeless `external dropoff` tracking is enabled.
 *  Otherwise, no codeless external dropoff is tracked. Default `false`.
 * @property disableWebViewInteractionTracking Whether tracking hyperlinks within web view
 *  is disabled. If this flag is `true`, an outbound hyperlink from an in app WebView
 *  will not be tracked. Default `false`.
 */
@Suppress("MemberVisibilityCanBePrivate")
class OneCodelessInteractionTrackingConfiguration private constructor(
        val disableCodelessInteractionTracking: Boolean = false,
        val disableOutboundLinkTracking: Boolean = false,
        val disableWebViewInteractionTracking: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        return other is OneCodelessInteractionTrackingConfiguration &&
               disableCodelessInteractionTracking == other.disableCodelessInteractionTracking &&
               disableOutboundLinkTracking == other.disableOutboundLinkTracking &&
               disableWebViewInteractionTracking == other.disableWebViewInteractionTracking
    }

    /**
     * Hashes the same three flags that equals compares. A flag added to one must be added to the
     * other, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        return Objects.hash(
                disableCodelessInteractionTracking,
                disableOutboundLinkTracking,
                disableWebViewInteractionTracking
        )
    }

    override fun toString(): String {
        // trimIndent strips the shared leading indentation, so the output starts at column zero
        // with each flag value quoted.
        return """
            OneCodelessInteractionTrackingConfiguration(
                disableCodelessInteractionTracking='$disableCodelessInteractionTracking',
                disableOutboundLinkTracking='$disableOutboundLinkTracking',
                disableWebViewInteractionTracking='$disableWebViewInteractionTracking'
            )
        """.trimIndent()
    }

    /**
     * Be sure to make use of the [Builder] class to automate your object creation
     */
    class Builder {

        var disableCodelessInteractionTracking: Boolean? = false
        var disableOutboundLinkTracking: Boolean? = false
        var disableWebViewInteractionTracking: Boolean? = false

        /**
         * A null in any field, set through a setter below, becomes false here, so an explicit null
         * acts the same as never setting the flag.
         */
        fun build() : OneCodelessInteractionTrackingConfiguration {
            // The constructor is private, so outside code gets an instance only through this call.
            return OneCodelessInteractionTrackingConfiguration(
                    disableCodelessInteractionTracking ?: false,
                    disableOutboundLinkTracking ?: false,
                    disableWebViewInteractionTracking ?: false
            )
        }

        /**
         * Returns this builder so calls can chain. Null is accepted, and build treats it as false.
         */
        fun disableCodelessInteractionTracking(disableCodelessInteractionTracking: Boolean?) : Builder {
            this.disableCodelessInteractionTracking = disableCodelessInteractionTracking
            return this
        }

        fun disableOutboundLinkTracking(disableOutboundLinkTracking: Boolean?) : Builder {
            this.disableOutboundLinkTracking = disableOutboundLinkTracking
            return this
        }

        fun disableWebViewInteractionTracking(disableWebViewInteractionTracking: Boolean?) : Builder {
            this.disableWebViewInteractionTracking = disableWebViewInteractionTracking
            return this
        }
    }
}
