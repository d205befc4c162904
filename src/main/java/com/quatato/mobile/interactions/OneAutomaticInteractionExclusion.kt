package com.quatato.mobile.interactions

import android.view.View

import java.util.Objects

import kotlin.text.trimIndent

/**
 * The model object representing exclusion of a container from being observed for automatic interaction.
 */
public class OneAutomaticInteractionExclusion private constructor(
    public val view: View?
) {
    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // Two exclusions are equal when their views compare equal; a null view matches only
        // another null view.
        return other is OneAutomaticInteractionExclusion
                && view == other.view
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Objects.hash accepts a null view and stays consistent with equals, so equal exclusions
        // hash alike.
        return Objects.hash(view)
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        // trimIndent removes the shared leading indentation so the output starts at column zero.
        return """
            OneAutomaticInteractionExclusion(
                view='$view'
            )
        """.trimIndent()
    }


    // -------------------------------------------------------------------------
    // region OneAutomaticInteractionExclusion.Builder
    // -------------------------------------------------------------------------

    /**
     * The builder for the [OneAutomaticInteractionExclusion] model object.
     */
    public class Builder {
        // -------------------------------------------------------------------------
        // MARK: - Properties
        // -------------------------------------------------------------------------

        /**
         * The view assigned to the exclusion.
         */
        public var view: View? = null


        // -------------------------------------------------------------------------
        // MARK: - View
        // -------------------------------------------------------------------------

        /**
         * The view assigned to the exclusion.
         *
         * @param view The view assigned to the exclusion
         * @return The object's [Builder]
         */
        public fun view(view: View?): Builder {
            // A null argument is ignored and the earlier view is kept, so this method cannot clear
            // a view. Assigning the public property directly can set it to null.
            view?.let {
                this.view = view
            }
            return this
        }


        // -------------------------------------------------------------------------
        // MARK: - Build It
        // -------------------------------------------------------------------------

        /**
         * Builds the required [OneAutomaticInteractionExclusion].
         *
         * @return An [OneAutomaticInteractionExclusion] object created from the attributes of this `Builder`
         */
        public fun build(): OneAutomaticInteractionExclusion = OneAutomaticInteractionExclusion(view = this.view)
    }
    // endregion

}
