package com.quatato.android.api.interactions

import android.view.View
import java.util.Objects

/**
 * A mapping between an interaction path and an interactable view.
 *
 * Use this class when you want to connect a View to an interaction, by interaction path.
 *
 * Example: Maps a view interactionPath1 to your Button settings button.
 */
class OneInteractionPathAssignment private constructor(
    val interactionPath: OneInteractionPath?,
    val view: View?
) {
    /**
     * Both fields must match. Both are nullable, so two assignments built with nothing set are
     * equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        return other is OneInteractionPathAssignment
                && interactionPath == other.interactionPath
                && view == other.view
    }

    /**
     * Hashes the same two fields that equals compares, which keeps instances usable as set members
     * or map keys.
     */
    override fun hashCode(): Int = Objects.hash(interactionPath, view)

    override fun toString(): String {
        return """
            OneInteractionPathAssignment(
                interactionPath='$interactionPath',
                view='$view'
            )
        """.trimIndent()
    }

    /**
     * Builder class for creating a new OneInteractionPathAssignment.
     *
     * Use on a new OneInteractionPathAssignment.Builder() instance.
     */
    class Builder {

        /**
         * The definite interaction path.
         * A URI is expected as the unique value.
         */
        var interactionPath: OneInteractionPath? = null

        /**
         * The adopted interactable view.
         */
        var view: View? = null

        /**
         * Build the OneInteractionPathAssignment.
         */
        fun build() = OneInteractionPathAssignment(
            interactionPath = interactionPath,
            view = view
        )

        /**
         * Set the value of interactionPath.
         *
         * @param interactionPath The interaction path to assign the view to.
         */
        fun interactionPath(interactionPath: OneInteractionPath?): Builder {
            // A null argument keeps the previous path, so chained calls never erase an earlier
            // value. build() can still yield a null path if no path was ever given.
            if (interactionPath != null) this.interactionPath = interactionPath
            return this
        }

        /**
         * Set the value of view.
         *
         * @param view The view to be associated.
         */
        fun view(view: View?): Builder {
            // A null argument keeps the previous view, the same rule as interactionPath().
            if (view != null) this.view = view
            return this
        }
    }
}
