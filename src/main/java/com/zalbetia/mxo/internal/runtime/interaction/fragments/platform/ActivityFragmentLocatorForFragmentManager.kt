/*
 * Uses reflection to read an Activity's active platform fragments when the private mFragments
 * field is itself a FragmentManagerImpl. canFindActiveFragments needs two facts: the field's
 * declared type matches, and FragmentManagerImpl declares mActive. Each check catches and logs its
 * own failure, so both can be logged in one call. findActiveFragments reads mFragments and then
 * reads mActive straight from that object, with no controller in between.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
internal class ActivityFragmentLocatorForFragmentManager(private val logger: Logger) : ChainFragmentLocator.FragmentLocatorLink<Activity, Fragment> {
    private companion object {
        private const val version = "Fragment Manager"
    }

    override fun canFindActiveFragments() =
        try {
            // The type of Activity.mFragments tells which fragment implementation this platform uses
            var fieldMatchesFragmentManager = false
            // Separate inner try so a missing mFragments field leaves this flag false but still
            // lets the mActive check run and log.
            try {
                fieldMatchesFragmentManager = Activity::class.java.getDeclaredField("mFragments").type.name == "android.app.FragmentManagerImpl"
            } catch (ex: NoSuchFieldException) {
                logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_FIELD_NOT_FOUND, ex, version)
            }
            var hasMActiveReflectionInfo = false
            try {
                // Only the field's presence matters here; the lookup throws if it is absent, and
                // the flag stays false.
                Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActive")
                hasMActiveReflectionInfo = true
            } catch (ex: ClassNotFoundException) {
                logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_CLASS_NOT_FOUND, ex, version)
            } catch (ex: NoSuchFieldException) {
                logger.log(SystemCodeInteraction.FRAGMENT_DETECTION_FIELD_NOT_FOUND, ex, version)
            }

            // Both are required: for example, a matching mFragments type with no mActive field
            // still gives false.
            fieldMatchesFragmentManager && hasMActiveReflectionInfo
        } catch (e: Exception) {
            (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                .log(SystemCodeInteraction.FRAGMENT_DETECTION_ERROR, e, version)
            // Failures outside the inner checks are logged through the logger found in
            // ServiceLocator when there is one, else through Logger.Companion, not through the
            // constructor's logger.
            false
        }

    override fun findActiveFragments(activity: Activity?): List<Fragment> =
        try {
            activity?.run {
                val mFragments = Activity::class.java.getDeclaredField("mFragments").apply {
                    isAccessible = true
                }
                // Used without a cast; if it is not a FragmentManagerImpl, mActive.get throws and
                // the catch below returns an empty list.
                val mHost = mFragments.get(activity)
                val mActive = Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActive").apply {
                    isAccessible = true
                }
                // Null entries in the collection are removed before returning.
                mActive.get(mHost).convertObjectToList<Fragment>().filterNotNull()
            } ?: listOf()
        } catch (e: Exception) {
            // Any reflection failure yields an empty list instead of propagating.
            logger.log(SystemCodeInteraction.FRAGMENT_FIND_ERROR, e, version)
            listOf()
        }
}
