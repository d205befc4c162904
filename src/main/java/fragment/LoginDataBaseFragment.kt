/*
 * Base for the login data screen, fixing BaseFragment's layout, view model class and the 248
 * argument for its subclasses.
 */
package fragment

import app.ui.binding.LoginDetailsBinding
import app.ui5.BaseFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.logindata.LoginDataViewModel

abstract class LoginDataBaseFragment :
    BaseFragment<LoginDataViewModel, LoginDetailsBinding>(
        R.layout.fragment_login_data,
        LoginDataViewModel::class,
        248,
    )
