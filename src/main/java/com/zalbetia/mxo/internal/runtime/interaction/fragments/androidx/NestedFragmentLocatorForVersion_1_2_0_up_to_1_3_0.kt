/*
 * Collects a fragment together with all fragments nested under it by reflectively calling
 * getActiveFragments on each fragment's child manager, recursing depth-first.
 * canFindActiveFragments only checks that both methods exist. findActiveFragments resolves them
 * once per call and hands them to the private recursive overload, which appends into one shared
 * list. Any failure during the walk is logged and the whole result becomes an empty list.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

import java.lang.reflect.Method

/**
 * [FragmentLocatorLink] of a [Fragment] for AndroidX Fragment 1.2.0 up to 1.3.0
 */
class NestedFragmentLocatorForVersion_1_2_0_up_to_1_3_0(
    private val logger: Logger
) : ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment> {

    private companion object {
        private const val VERSION = "Version 1.2.0"
    }

    override fun canFindActiveFragments(): Boolean {
        return try {
            // Check if FragmentManager: getActiveFragments() exists
            FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
            // Check if Fragment: getChildFragmentManager() exists
            Fragment::class.java.getDeclaredMethod("getChildFragmentManager")

            // Reached only if both lookups returned; return types are not compared, unlike in the
            // activity links.
            true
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
     * The chain calls this once per top-level fragment and flattens the results, so each top-level
     * fragment appears in its own output.
     */
    override fun findActiveFragments(fragment: Fragment?): List<Fragment> {
        return try {
            // Solving getActiveFragments() from FragmentManager through reflection
            val getActiveFragmentMethod = FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
            getActiveFragmentMethod.isAccessible = true

            // Solving getChildFragmentManager(): FragmentManager through reflection
            val getChildFragmentManagerMethod = Fragment::class.java
                .getDeclaredMethod("getChildFragmentManager")
            getChildFragmentManagerMethod.isAccessible = true

            // A throw at any depth discards the fragments already gathered.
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
     * The default list is created only by the first call, and recursive calls pass the same list
     * down.
     */
    private fun findActiveFragments(
        fragment: Fragment?,
        getChildFragmentManagerMethod: Method,
        getActiveFragmentMethod: Method,
        list: MutableList<Fragment> = mutableListOf()
    ): List<Fragment> {
        // A null fragment adds nothing and triggers no reflection.
        if (fragment != null) {
            getActiveFragmentMethod
                .invoke(getChildFragmentManagerMethod.invoke(fragment)).convertObjectToList<Fragment>()
                .forEach { findActiveFragments(it, getChildFragmentManagerMethod, getActiveFragmentMethod, list) }

            // Each fragment is added after its children, giving post-order: a parent P with
            // children C1 (holding G) and C2 yields [G, C1, C2, P].
            list.add(fragment)
        }

        return list
    }
}
