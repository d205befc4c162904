/*
 * Lists the fragments an androidx FragmentActivity currently holds by calling getActiveFragments,
 * declared on FragmentManager, through reflection on the activity's support fragment manager. The
 * class is referenced directly, so no class name string is resolved at runtime.
 * canFindActiveFragments decides whether ChainFragmentLocator picks this link, and
 * findActiveFragments does the lookup; each logs failures with the version label and answers false
 * or an empty list.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil

/**
 * This handles the details of locating the fragments hosted in an activity that has a dependency on
 * an androidx library version from 1.2.0 to 1.3.0.
 */
object ActivityFragmentLocatorForVersion_1_2_0_to_1_3_0 : ChainFragmentLocator.FragmentLocatorLink<FragmentActivity, Fragment> {

    /**
     * Label passed to every log call in this object.
     */
    private const val version = "Version 1.2.0"

    override fun canFindActiveFragments(): Boolean {
        return try {

            val logger = OneInternalProvider.getLogger()

            val canFindActiveFragments = try {
                // getDeclaredMethod sees only methods declared on FragmentManager itself, so an
                // inherited or absent getActiveFragments makes this check false.
                FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
                true
            } catch (e: ClassNotFoundException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_CLASS_NOT_FOUND, e, version)
                false
            } catch (e: NoSuchMethodException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_METHOD_NOT_FOUND, e, version)
                false
            }

            val canGetSupportFragmentManager = try {
                // Requires the getter to be declared on FragmentActivity and to return
                // androidx.fragment.app.FragmentManager.
                FragmentActivity::class.java.getDeclaredMethod("getSupportFragmentManager").returnType.name == "androidx.fragment.app.FragmentManager"

            } catch (e: NoSuchMethodException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_METHOD_NOT_FOUND, e, version)
                false
            }

            // Both checks always run; the link is usable only when both pass.
            canFindActiveFragments && canGetSupportFragmentManager
        } catch (e: Exception) {
            // Any other exception is logged as a detection error and reported as unsupported.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_ERROR, e, version)
            false
        }
    }

    override fun findActiveFragments(activity: FragmentActivity): List<Fragment> {
        return try {

            activity?.let {
                val getfragmentManager = FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
                // Lets invoke call the method whatever its declared visibility.
                getfragmentManager.isAccessible = true
                // The manager's untyped result is turned into a List<Fragment> by
                // convertObjectToList.
                ObjectConversionsUtil.convertObjectToList<Fragment>(getfragmentManager.invoke(activity.supportFragmentManager))
            } ?: emptyList()

        } catch (e: Exception) {
            // Failures are logged as a find error and give an empty list.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, e, version)
            emptyList()
        }
    }
}
