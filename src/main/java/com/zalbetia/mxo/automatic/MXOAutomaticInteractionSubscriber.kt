/*
 * Collects optional response, error and failure callbacks together with a target stored as Any.
 * The Builder's overloads accept either Kotlin function types or java.util.function.Consumer
 * instances, and its interaction overloads accept an MXOInteraction, an Activity or a Fragment.
 * Consumers are adapted into lambdas, so the built object holds only function types. Unlike the
 * other builders here, every chained method overwrites with null too. The top-level function
 * applies a block to a new Builder and builds it.
 */
package com.zalbetia.mxo.automatic

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.MXOErrorApi
import com.zalbetia.mxo.MXOErrorSdk
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import java.util.function.Consumer

/**
 * Callbacks for the response, error and failure of automatic interactions.
 */
public data class MXOAutomaticInteractionSubscriber(
    val onResponse: ((MXOInteractionResponse) -> Unit)? = null,
    val onError: ((MXOErrorSdk) -> Unit)? = null,
    val onFailure: ((MXOErrorApi) -> Unit)? = null,
    internal val interaction: Any? = null // MXOInteraction, Activity or Fragment
) {

    public class Builder {

        private var onResponse: ((MXOInteractionResponse) -> Unit)? = null
        private var onError: ((MXOErrorSdk) -> Unit)? = null
        private var onFailure: ((MXOErrorApi) -> Unit)? = null
        /**
         * Only the three typed interaction overloads write this field, which limits it to those
         * types or null; each call replaces the previous target, so the last one wins.
         */
        private var interaction: Any? = null // MXOInteraction, Activity or Fragment

        public fun build(): MXOAutomaticInteractionSubscriber {
            return MXOAutomaticInteractionSubscriber(
                interaction = interaction,
                onResponse = onResponse,
                onError = onError,
                onFailure = onFailure,
            )
        }

        /**
         * A bare null literal matches all three interaction overloads and is ambiguous in Kotlin;
         * callers must pass a typed null, and that clears the target.
         */
        public fun interaction(interaction: MXOInteraction?): Builder {
            this.interaction = interaction
            return this
        }

        public fun onError(onError: ((MXOErrorSdk) -> Unit)?): Builder {
            this.onError = onError
            return this
        }

        public fun onFailure(onFailure: ((MXOErrorApi) -> Unit)?): Builder {
            this.onFailure = onFailure
            return this
        }

        public fun onResponse(onResponse: ((MXOInteractionResponse) -> Unit)?): Builder {
            this.onResponse = onResponse
            return this
        }

        public fun interaction(interaction: Activity?): Builder {
            this.interaction = interaction
            return this
        }

        public fun onError(onError: Consumer<MXOErrorSdk>?): Builder {
            // Wraps the Consumer in a lambda that forwards each error to accept; a null Consumer
            // clears the callback instead of keeping the old one.
            this.onError = onError?.let { handler ->
                { error: MXOErrorSdk -> handler.accept(error) }
            }
            return this
        }

        public fun onFailure(onFailure: Consumer<MXOErrorApi>?): Builder {
            this.onFailure = onFailure?.let { handler ->
                { error: MXOErrorApi -> handler.accept(error) }
            }
            return this
        }

        public fun onResponse(onResponse: Consumer<MXOInteractionResponse>?): Builder {
            // Passing the same Consumer twice creates two distinct wrapper lambdas, so built
            // subscribers compare unequal on this field even though the handler is the same.
            this.onResponse = onResponse?.let { handler ->
                { response: MXOInteractionResponse -> handler.accept(response) }
            }
            return this
        }

        public fun interaction(interaction: Fragment?): Builder {
            this.interaction = interaction
            return this
        }
    }
}

public fun mxoAutomaticInteractionSubscriber(
    block: MXOAutomaticInteractionSubscriber.Builder.() -> Unit
): MXOAutomaticInteractionSubscriber {
    return MXOAutomaticInteractionSubscriber.Builder().apply(block).build()
}
