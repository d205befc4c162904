/*
 * Reads an activity's active fragments by reflectively calling getActiveFragments, looked up on
 * the FragmentManagerImpl class, on the activity's support fragment manager.
 * canFindActiveFragments is the gate the chain calls first, while findActiveFragments repeats
 * every lookup itself rather than relying on it. All failures are logged with the VERSION label
 * and become false or an empty list, so neither method throws.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * [FragmentLocatorLink] of a [FragmentActivity] for AndroidX Fragment 1.0.0 to 1.1.0
 */
class ActivityFragmentLocatorForVersion_1_0_0_up_to_1_2_0(
    private val logger: Logger
) : ChainFragmentLocator.FragmentLocatorLink<FragmentActivity, Fragment> {

    private companion object {
        /**
         * Passed as the last argument of every log call to label entries from this link.
         */
        private const val VERSION = "Version 1.0.0 to 1.1.0"
    }

    override fun canFindActiveFragments(): Boolean {
        return try {
            // The inner catches cover only a missing class or method; any other exception falls to
            // the outer catch.
            val hasGetActiveFragmentsMethod = try {
                // Check method in FragmentManagerImpl: getActiveFragments()
                val fragmentManagerImplClass = Class.forName("androidx.fragment.app.FragmentManagerImpl")
                // The result is discarded, because the call is made only so that it throws when
                // the method is absent.
                fragmentManagerImplClass.getDeclaredMethod("getActiveFragments")

                true
            } catch (e: ClassNotFoundException) {
                logger.log(
                    SystemCodeInteraction.FRAGMENT_DETECTION_CLASS_NOT_FOUND,
                    e,
                    VERSION,
                )
                false
            } catch (e: NoSuchMethodException) {
                logger.log(
                    SystemCodeInteraction.FRAGMENT_DETECTION_METHOD_NOT_FOUND,
                    e,
                    VERSION,
                )
                false
            }
            // Check method in FragmentActivity: getSupportFragmentManager(): FragmentManager
            val hasGetSupportFragmentManagerMethod = try {
                // getDeclaredMethod ignores inherited methods, and the return type is compared by
                // name, so a differently typed manager gives false.
                FragmentActivity::class.java.getDeclaredMethod("getSupportFragmentManager")
                    .returnType
                    .name == "androidx.fragment.app.FragmentManager"
            } catch (e: NoSuchMethodException) {
                logger.log(
                    SystemCodeInteraction.FRAGMENT_DETECTION_METHOD_NOT_FOUND,
                    e,
                    VERSION,
                )
                false
            }

            // Both checks always run before this point, so a failure in each is logged.
            hasGetActiveFragmentsMethod && hasGetSupportFragmentManagerMethod
        } catch (e: Exception) {
            logger.log(
                SystemCodeInteraction.FRAGMENT_DETECTION_ERROR,
                e,
                VERSION,
            )
            false
        }
    }

    override fun findActiveFragments(activity: FragmentActivity?): List<Fragment> {
        return try {
            activity?.let {
                // Solving getActiveFragments() from FragmentManagerImpl (f0) through reflection
                val fragmentManagerImplClass = Class.forName("androidx.fragment.app.FragmentManagerImpl")
                val getActiveFragmentMethod = fragmentManagerImplClass.getDeclaredMethod("getActiveFragments")
                // Lets invoke reach the method even if it is not public.
                getActiveFragmentMethod.isAccessible = true

                // Works only if the support manager is an instance of FragmentManagerImpl;
                // otherwise invoke throws and the catch returns an empty list. Null entries are
                // dropped.
                getActiveFragmentMethod.invoke(it.supportFragmentManager).convertObjectToList<Fragment>().filterNotNull()
            } ?: emptyList()
        } catch (e: Exception) {
            logger.log(
                SystemCodeInteraction.FRAGMENT_FIND_ERROR,
                e,
                VERSION,
            )
            emptyList()
        }
    }
}
