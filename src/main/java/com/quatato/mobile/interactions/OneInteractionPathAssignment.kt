package com.quatato.mobile.interactions

import android.view.View

import java.util.Objects

import kotlin.text.trimIndent

/**
 * The model object representing the assignment of a URI Interaction path to a specific container.
 */
public class OneInteractionPathAssignment private constructor(
    public val interactionPath: OneInteractionPath?,
    public val view: View?
) {
    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // Both the path and the view must compare equal. Either one may be null, and null matches
        // only null.
        return other is OneInteractionPathAssignment
                && this.interactionPath == other.interactionPath
                && view == other.view
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Objects.hash tolerates null fields and hashes the same fields that equals compares.
        return Objects.hash(interactionPath, view)
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        // trimIndent strips the common indentation, giving one field per line in the output.
        return """
            OneInteractionPathAssignment(
                interactionPath='$interactionPath',
                view='$view'
            )
        """.trimIndent()
    }


    // -------------------------------------------------------------------------
    // region OneInteractionPathAssignment.Builder
    // -------------------------------------------------------------------------

    /**
     * The builder for the [OneInteractionPathAssignment] model object.
     */
    public class Builder() {
        // -------------------------------------------------------------------------
        // MARK: - Properties
        // -------------------------------------------------------------------------

        /**
         * The URI Interaction Path assigned to the container.
         */
        public var interactionPath: OneInteractionPath? = null

        /**
         * The view object the interaction path is assigned to.
         */
        public var view: View? = null


        // -------------------------------------------------------------------------
        // MARK: - Setter Methods
        // -------------------------------------------------------------------------

        /**
         * Sets the view's URI interaction path.
         *
         * @param interactionPath The interaction path value to assign to the container.
         */
        public fun interactionPath(interactionPath: OneInteractionPath?): Builder {
            // A null argument leaves the current path untouched, so a path set earlier cannot be
            // cleared through this call. If no path is ever set, build passes null to the
            // assignment.
            interactionPath?.let {
                this.interactionPath = interactionPath
            }
            return this
        }

        /**
         * Sets the view the interaction path is assigned to.
         *
         * @param view The [View] assigned to the element.
         */
        public fun view(view: View?): Builder {
            // Like interactionPath, a null view is ignored rather than clearing an earlier one.
            view?.let {
                this.view = view
            }
            return this
        }


        // -------------------------------------------------------------------------
        // MARK: - Build It
        // -------------------------------------------------------------------------

        /**
         * Builds the required [OneInteractionPathAssignment].
         *
         * @return An [OneInteractionPathAssignment] object created from the attributes of this [Builder]
         */
        public fun build(): OneInteractionPathAssignment = OneInteractionPathAssignment(interactionPath = this.interactionPath, view = this.view)
    }
    // endregion

}
