package com.quatato.android.infrastructure.features.interactions.fragments

import android.app.Activity

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.sdk.logging.Logger

/**
 * Implementation for a chained fragment locator. <A, F> is used for the acceptable activity types and <F> is used for the activity's nested fragment types.
 */
abstract class ChainFragmentLocator<A, F>(protected val logger: Logger = OneInternalProvider.getLogger()) : FragmentLocator<F> {

    /**
     * Never throws: a null activity, a missing locator or any exception all end in an empty list.
     */
    override fun findActive(activity: Activity?): List<F> {

        var result: List<F>? = null
        try {
            result = activity?.let {

                // Only the first link whose check passes is used, so the order of
                // getActivityFragmentLocators sets priority.
                val activityFragmentLocator = getActivityFragmentLocators().firstOrNull { it.canFindActiveFragments() }
                if (activityFragmentLocator == null) {
                    logger.log(InteractionCode.NO_FRAGMENTS_FOR_ACTIVITY, null, activity::class.java.simpleName)
                    // This returns from findActive itself, not just from the let block, so the
                    // nested step is skipped.
                    return emptyList()
                }

                // The cast to A is unchecked. A mismatched activity fails only once the link uses
                // it, and the catch below turns that into an empty list.
                val activityFragments = activityFragmentLocator.findActiveFragments(activity as A)

                //if there is a nested locator for the active fragment type, then go a level deep to discover nested fragments
                getNestedFragmentLocators().firstOrNull { it.canFindActiveFragments() }?.run {
                    // When a nested link exists, its combined results replace the activity-level
                    // list. Parents appear only if that link adds them itself.
                    val allNestedFragments = ArrayList<F>()
                    activityFragments.forEach {
                        allNestedFragments.addAll(findActiveFragments(it))
                    }
                    allNestedFragments
                } ?: run {
                    logger.log(InteractionCode.NO_NESTED_FRAGMENT_LOCATOR_FOUND)
                    activityFragments
                }
            }

            // The let block gives null only when activity is null.
            if (result == null) {
                result = emptyList()
            }
        } catch (e: Exception) {
            logger.error(e)
            result = emptyList()
        }
        return result ?: emptyList()
    }

    /**
     * A list of the supported activity class types with their respective link
     */
    protected abstract fun getActivityFragmentLocators(): List<FragmentLocatorLink<A, F>>

    /**
     * A list of the supported nested fragment class types with their respective link
     */
    protected abstract fun getNestedFragmentLocators(): List<FragmentLocatorLink<F, F>>

    /**
     * Link in the fragment instance and fragment linking within either an activity or a parent fragment
     */
    interface FragmentLocatorLink<F, T> {
        /**
         * Can the [F] type be supported?
         */
        fun canFindActiveFragments(): Boolean

        /**
         * Given the hosting fragment, find the fragment it is hosting.
         */
        fun findActiveFragments(fragment: F): List<T>
    }
}
