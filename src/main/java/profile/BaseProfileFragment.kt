/*
 * Ties BaseFragment to the profile layout and ProfileViewModel, so subclasses start from that
 * pairing.
 */
package profile

import app.ui5.BaseFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel

abstract class BaseProfileFragment : BaseFragment<ProfileViewModel, androidx.databinding.ViewDataBinding>(R.layout.fragment_profile, ProfileViewModel::class, 248)
