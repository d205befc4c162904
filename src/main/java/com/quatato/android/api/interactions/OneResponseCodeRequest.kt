package com.quatato.android.api.interactions

import java.net.URI
import java.util.Objects

/**
 * Describes the interaction that should be used in the request of the interaction response
 */
class OneResponseCodeRequest private constructor(
    val interactionPath: OneInteractionPath = OneInteractionPath(URI.create("")),
    val responseCode: OneResponseCode = OneResponseCode(""),
) {
    /**
     * Both parts are data classes, so they compare by value. Two requests built from equal URIs
     * and equal code strings are therefore equal even when they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        return other is OneResponseCodeRequest
            && interactionPath == other.interactionPath
            && responseCode == other.responseCode
    }

    /**
     * Hashes the same fields that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = Objects.hash(interactionPath, responseCode)

    override fun toString(): String {
        return """
            OneResponseCodeRequest(
                interactionPath='$interactionPath',
                responseCode='$responseCode'
            )
        """.trimIndent()
    }

    /**
     * Builder class for creating a new OneResponseCodeRequest.
     *
     * Use on a new OneResponseCodeRequest.Builder() instance.
     */
    class Builder {

        /**
         * The definite interaction path.
         * A URI is expected as the unique value.
         */
        var interactionPath: OneInteractionPath = OneInteractionPath(URI.create(""))

        /**
         * Corresponds to the response_code attribute of an ONE Feed
         */
        var responseCode: OneResponseCode = OneResponseCode("")

        /**
         * Build the OneResponseCodeRequest.
         */
        fun build() = OneResponseCodeRequest(
            interactionPath = interactionPath,
            responseCode = responseCode
        )

        /**
         * Set the value of interactionPath.
         *
         * @param interactionPath The interaction path to request; ignored when null.
         */
        fun interactionPath(interactionPath: OneInteractionPath?): Builder {
            // A null argument keeps the current path. Because the builder starts from a non-null
            // default, build() never produces a request with a null path.
            if (interactionPath != null) this.interactionPath = interactionPath
            return this
        }

        /**
         * Set the value of responseCode.
         *
         * @param responseCode The response code to request; ignored when null.
         */
        fun responseCode(responseCode: OneResponseCode?): Builder {
            // A null argument keeps the current response code. The non-null default means the
            // request always carries a code object.
            if (responseCode != null) this.responseCode = responseCode
            return this
        }

    }
}
