/*
 * Binds the delete-profile layout to DeleteProfileViewModel through BaseFragment, fixing the
 * layout, the view model class and a numeric argument for subclasses.
 */
package app.ui.fragment

import app.ui5.BaseFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel

abstract class DeleteProfileBaseFragment :
    BaseFragment<DeleteProfileViewModel, androidx.databinding.ViewDataBinding>(
        R.layout.fragment_delete_profile,
        DeleteProfileViewModel::class,
        248
    )
