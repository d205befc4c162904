/*
 * Uses reflection to read the active platform fragments of an Activity whose private mFragments
 * field holds a FragmentController. canFindActiveFragments checks the declared type name of that
 * field, and findActiveFragments follows the field to the controller, then to its fragment
 * manager, then to the FragmentManagerImpl.mActive collection. Both methods log any failure with
 * the version label and return false or an empty list instead of throwing.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.app.FragmentController
import android.app.FragmentManager

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

internal class ActivityFragmentLocatorForApi23FragmentController
    (private val logger: Logger) : ChainFragmentLocator.FragmentLocatorLink<Activity, Fragment> {
    private companion object {
        /**
         * Label passed with every log call so a logged failure names which locator produced it.
         */
        private const val version = "Api 23 Fragment Controller"
    }

    @SuppressLint("DiscouragedPrivateApi")
    override fun canFindActiveFragments() =
        try {
            // The type of Activity.mFragments tells which fragment implementation this platform uses.
            val fieldMatchesFragmentController =
                try { Activity::class.java.getDeclaredField("mFragments").type.name == "android.app.FragmentController" }
                catch (ex: NoSuchFieldException) {
                    // A missing field means this layout does not apply on this platform, so the
                    // check answers false rather than failing.
                    logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_FIELD_NOT_FOUND, ex, version)
                    false
                }

            fieldMatchesFragmentController
        } catch (e: Exception) {
            logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_ERROR, e, version)
            false
        }

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi", "NewApi")
    override fun findActiveFragments(activity: Activity?): List<Fragment> =
        try {
            activity?.run {
                val mFragments = Activity::class.java.getDeclaredField("mFragments").apply {
                    isAccessible = true
                }
                // Safe cast: if the field holds another type, the controller is null and the
                // result falls through to the empty list.
                val fragmentController = mFragments.get(activity) as? FragmentController
                val fragmentManager: FragmentManager? = fragmentController?.fragmentManager
                fragmentManager?.run {
                    // getDeclaredField finds only fields declared on FragmentManagerImpl itself,
                    // not inherited ones; null slots in the collection are dropped by
                    // filterNotNull.
                    Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActive").apply {
                        isAccessible = true
                    }.get(fragmentManager).convertObjectToList<Fragment>().filterNotNull()
                }
            } ?: listOf()
        } catch (e: Exception) {
            // Any reflection failure, such as a missing class or denied access, ends here and
            // yields an empty list.
            logger.log(SystemCodeInteraction.FRAGMENT_FIND_ERROR, e, version)
            listOf()
        }
}
