/*
 * Collects a platform fragment together with every fragment nested under it through child fragment
 * managers, by reflection. canFindActiveFragments checks that FragmentManagerImpl has "mActive",
 * that Fragment declares getChildFragmentManager returning FragmentManager, and that Fragment has
 * an "mChildFragmentManager" field typed FragmentManagerImpl. findActiveFragments resolves the
 * method and field once, made accessible. It then starts the recursive overload, which walks the
 * fragment tree and fills a single shared list.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.platform

import android.annotation.SuppressLint
import android.app.Fragment

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil

import java.lang.reflect.Field
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
object NestedFragmentLocatorForFragmentManager
    : ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment> {

    private const val version: String = "Nested Fragment Manager"

    // Only missing-class, missing-method and missing-field errors are caught; any other exception
    // leaves this method.
    override fun canFindActiveFragments(): Boolean {
        return try {
            // This result is discarded; the lookup only serves to throw if "mActive" is absent.
            Class
                .forName("android.app.FragmentManagerImpl")
                .getDeclaredField("mActive")
            Class
                .forName("android.app.Fragment")
                .let { fragmentClass ->
                    val hasMethod: Boolean = fragmentClass
                        .getDeclaredMethod("getChildFragmentManager")
                        .returnType
                        .name == "android.app.FragmentManager"
                    // The method lookup above runs first, so a missing getChildFragmentManager is
                    // reported before the field type is checked.
                    fragmentClass
                        .getDeclaredField("mChildFragmentManager")
                        .type
                        .name == "android.app.FragmentManagerImpl" && hasMethod
                }
        } catch (exception: NoSuchMethodException) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_METHOD_NOT_FOUND, exception, version)
            false
        } catch (exception: NoSuchFieldException) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_FIELD_NOT_FOUND, exception, version)
            false
        } catch (exception: ClassNotFoundException) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_CLASS_NOT_FOUND, exception, version)
            false
        }
    }

    override fun findActiveFragments(sender: Fragment?): List<Fragment> {
        return try {
            // The method and field are resolved once here and reused at every level of the
            // recursion.
            val childFragmentManagerMethod: Method = Class
                .forName("android.app.Fragment")
                .getDeclaredMethod("getChildFragmentManager")
                .also { method -> method.setAccessible(true) }
            val activeListField: Field = Class
                .forName("android.app.FragmentManagerImpl")
                .getDeclaredField("mActive")
                .also { field -> field.setAccessible(true) }
            // A null sender returns an empty list without touching the reflected members.
            findActiveFragments(sender, childFragmentManagerMethod, activeListField)
        } catch (exception: Exception) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, exception, version)
            emptyList()
        }
    }

    // Depth-first walk: child fragments are collected before their parent.
    private fun findActiveFragments(
        sender: Fragment?,
        childFragmentManagerMethod: Method,
        activeListField: Field,
        activeFragments: MutableList<Fragment> = mutableListOf()
    ): MutableList<Fragment> {
        // A null fragment adds nothing and returns the accumulator unchanged.
        if (sender == null) return activeFragments
        else {
            // Any reflection failure at any depth propagates to the public overload, which logs it
            // and discards the partial list.
            childFragmentManagerMethod
                .invoke(sender)
                .let { fragmentManager -> activeListField.get(fragmentManager) }
                .let(ObjectConversionsUtil::convertObjectToList)
                .forEach { fragment ->
                    findActiveFragments(fragment, childFragmentManagerMethod, activeListField, activeFragments)
                }
            // The sender is appended after its subtree. For A with children B and C, where B has
            // child D, the list becomes D, B, C, A, so the starting fragment is always last.
            activeFragments.add(sender)
            return activeFragments
        }
    }
}
