/*
 * Pairs an optional interaction with an optional Android view as an immutable value. The value is
 * assembled either through the mutable Builder or through mxoAutomaticInteractionAssignment, which
 * runs its block on a fresh Builder and then calls build once. For each field the Builder offers a
 * chained method that ignores null and keeps the earlier value, and a setter that overwrites the
 * field even with null.
 */
package com.zalbetia.mxo.automatic

import android.view.View
import com.zalbetia.mxo.interactions.MXOInteraction

public data class MXOAutomaticInteractionAssignment(
    val interaction: MXOInteraction?,
    val view: View?
) {

    public class Builder {

        private var interaction: MXOInteraction? = null
        private var view: View? = null

        public fun build(): MXOAutomaticInteractionAssignment {
            return MXOAutomaticInteractionAssignment(
                interaction = interaction,
                view = view
            )
        }

        public fun getInteraction(): MXOInteraction? {
            return interaction
        }

        public fun getView(): View? {
            return view
        }

        public fun interaction(interaction: MXOInteraction?): Builder {
            // A null argument leaves any interaction set earlier in place; setInteraction is the
            // way to clear it.
            interaction?.let { interaction ->
                this.interaction = interaction
            }
            return this
        }

        public fun setInteraction(interaction: MXOInteraction?) {
            this.interaction = interaction
        }

        public fun setView(view: View?) {
            this.view = view
        }

        public fun view(view: View?): Builder {
            // A null argument keeps the earlier view, so chaining view(a).view(null) still builds
            // with a.
            view?.let { view ->
                this.view = view
            }
            return this
        }
    }
}

public fun mxoAutomaticInteractionAssignment(
    block: MXOAutomaticInteractionAssignment.Builder.() -> Unit
): MXOAutomaticInteractionAssignment {
    return MXOAutomaticInteractionAssignment.Builder().apply(block).build()
}
