/*
 * Binds the fragments of the permissions flow to the permissions layout, PermissionsViewModel and
 * a Compose background binding through BaseFragment.
 */
package app.permissions.fragments

import com.bravara.ev.R
import com.bravara.lib.mobile_ui.user.permissions.PermissionsViewModel
import app.ui5.BaseFragment
import app.ui.binding.ComposeBackgroundBinding

abstract class BasePermissionsFragment :
    BaseFragment<PermissionsViewModel, ComposeBackgroundBinding>(
        R.layout.fragment_permissions,
        PermissionsViewModel::class
    )
