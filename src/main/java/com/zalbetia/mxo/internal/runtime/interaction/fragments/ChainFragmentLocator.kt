package com.zalbetia.mxo.internal.runtime.interaction.fragments

import android.app.Activity

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * An implementation of [FragmentLocator] chain responsibility pattern that selects the right
 * implementation of [FragmentLocatorLink] for the available Fragment library version
 */
abstract class ChainFragmentLocator<A : Any, F : Any>(
    protected val logger: Logger
) : FragmentLocator<F> {

    /**
     * Never throws: a null activity, no matching activity link or any exception gives an empty
     * list. The cast to A is unchecked, so a mismatched activity fails at the link call and is
     * caught below.
     */
    override fun findActive(activity: Activity?): List<F> {
        return try {
            var fragments: List<F>? = null

            activity?.let { remainingActivity ->
                fragments = getActivityFragmentLocators()
                    .firstOrNull { it.canFindActiveFragments() }
                    ?.findActiveFragments(remainingActivity as A)

                // Null means no activity link passed its check. An empty list from a link is not
                // null and still goes through the nested step.
                fragments ?: run {
                    logger.log(
                        SystemCodeInteraction.NO_FRAGMENTS_FOR_ACTIVITY,
                        null,
                        remainingActivity.javaClass.simpleName
                    )
                    // Returns from findActive itself, skipping the nested step.
                    return emptyList()
                }

                // With no matching nested link, the top-level fragments are returned as found and
                // only a log entry is written.
                getNestedFragmentLocators()
                    .firstOrNull { it.canFindActiveFragments() }
                    ?.run {
                        // Each top-level fragment becomes its descendants followed by itself.
                        // Example: [A, B], where A holds child C, becomes [C, A, B].
                        fragments = fragments?.flatMap { findActiveFragments(it) }
                    }
                    ?: logger.log(SystemCodeInteraction.NO_NESTED_FRAGMENT_LOCATOR_FOUND)
            }

            fragments ?: emptyList()
        } catch (e: Exception) {
            // Errors from any link or the cast end here as an empty list.
            logger.error(e)

            emptyList()
        }
    }

    /**
     * Returns a list of [FragmentLocatorLink]s that finds fragments associated with [Activity] [A]. The first
     * [FragmentLocatorLink] that [canFindActiveFragments] is used.
     */
    protected abstract fun getActivityFragmentLocators(): List<FragmentLocatorLink<A, F>>

    /**
     * Returns a list of [FragmentLocatorLink]s that finds nested fragments associated with [Fragment] [F]. The first
     * [FragmentLocatorLink] that [canFindActiveFragments] is used.
     */
    protected abstract fun getNestedFragmentLocators(): List<FragmentLocatorLink<F, F>>

    /**
     * Represents a link in the chain. One implementation of [FragmentLocatorLink] for each Fragment library version
     */
    interface FragmentLocatorLink<F, T : Any> {
        /**
         * True if [findActiveFragments] can answer active fragments with this Fragment library version, false otherwise
         */
        fun canFindActiveFragments(): Boolean

        /**
         * Finds and return the active fragments
         */
        fun findActiveFragments(input: F?): List<T>
    }
}
