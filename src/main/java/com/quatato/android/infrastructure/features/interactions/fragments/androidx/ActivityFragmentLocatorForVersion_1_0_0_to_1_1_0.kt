/*
 * Lists the fragments an androidx FragmentActivity currently holds by reflectively calling a
 * method named getActiveFragments, declared on the class androidx.fragment.app.f0, against the
 * activity's support fragment manager. canFindActiveFragments is the probe: ChainFragmentLocator
 * takes the first link whose probe returns true and only then passes it the activity. Both methods
 * catch their failures, log them with the version label and answer false or an empty list, so a
 * mismatch with the fragment library does not throw out of this object.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil

/**
 * This handles the details of locating the fragments hosted in an activity that has a dependency on
 * an androidx library version from 1.0.0 to 1.1.0.
 */
object ActivityFragmentLocatorForVersion_1_0_0_to_1_1_0 : ChainFragmentLocator.FragmentLocatorLink<FragmentActivity, Fragment> {

    /**
     * Label passed to every log call in this object, so log entries show which link produced them.
     */
    private const val version = "Version 1.0.0 to 1.1.0"

    override fun canFindActiveFragments(): Boolean {
        return try {

            val logger = OneInternalProvider.getLogger()

            // The looked-up method is never used; only whether the lookup succeeds counts, and a
            // missing class or method is logged and makes this check false.
            val canFindActiveFragments = try {
                val fragmentManagerClazz = Class.forName("androidx.fragment.app.f0")
                val method = fragmentManagerClazz.getDeclaredMethod("getActiveFragments")
                true
            } catch (e: ClassNotFoundException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_CLASS_NOT_FOUND, e, version)
                false
            } catch (e: NoSuchMethodException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_METHOD_NOT_FOUND, e, version)
                false
            }

            // getDeclaredMethod ignores inherited methods, so getSupportFragmentManager must be
            // declared on FragmentActivity itself and must return
            // androidx.fragment.app.FragmentManager.
            val canGetSupportFragmentManager = try {
                val activityClass = FragmentActivity::class.java
                val getSupportFragmentManagerMethod = activityClass.getDeclaredMethod("getSupportFragmentManager")
                getSupportFragmentManagerMethod.returnType.name == "androidx.fragment.app.FragmentManager"

            } catch (e: NoSuchMethodException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_METHOD_NOT_FOUND, e, version)
                false
            }

            // Both checks run, and log, even when the first has already failed; the link is usable
            // only when both pass.
            canFindActiveFragments && canGetSupportFragmentManager
        } catch (e: Exception) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_ERROR, e, version)
            false
        }
    }

    override fun findActiveFragments(activity: FragmentActivity): List<Fragment> {
        return try {

            activity?.let {
                // The class and method are looked up again on every call and not cached.
                val fragmentManagerClazz = Class.forName("androidx.fragment.app.f0")
                val getfragmentManager = fragmentManagerClazz.getDeclaredMethod("getActiveFragments")
                getfragmentManager.isAccessible = true
                // invoke returns an untyped Object, handed to convertObjectToList to get a
                // List<Fragment>; the manager must be an instance of the f0 class, or invoke
                // throws.
                ObjectConversionsUtil.convertObjectToList<Fragment>(getfragmentManager.invoke(activity.supportFragmentManager))
            } ?: emptyList()

        } catch (e: Exception) {
            // Any failure here is logged as a find error and yields an empty list.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, e, version)
            emptyList()
        }
    }
}
