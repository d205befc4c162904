/*
 * Walks the whole tree of fragments below one fragment, reading each one's child manager through
 * getChildFragmentManager and that manager's active children through FragmentManager's
 * getActiveFragments, recursing into every child. ChainFragmentLocator calls findActiveFragments
 * once per fragment found in the activity and joins the results. Method objects are resolved once
 * per public call and shared, with one output list, across the recursion.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil

import java.lang.reflect.Method

/**
 * This handles the details of locating any nested fragments hosted in an activity that has a dependency on
 * an androidx library version from 1.2.0 to 1.3.0.
 */
object NestedFragmentLocatorForVersion_1_2_0_to_1_3_0 : ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment> {

    /**
     * Label passed to every log call in this object.
     */
    private const val version = "Version 1.2.0"

    override fun canFindActiveFragments(): Boolean {

        return try {
            // Both methods must be declared directly on their classes; the results are discarded
            // and only the absence of NoSuchMethodException counts, with no return type checked.
            FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
            Fragment::class.java.getDeclaredMethod("getChildFragmentManager")
            true
        } catch (e: NoSuchMethodException) {
            // Any exception not caught here reaches the caller.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_METHOD_NOT_FOUND, e, version)
            false
        } catch (e: NoSuchFieldException) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_FIELD_NOT_FOUND, e, version)
            false
        } catch (e: ClassNotFoundException) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_CLASS_NOT_FOUND, e, version)
            false
        }
    }

    override fun findActiveFragments(fragment: Fragment): List<Fragment> {

        return try {
            val activeFragmentsMethod = FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
            // Lets invoke reach both methods whatever their declared visibility.
            activeFragmentsMethod.isAccessible = true

            val childManagerMethod = Fragment::class.java.getDeclaredMethod("getChildFragmentManager")
            childManagerMethod.isAccessible = true

            // Arguments go in the order the private overload declares: active-fragments method
            // first, child-manager method second.
            findActiveFragments(fragment, activeFragmentsMethod, childManagerMethod)
        } catch (e: Exception) {
            // An exception anywhere in the recursion drops all partial results and returns an
            // empty list.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, e, version)
            emptyList()
        }
    }

    /**
     * found is shared by every recursive call; children are added before their parent. Example: A
     * holding B and C, with C holding E, gives [B, E, C, A] when B is listed before C.
     */
    private fun findActiveFragments(fragment: Fragment?, activeFragmentsMethod: Method, childManagerMethod: Method, found: MutableList<Fragment> = ArrayList()): List<Fragment> {
        // A null fragment is skipped and adds nothing.
        fragment?.let {
            // Gets the fragment's child manager, then that manager's active fragments, in one
            // chained invocation.
            val childFragments = ObjectConversionsUtil.convertObjectToList<Fragment>(activeFragmentsMethod.invoke(childManagerMethod.invoke(fragment)))
            //recursively loop through all child fragments first adding the lowest level up so that the fragment furthest away shows first
            childFragments.forEach {
                findActiveFragments(it, activeFragmentsMethod, childManagerMethod, found)
            }
            // The parent is added only after all its descendants, so the start fragment is always
            // last.
            found.add(it)
        }
        return found
    }
}
