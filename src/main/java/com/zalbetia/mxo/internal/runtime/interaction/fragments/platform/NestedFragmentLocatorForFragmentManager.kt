/*
 * Collects every fragment nested below a platform fragment by reflecting on
 * Fragment.getChildFragmentManager and FragmentManagerImpl.mActive. canFindActiveFragments
 * confirms that the class, method and fields exist with the expected type names. The public
 * findActiveFragments resolves the Method and Field once and passes them to a private recursive
 * helper, which appends to one result list shared across the whole walk. The walk is depth-first
 * with each fragment added after all of its descendants, so the starting fragment comes last.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.platform

import android.annotation.SuppressLint
import android.app.Fragment

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

import java.lang.reflect.Field
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
internal class NestedFragmentLocatorForFragmentManager(private val logger: Logger) : ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment> {
    private companion object {
        private const val version = "Nested Fragment Manager"
    }

    override fun canFindActiveFragments() =
        try {
            // Only presence is checked; a missing class or field throws and is logged below.
            Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActive")
            
            val fragmentClass = Class.forName("android.app.Fragment")
            // getDeclaredMethod finds only methods declared on Fragment itself, not inherited
            // ones.
            val fragmentGetChildFragmentManagerMethodReturnTypeMatches = fragmentClass.getDeclaredMethod("getChildFragmentManager").returnType.name == "android.app.FragmentManager"
            val fragmentChildFragmentManagerFieldMatches = fragmentClass.getDeclaredField("mChildFragmentManager").type.name == "android.app.FragmentManagerImpl"
            
            // Both the child manager field type and the getter's return type must match.
            fragmentChildFragmentManagerFieldMatches && fragmentGetChildFragmentManagerMethodReturnTypeMatches
        } catch (ex: NoSuchMethodException) {
            logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_METHOD_NOT_FOUND, ex, version)
            false
        } catch (ex: NoSuchFieldException) {
            logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_FIELD_NOT_FOUND, ex, version)
            false
        } catch (ex: ClassNotFoundException) {
            logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_CLASS_NOT_FOUND, ex, version)
            false
        }

    override fun findActiveFragments(fragment: Fragment?): List<Fragment> =
        try {
            // Resolved once per public call and reused at every level of the recursion.
            val getChildFragmentManagerMethod = Class.forName("android.app.Fragment").getDeclaredMethod("getChildFragmentManager").apply {
                isAccessible = true
            }
            val fragmentManagerActive= Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActive").apply {
                isAccessible = true
            }
            // Starts with a fresh result list from the default argument, so separate calls never
            // share results.
            findActiveFragments(fragment, getChildFragmentManagerMethod, fragmentManagerActive)
        } catch (e: Exception) {
            // An exception at any depth unwinds to here, so partial results are dropped and an
            // empty list is returned.
            logger.log(SystemCodeInteraction.FRAGMENT_FIND_ERROR, e, version)
            emptyList()
        }

    /**
     * Null fragment, including a null slot in mActive, returns the accumulator unchanged. Example:
     * A has children B then C, and B has child D; the walk adds D, B, C, then A.
     */
    private fun findActiveFragments(fragment: Fragment?, getChildFragmentManagerMethod: Method, fragmentManagerActive: Field, result: MutableList<Fragment> = mutableListOf()): List<Fragment> =
        fragment?.run {
            getChildFragmentManagerMethod
                .invoke(fragment)
                .let { childFragmentManager ->
                    (fragmentManagerActive.get(childFragmentManager))
                        .convertObjectToList<Fragment>()
                        .forEach { childFragment ->
                            findActiveFragments(childFragment, getChildFragmentManagerMethod, fragmentManagerActive, result)
                        }
                }
            // Added after its children, which gives the post-order result described above.
            result.add(fragment)
            result
        } ?: result
}
