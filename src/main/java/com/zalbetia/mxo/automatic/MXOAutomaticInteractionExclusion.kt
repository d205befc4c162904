/*
 * Wraps an optional view in an immutable exclusion value. It is built by the mutable Builder or by
 * mxoAutomaticInteractionExclusion, which runs its block on a new Builder and then builds the
 * result.
 */
package com.zalbetia.mxo.automatic

import android.view.View

/**
 * An exclusion rule holding a [View] that should be excluded from automatic interaction tracking.
 */
public data class MXOAutomaticInteractionExclusion(
    val view: View?
) {

    public class Builder {

        private var view: View? = null

        public fun build(): MXOAutomaticInteractionExclusion {
            return MXOAutomaticInteractionExclusion(
                view = view
            )
        }

        public fun getView(): View? {
            return view
        }

        public fun setView(view: View?) {
            this.view = view
        }

        public fun view(view: View?): Builder {
            // A null argument keeps the earlier view; setView(null) clears it.
            view?.let { v ->
                this.view = v
            }
            return this
        }
    }
}

public fun mxoAutomaticInteractionExclusion(
    block: MXOAutomaticInteractionExclusion.Builder.() -> Unit
): MXOAutomaticInteractionExclusion {
    return MXOAutomaticInteractionExclusion.Builder().apply(block).build()
}
