/*
 * Binds the login layout and exposes its content group, remember-me controls, username and
 * password fields, sign-in button, scroll view and logo, each found by id under the root through
 * lazyUnsafe.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe

class LoginViewBinding(
    context: Context,
) : ViewBinding(
    context = context,
    layoutRes = R.layout.th_view_login
) {

    // MARK - Login

    val viewContent by lazyUnsafe { root.findViewById<ViewGroup>(R.id.content) }
    val viewRememberMeBlock by lazyUnsafe { root.findViewById<View>(R.id.remember_me_block) }
    val viewRememberMeLayout by lazyUnsafe { root.findViewById<View>(R.id.remember_me_container) }
    /**
     * Typed as SwitchCompat so its checked state can be read and set without a cast.
     */
    val viewRememberMeSwitch by lazyUnsafe { root.findViewById<SwitchCompat>(R.id.switch_remember_me) }
    val viewUsernameEditText by lazyUnsafe { root.findViewById<TextInputEditText>(R.id.th_activity_login_textinputedittext_username) }
    val viewPasswordEditText by lazyUnsafe { root.findViewById<TextInputEditText>(R.id.th_activity_login_textinputedittext_password) }
    /**
     * Same id as viewPasswordLayout, but typed as TextInputLayout so callers can reach its
     * input-layout API; both resolve to one view.
     */
    val viewPasswordInputLayout by lazyUnsafe { root.findViewById<TextInputLayout>(R.id.th_activity_login_textinputlayout_password_container) }
    val viewSignInButton by lazyUnsafe { root.findViewById<AppCompatButton>(R.id.btn_sign_in) }
    val viewScrollView by lazyUnsafe { root.findViewById<ScrollView>(R.id.th_activity_login_scrollview_login_scrollview) }
    val viewLogoImage by lazyUnsafe { root.findViewById<View>(R.id.image_one_logo) }
    /**
     * Typed as plain View, unlike the password container, so only generic view operations are
     * available without a cast.
     */
    val viewUsernameLayout by lazyUnsafe { root.findViewById<View>(R.id.th_activity_login_textinputlayout_username_container) }
    /**
     * Resolves the same password container as viewPasswordInputLayout, as a plain View.
     */
    val viewPasswordLayout by lazyUnsafe { root.findViewById<View>(R.id.th_activity_login_textinputlayout_password_container) }
}
