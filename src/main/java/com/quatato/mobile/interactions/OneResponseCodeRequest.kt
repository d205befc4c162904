package com.quatato.mobile.interactions

import java.net.URI
import java.util.Objects

import kotlin.text.trimIndent

/**
 * A struct that wraps up a few arguments, specifically: an interaction path and response code.
 */
public class OneResponseCodeRequest private constructor(
    public val interactionPath: OneInteractionPath? = OneInteractionPath(value = URI.create("")),
    public val responseCode: OneResponseCode? = OneResponseCode(value = "")
) {
    /**
     * Path and code are compared through their own equals, so two requests with equal values are
     * equal even when they are separate instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is OneResponseCodeRequest
                && this.interactionPath == other.interactionPath
                && responseCode == other.responseCode
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal requests land in the same hash
        // bucket.
        return Objects.hash(interactionPath, responseCode)
    }

    override fun toString(): String {
        // The output shows each field's own toString inside quotes, with one field per line after
        // trimIndent.
        return """
            OneResponseCodeRequest(
                interactionPath='$interactionPath',
                responseCode='$responseCode'
            )
        """.trimIndent()
    }


    // -------------------------------------------------------------------------
    // region OneResponseCodeRequest.Builder
    // -------------------------------------------------------------------------

    /**
     * The builder for the [OneResponseCodeRequest] model object.
     */
    public class Builder {
        // -------------------------------------------------------------------------
        // MARK: - Properties
        // -------------------------------------------------------------------------

        /**
         * The interaction path.
         */
        public var interactionPath: OneInteractionPath = OneInteractionPath(value = URI.create(""))

        /**
         * The response code.
         */
        public var responseCode: OneResponseCode = OneResponseCode(value = "")


        // -------------------------------------------------------------------------
        // MARK: - No-Args Constructor
        // -------------------------------------------------------------------------

        public constructor()


        // -------------------------------------------------------------------------
        // MARK: - Setter Methods
        // -------------------------------------------------------------------------

        /**
         * Sets the interaction path.
         *
         * @param interactionPath The desired [OneInteractionPath].
         * @return A [Builder]
         */
        public fun interactionPath(interactionPath: OneInteractionPath?): Builder {
            // A null argument keeps the current value. Because the builder property is non-null,
            // build always passes a non-null path even if this method is never called.
            interactionPath?.let {
                this.interactionPath = interactionPath
            }
            return this
        }

        /**
         * Sets the response code.
         *
         * @param responseCode The desired [OneResponseCode].
         * @return A [Builder]
         */
        public fun responseCode(responseCode: OneResponseCode?): Builder {
            // Null is ignored here as well, so the request always carries a response code, either
            // the builder's default or the last non-null one given.
            responseCode?.let {
                this.responseCode = responseCode
            }
            return this
        }


        // -------------------------------------------------------------------------
        // MARK: - Build It
        // -------------------------------------------------------------------------

        /**
         * Builds the required [OneResponseCodeRequest].
         *
         * @return A [OneResponseCodeRequest] object created from the attributes of this [Builder]
         */
        public fun build(): OneResponseCodeRequest = OneResponseCodeRequest(interactionPath = interactionPath, responseCode = responseCode)
    }
    // endregion

}
