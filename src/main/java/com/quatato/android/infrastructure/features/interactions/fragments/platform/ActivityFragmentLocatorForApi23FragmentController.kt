/*
 * Lists an activity's active platform fragments by reflection, for the case where the activity's
 * private "mFragments" field is declared as a FragmentController. canFindActiveFragments checks
 * that field's declared type. findActiveFragments reads the controller from the activity, takes
 * its fragment manager, and reads that manager's private "mActive" field, which
 * ObjectConversionsUtil turns into the result list. Both methods log failures under this locator's
 * label and return false or an empty list instead of throwing.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.app.FragmentController

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil

import java.lang.reflect.Field

object ActivityFragmentLocatorForApi23FragmentController
    : ChainFragmentLocator.FragmentLocatorLink<Activity, Fragment> {

    // Label passed with every log entry so failures can be traced to this locator.
    private const val version: String = "Api 23 Fragment Controller"

    override fun canFindActiveFragments(): Boolean {
        return try {
            // Only a missing field is handled here; any other reflection failure goes to the outer
            // catch and is logged as a detection error.
            var hasField = try {
                Activity::class.java.getDeclaredField("mFragments").type.name == "android.app.FragmentController"
            } catch (exception: NoSuchFieldException) {
                OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_FIELD_NOT_FOUND, exception, version)
                false
            }

            if (!hasField) return false
            else {
                true
            }
        } catch (exception: Exception) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_ERROR, exception, version)
            false
        }
    }

    @SuppressLint("PrivateApi")
    override fun findActiveFragments(sender: Activity?): List<Fragment> {
        return try {
            // A null sender short-circuits the chain to the empty-list fallback.
            sender
                ?.let { sender -> Activity::class.java.getDeclaredField("mFragments") as Field }
                ?.let { field ->
                    field.setAccessible(true)
                    // The safe cast turns a field holding anything other than a FragmentController
                    // into null, which also ends in an empty list.
                    field.get(sender) as? FragmentController
                }
                ?.fragmentManager
                ?.let { manager ->
                    Class
                        .forName("android.app.FragmentManagerImpl")
                        .getDeclaredField("mActive")
                        .let { field ->
                            field.setAccessible(true)
                            // The field comes from FragmentManagerImpl, so if the manager is of
                            // another class, Field.get throws and the catch below returns an empty
                            // list.
                            ObjectConversionsUtil.convertObjectToList(field.get(manager))
                        }
                }
                ?: emptyList()
        } catch (exception: Exception) {
            // Every reflection error is logged as a find error and reported as "no fragments", so
            // callers never see an exception.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, exception, version)
            emptyList()
        }
    }
}
