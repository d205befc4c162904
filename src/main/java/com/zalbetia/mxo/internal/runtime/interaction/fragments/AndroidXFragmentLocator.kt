/*
 * Supplies AndroidX-typed link lists to ChainFragmentLocator, whose findActive uses the first
 * activity link whose canFindActiveFragments is true, then expands each found fragment through the
 * first usable nested link.
 */
package com.zalbetia.mxo.internal.runtime.interaction.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx.ActivityFragmentLocatorForVersion_1_0_0_up_to_1_2_0
import com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx.ActivityFragmentLocatorForVersion_1_2_0_up_to_1_3_0
import com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx.NestedFragmentLocatorForVersion_1_0_0_up_to_1_2_0
import com.zalbetia.mxo.internal.runtime.interaction.fragments.androidx.NestedFragmentLocatorForVersion_1_2_0_up_to_1_3_0

/**
 * AndroidX Fragment locator
 */
class AndroidXFragmentLocator(
    logger: Logger
) : ChainFragmentLocator<FragmentActivity, Fragment>(logger) {

    /**
     * The newer link is listed first, so the older one runs only when the newer link's checks
     * fail.
     */
    override fun getActivityFragmentLocators() = listOf(
        ActivityFragmentLocatorForVersion_1_2_0_up_to_1_3_0(logger),
        ActivityFragmentLocatorForVersion_1_0_0_up_to_1_2_0(logger)
    )

    /**
     * The same precedence applies here, and fresh link instances are built on every findActive
     * call.
     */
    override fun getNestedFragmentLocators() = listOf(
        NestedFragmentLocatorForVersion_1_2_0_up_to_1_3_0(logger),
        NestedFragmentLocatorForVersion_1_0_0_up_to_1_2_0(logger)
    )
}
