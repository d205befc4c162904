/*
 * Lists an activity's active platform fragments by reflection, for the case where the activity's
 * private "mFragments" field is itself declared as FragmentManagerImpl. No controller has to be
 * unwrapped. canFindActiveFragments requires that field type and also a FragmentManagerImpl class
 * with an "mActive" field. findActiveFragments reads the manager out of the activity, reads its
 * "mActive" value and converts it with ObjectConversionsUtil. Failures are logged under this
 * locator's label and turn into false or an empty list.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator
import com.quatato.android.infrastructure.util.ObjectConversionsUtil
import com.quatato.sdk.logging.Logger

@SuppressLint("PrivateApi")
object ActivityFragmentLocatorForFragmentManager
    : ChainFragmentLocator.FragmentLocatorLink<Activity, Fragment> {

    // Label attached to each log entry from this locator.
    private const val version: String = "Fragment Manager"

    override fun canFindActiveFragments(): Boolean {
        return try {
            val logger: Logger = OneInternalProvider.getLogger()
            // A missing field is logged and treated as false, but the class check below still
            // runs, so both problems can be logged in one call.
            val hasField = try {
                Activity::class.java.getDeclaredField("mFragments").type.name == "android.app.FragmentManagerImpl"
            } catch (exception: NoSuchFieldException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_FIELD_NOT_FOUND, exception, version)
                false
            }

            // The "mActive" field is only looked up here, not read; finding it is enough to pass.
            val hasFragmentManagerClass: Boolean = try {
                Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActive")
                true
            } catch (exception: ClassNotFoundException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_CLASS_NOT_FOUND, exception, version)
                false
            } catch (exception: NoSuchFieldException) {
                logger.log(InteractionCode.FRAGMENT_DETECTION_FIELD_NOT_FOUND, exception, version)
                false
            }
            (hasField && hasFragmentManagerClass)
        } catch (exception: Exception) {
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_DETECTION_ERROR, exception, version)
            false
        }
    }

    override fun findActiveFragments(sender: Activity?): List<Fragment> {
        return try {
            sender
                ?.let { Activity::class.java.getDeclaredField("mFragments") }
                ?.let {
                    it.setAccessible(true)
                    // The value is not type-checked; if it is null or not a FragmentManagerImpl,
                    // the Field.get below throws and the catch returns an empty list.
                    val fragmentManager: Any? = it.get(sender)
                    Class
                        .forName("android.app.FragmentManagerImpl")
                        .getDeclaredField("mActive")
                        .let { activeField ->
                            activeField.setAccessible(true)
                            ObjectConversionsUtil.convertObjectToList(activeField.get(fragmentManager))
                        }
                }
                ?: emptyList()
        } catch (exception: Exception) {
            // Any reflection error is logged as a find error and yields an empty list.
            OneInternalProvider.getLogger().log(InteractionCode.FRAGMENT_FIND_ERROR, exception, version)
            emptyList()
        }
    }
}
