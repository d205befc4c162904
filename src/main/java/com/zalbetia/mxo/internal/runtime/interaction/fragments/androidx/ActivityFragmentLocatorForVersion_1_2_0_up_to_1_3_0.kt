/*
 * Reads an activity's active fragments by reflectively calling FragmentManager.getActiveFragments
 * on its support fragment manager. canFindActiveFragments checks that method and the
 * getSupportFragmentManager return type for the chain, and findActiveFragments looks the method up
 * again itself. Failures are logged with VERSION and turned into false or an empty list.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.zalbetia.mxo.internal.convertObjectToList
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * [FragmentLocatorLink] of a [FragmentActivity] for AndroidX Fragment 1.2.0 up to 1.3.0
 */
class ActivityFragmentLocatorForVersion_1_2_0_up_to_1_3_0(
    private val logger: Logger
) : ChainFragmentLocator.FragmentLocatorLink<FragmentActivity, Fragment> {

    private companion object {
        /**
         * Logged with every entry of this link, and the older link uses its own label.
         */
        private const val VERSION = "Version 1.2.0"
    }

    override fun canFindActiveFragments(): Boolean {
        return try {
            // Only lookup failures are caught here; anything else reaches the outer catch, which
            // also returns false.
            val hasGetActiveFragmentsMethod = try {
                // Check method in FragmentManager: getActiveFragments()
                FragmentManager::class.java.getDeclaredMethod("getActiveFragments")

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
            // Check if FragmentActivity: getSupportFragmentManager() returns a FragmentManager
            val hasGetSupportFragmentManagerMethod = try {
                // The method must be declared on FragmentActivity itself, and it is matched by
                // type name, not class identity.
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

            // Both flags are computed first, so each missing piece is logged separately.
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
            // A null activity yields an empty list without any reflection.
            activity?.let {
                // Solving getActiveFragments() from FragmentManager through reflection
                val getActiveFragmentMethod = FragmentManager::class.java.getDeclaredMethod("getActiveFragments")
                // Allows invoking the method even when it is not public.
                getActiveFragmentMethod.isAccessible = true

                // Null entries from the converted result are dropped; an invoke failure falls to
                // the catch and returns an empty list.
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
