/*
 * Maps an integer action type to a navigation step, so that one instance can be passed wherever a
 * () -> Unit callback is expected. invoke branches on actionType and, for some types, on the
 * concrete activity class. Types 0 (outside AccessManagementActivity) and 2 need a non-null
 * activity because of the !! on it.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import app.navigation.ExitTarget
import app.navigation.FinishTarget
import app.navigation.ItemsTarget
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.commit
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import app.work.HttpStack
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity

/**
 * Navigation action for order flow screens with different navigation behaviors
 * based on the action type and activity type.
 */
class OrderFlowNavAction(
    val activity: Activity?,
    val actionType: Int,
    val arguments: Bundle? = null,
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> {
                // In AccessManagementActivity, every current fragment is removed, each in its own
                // transaction, before the access check starts with ExitTarget.
                if (activity is AccessManagementActivity) {
                    val supportFragmentManager = activity.supportFragmentManager
                    supportFragmentManager.fragments.forEach { fragment ->
                        supportFragmentManager.commit { remove(fragment) }
                    }
                    activity.startAccessCheck(goal = ExitTarget.INSTANCE)
                } else {
                    HttpStack.launch(activity!!, ExitTarget.INSTANCE)
                }
            }

            // Types 1, 3 and 4 act only in OnboardingActivity and do nothing in any other activity
            // or when activity is null.
            1 -> {
                if (activity is OnboardingActivity) {
                    activity.navigateToMain()
                }
            }

            2 -> HttpStack.launch(activity!!, FinishTarget.INSTANCE, null, arguments)

            3 -> {
                if (activity is OnboardingActivity) {
                    activity.navigateToMain()
                }
            }

            4 -> {
                if (activity is OnboardingActivity) {
                    activity.navigateToMain()
                }
            }

            // Type 5 and any unlisted type skip a null activity instead of throwing.
            5 -> {
                if (activity != null) {
                    HttpStack.launch(
                        activity,
                        ItemsTarget(
                            listOf(
                                "am_profile_fragment",
                                "am_databank_fragment"
                            )
                        )
                    )
                }
            }

            else -> {
                if (activity != null) {
                    HttpStack.launch(activity, ExitTarget.INSTANCE)
                }
            }
        }
    }
}
