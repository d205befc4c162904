/*
 * Supplies ChainFragmentLocator with the platform fragment locators, two for fragments attached to
 * an Activity and one for nested fragments, each built with the logger passed to the base class.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments.platform

import android.app.Activity
import android.app.Fragment

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.ChainFragmentLocator

internal class PlatformFragmentLocator
    (logger: Logger) : ChainFragmentLocator<Activity, Fragment>(logger) {
    // The two checks require different type names for mFragments, so on a given platform at most
    // one of these reports that it can find fragments.
    override fun getActivityFragmentLocators(): List<ChainFragmentLocator.FragmentLocatorLink<Activity, Fragment>> =
        listOf(
            ActivityFragmentLocatorForApi23FragmentController(logger),

            ActivityFragmentLocatorForFragmentManager(logger)
        )

    // Only one nested locator exists, so nested search depends on FragmentManagerImpl.mActive.
    override fun getNestedFragmentLocators(): List<ChainFragmentLocator.FragmentLocatorLink<Fragment, Fragment>> =
        listOf(
            NestedFragmentLocatorForFragmentManager(logger)
        )
}
