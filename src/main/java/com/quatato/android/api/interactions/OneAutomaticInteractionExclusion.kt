package com.quatato.android.api.interactions

import android.view.View
import java.util.Objects

/**
 * A class used to request manual exclusion of a view from the automatic interactions system.
 */
class OneAutomaticInteractionExclusion private constructor (
    val view: View?
) {

    /**
     * Two exclusions are equal when their views are equal, including both being null. hashCode
     * below hashes the same field so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is OneAutomaticInteractionExclusion && view == other.view
    }

    override fun hashCode(): Int = Objects.hash(view)

    override fun toString(): String {
        return """
            OneAutomaticInteractionExclusion(
                view='$view'
            )
        """.trimIndent()
    }

    /**
     * Builder class for creating a new OneAutomaticInteractionExclusion.
     *
     * Use on a new OneAutomaticInteractionExclusion.Builder() instance.
     */
    class Builder {

        /**
         * The to-be excluded View.
         */
        var view: View? = null

        /**
         * Build the OneAutomaticInteractionExclusion.
         */
        fun build() = OneAutomaticInteractionExclusion(
            view = view
        )

        /**
         * Set the value of view.
         *
         * @param view The view to exclude.
         */
        fun view(view: View?): Builder {
            // A null argument leaves the current view unchanged, so this method cannot clear it.
            // Assigning the view property directly still can.
            if (view != null) this.view = view
            return this
        }
    }
}
