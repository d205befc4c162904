/*
 * Walks the whole tree of fragments below one fragment: for each one it reads the child manager
 * through getChildFragmentManager and that manager's active children through getActiveFragments on
 * the class androidx.fragment.app.f0, then recurses into every child. ChainFragmentLocator calls
 * findActiveFragments once per fragment found in the activity and joins the results. The public
 * method resolves both Method objects once and passes them, with one shared output list, into the
 * private recursion.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.androidx

import androidx.fragment.app.Fragment

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil

import java.lang.reflect.Method

/**
 * This handles the details of locating any nested fragments hosted in an activity that has a dependency on
 * an androidx library version from 1.0.0 to 1.1.0.
 */
object NestedFragmentLocatorForVersion_1_0_0_to_1_1_0 : ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment> {

    private const val version = "Version 1.0.0 to 1.1.0"

    override fun canFindActiveFragments(): Boolean {
        return try {

            // The class and method only need to exist; a missing one throws and is logged below.
            val fragmentManagerClazz = Class.forName("androidx.fragment.app.f0")
            val method = fragmentManagerClazz.getDeclaredMethod("getActiveFragments")

            // The mChildFragmentManager field must be declared on Fragment with exactly the f0
            // type, while the getter must declare FragmentManager as its return type; both must
            // hold.
            val field = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            val isCorrectType = field.type.name == "androidx.fragment.app.f0"

            val getfragmentManager = Fragment::class.java.getDeclaredMethod("getChildFragmentManager")
            val isCorrectTypeGetMethod = getfragmentManager.returnType.name == "androidx.fragment.app.FragmentManager"

            isCorrectType && isCorrectTypeGetMethod
        } catch (e: NoSuchMethodException) {
            // Only these three reflection exceptions are caught; any other exception from the
            // probe reaches the caller.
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
            // Both methods are looked up once per public call and reused through the whole
            // recursion.
            val getfragmentManager = Fragment::class.java.getDeclaredMethod("getChildFragmentManager")
            getfragmentManager.isAccessible = true

            val activeFragmentsMethod = Class.forName("androidx.fragment.app.f0").getDeclaredMethod("getActiveFragments")
            activeFragmentsMethod.isAccessible = true

            // The start fragment itself comes last in the result, after all its descendants.
            findActiveFragments(fragment, getfragmentManager, activeFragmentsMethod)
        } catch (e: Exception) {
            // An exception at any depth of the recursion ends here, so partial results are dropped
            // and an empty list is returned.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, e, version)
            emptyList()
        }
    }

    /**
     * found is the one list shared by every recursive call; each fragment is appended only after
     * all its descendants. Example: A holding B and C, with B holding D, gives [D, B, C, A] when B
     * is listed before C.
     */
    private fun findActiveFragments(fragment: Fragment?, getfragmentManager: Method, activeFragmentsMethod: Method, found: MutableList<Fragment> = ArrayList()): List<Fragment> {
        // A null fragment is skipped and adds nothing.
        fragment?.let {
            val getFragmentManagerInvocationResult = getfragmentManager.invoke(it)
            //recursively loop through all child fragments first adding the lowest level up so that the fragment furthest away shows first
            ObjectConversionsUtil.convertObjectToList<Fragment>(activeFragmentsMethod.invoke(getFragmentManagerInvocationResult)).forEach {
                findActiveFragments(it, getfragmentManager, activeFragmentsMethod, found)
            }
            found.add(it)
        }
        return found
    }
}
