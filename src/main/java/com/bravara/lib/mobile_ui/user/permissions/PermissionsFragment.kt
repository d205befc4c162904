/*
 * Shows a Compose permissions screen in a bound fragment, themed with the status bar height in dp.
 * Its back action reads an optional AccessManagementTarget from the "extra_am_target" argument and
 * calls U() on the host's fragment manager. If a target was passed, it then opens that target in
 * the enclosing access management activity.
 */
package com.bravara.lib.mobile_ui.user.permissions

import base.BaseBindingFragment

import android.os.Build
import android.os.Bundle
import android.view.View

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity

import session.SessionStore

import javax.inject.Inject

import extensions.findAccessManagementActivity

import v1.o0_2

import databinding.PermissionsBinding

import viewmodel.ViewModelFactory

import navigation.AccessManagementTarget

/**
 * Fragment containing permissions explanations
 */
class PermissionsFragment : BaseBindingFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var sessionStore: SessionStore

    /**
     * True on API 29 (Q) and lower; the value is fixed once, when the fragment instance is
     * constructed.
     */
    @JvmField
    val isLegacyApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getStatusBarHeightDp()

        (binding as PermissionsBinding?)?.apply {
            composeView?.apply {
                setViewCompositionStrategy(o0_2.b)
                setContent {
                    ProvidePermissionsFragmentTheme(defaultStatusBarHeight = getStatusBarHeightDp()) {
                        PermissionsScaffold(onClickBack = { returnToAccessManagement(this@PermissionsFragment) })
                    }
                }
            }
        }
    }

    /**
     * Reads the platform dimen status_bar_height, using 0 if it is missing, then divides by
     * density with truncation, so 75 px at density 2.75 gives 27.
     */
    fun getStatusBarHeightDp(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        val density = resources.displayMetrics.density
        return (statusBarHeight / density).toInt()
    }

    companion object {
        /**
         * Leaves this screen and opens the access management target passed in the arguments, if there is one.
         */
        @JvmStatic
        fun returnToAccessManagement(fragment: PermissionsFragment) {
            // The as? cast gives null for a missing or differently typed extra, and null skips the
            // navigation below.
            val extraAmTarget = fragment.arguments?.getSerializable("extra_am_target") as? AccessManagementTarget
            // Runs whether or not a target exists; a fragment with no activity skips it.
            fragment.activity?.supportFragmentManager?.U()
            if (extraAmTarget != null) {
                fragment.findAccessManagementActivity()?.let {
                    it.navigateTo(targetPage = extraAmTarget)
                }
            }
        }
    }
}
