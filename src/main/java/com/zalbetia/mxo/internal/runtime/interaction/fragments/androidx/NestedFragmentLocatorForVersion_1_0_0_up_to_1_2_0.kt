package com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx

import androidx.fragment.app.Fragment

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

import java.lang.reflect.Method

/**
 * [FragmentLocatorLink] of a [Fragment] for AndroidX Fragment 1.0.0 to 1.1.0
 */
class NestedFragmentLocatorForVersion_1_0_0_up_to_1_2_0(
    private val logger: Logger
) : ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment> {

    /**
     * VERSION only labels log entries.
     */
    private companion object {
        private const val VERSION = "Version 1.0.0 to 1.1.0"
    }

    /**
     * Requires getActiveFragments on the manager implementation class, a mChildFragmentManager field
     * of that type and getChildFragmentManager returning FragmentManager. Only the three caught
     * exception types become false; others reach the caller.
     */
    override fun canFindActiveFragments(): Boolean {
        return try {
            // Check method in FragmentManagerImpl (f0): getActiveFragments()
            val fragmentManagerImplClass = Class.forName("androidx.fragment.app.FragmentManagerImpl")
            // The result is discarded; a missing method throws NoSuchMethodException, which is the
            // check.
            fragmentManagerImplClass.getDeclaredMethod("getActiveFragments")
            // Check field in Fragment: mChildFragmentManager: FragmentManagerImpl
            val fragmentClass = Fragment::class.java
            // The field type is matched by name, so child managers are expected to be instances
            // of the class found above that getActiveFragments can be invoked on.
            val hasChildFragmentManagerField = fragmentClass
                .getDeclaredField("mChildFragmentManager")
                .type
                .name == fragmentManagerImplClass.name

            // Checking method in Fragment: getChildFragmentManager(): FragmentManager
            val hasGetChildFragmentManagerMethod = fragmentClass
                .getDeclaredMethod("getChildFragmentManager")
                .returnType
                .name == "androidx.fragment.app.FragmentManager"

            hasChildFragmentManagerField && hasGetChildFragmentManagerMethod
        } catch (e: NoSuchMethodException) {
            logger.log(
                SystemCodeInteraction.FRAGMENT_DETECTION_METHOD_NOT_FOUND,
                e,
                VERSION,
            )
            false
        } catch (e: NoSuchFieldException) {
            logger.log(
                SystemCodeInteraction.FRAGMENT_DETECTION_FIELD_NOT_FOUND,
                e,
                VERSION,
            )
            false
        } catch (e: ClassNotFoundException) {
            logger.log(
                SystemCodeInteraction.FRAGMENT_DETECTION_CLASS_NOT_FOUND,
                e,
                VERSION,
            )
            false
        }
    }

    /**
     * The methods are looked up once and reused for the whole recursion. Any failure anywhere in
     * the tree discards partial results and returns an empty list.
     */
    override fun findActiveFragments(fragment: Fragment?): List<Fragment> {
        return try {
            // Solving getChildFragmentManager(): FragmentManager through reflection
            val fragmentClass = Fragment::class.java
            val getChildFragmentManagerMethod = fragmentClass.getDeclaredMethod("getChildFragmentManager")
            getChildFragmentManagerMethod.isAccessible = true

            // Solving getActiveFragments() from FragmentManagerImpl (f0) through reflection
            val fragmentManagerImplClass = Class.forName("androidx.fragment.app.FragmentManagerImpl")
            val getActiveFragmentMethod = fragmentManagerImplClass.getDeclaredMethod("getActiveFragments")
            getActiveFragmentMethod.isAccessible = true

            findActiveFragments(
                fragment = fragment,
                getChildFragmentManagerMethod = getChildFragmentManagerMethod,
                getActiveFragmentMethod = getActiveFragmentMethod
            )
        } catch (e: Exception) {
            logger.log(
                SystemCodeInteraction.FRAGMENT_FIND_ERROR,
                e,
                VERSION,
            )
            emptyList()
        }
    }

    /**
     * Depth-first walk that collects into one shared list and adds children before their parent.
     * Recursion depth equals nesting depth.
     */
    private fun findActiveFragments(
        fragment: Fragment?,
        getChildFragmentManagerMethod: Method,
        getActiveFragmentMethod: Method,
        list: MutableList<Fragment> = mutableListOf()
    ): List<Fragment> {
        // A null fragment adds nothing; on the top call the result is then empty.
        if (fragment != null) {
            // The child manager must accept getActiveFragments from FragmentManagerImpl;
            // otherwise invoke throws and the public overload returns an empty list.
            getActiveFragmentMethod
                .invoke(getChildFragmentManagerMethod.invoke(fragment)).convertObjectToList<Fragment>()
                .forEach { findActiveFragments(it, getChildFragmentManagerMethod, getActiveFragmentMethod, list) }

            // Added after its descendants, so for A with child C the list is [C, A].
            list.add(fragment)
        }

        return list
    }
}
