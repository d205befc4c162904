/*
 * Shows a login form and passes its input to a presenter fetched from the service locator. The
 * base class builds the binding and presenter; onBindingCreated wires the listeners, and
 * onPresenterCreated attaches this view and installs the keyboard layout listener. The presenter
 * sends saved credentials and the remember-me state back through setClientCredentials and
 * setRememberMe. Dirty flags make these calls give way to the user's own edits. onResume resizes
 * views and shows or hides the logo to fit the screen.
 */
package com.zalbetia.mxo.internal.designtime.login.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.ui.binding.LoginViewBinding
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment

internal class LoginScopeFragment : UiViewBaseScopeFragment<LoginView, LoginUiPresenter, LoginViewBinding>(), LoginView {

    /**
     * Set by any username or password edit; once true, setClientCredentials stops overwriting the
     * fields.
     */
    private var credsTextDirty: Boolean = false
    /**
     * Set when the user taps the remember-me block; once true, setRememberMe leaves the switch
     * alone.
     */
    private var rememberSwitchDirty: Boolean = false
    private var stateRememberMe: Boolean = false

    private fun checkSize() {
        val metrics = resources.displayMetrics
        val height = metrics.heightPixels
        // Converts pixel height to dp, e.g. 1920 px at density 3.0 gives 640 dp, so the logo
        // stays; a screen under 350 dp tall hides it.
        val dpHeight = height / metrics.density

        if (dpHeight < 350) {
            binding?.viewLogoImage?.visibility = View.GONE
        } else {
            binding?.viewLogoImage?.visibility = View.VISIBLE
        }

        val margin: Float = resources.getDimension(R.dimen.th_login_activity_margin)
        // In portrait the fields span the screen width minus the margin dimension; in landscape
        // they take 60% of the width, e.g. 2340 px wide gives 1404.
        var width: Int = (metrics.widthPixels - margin).toInt()

        if (metrics.heightPixels < metrics.widthPixels) {
            width = metrics.widthPixels * 6 / 10
        }
        // Top margins come from dimension resources and are applied again on each resume.
        binding?.let {
            it.viewLogoImage?.let { logoImage -> setMargins(logoImage, 0, resources.getDimension(R.dimen.th_logo_margin_top).toInt(), 0, 0) }
            it.viewUsernameLayout?.let { usernameLayout -> setMargins(usernameLayout, 0, resources.getDimension(R.dimen.th_username_margin_top).toInt(), 0, 0) }
            it.viewPasswordLayout?.let { passwordLayout -> setMargins(passwordLayout, 0, resources.getDimension(R.dimen.th_password_margin_top).toInt(), 0, 0) }
            it.viewSignInButton?.let { signInButton -> setMargins(signInButton, 0, resources.getDimension(R.dimen.th_button_margin_top).toInt(), 0, 0) }
            it.viewRememberMeBlock?.let { rememberMeBlock -> setMargins(rememberMeBlock, 0, resources.getDimension(R.dimen.th_switcher_margin_top).toInt(), 0, 0) }
        }

        binding?.viewPasswordLayout?.setWidth(width)
        binding?.viewUsernameLayout?.setWidth(width)
        binding?.viewSignInButton?.setWidth(width)
        binding?.viewRememberMeLayout?.setWidth(width)
    }

    // Scrolls step by step until the remember-me switch sits above the keyboard.
    @Suppress("MagicNumber")
    private fun performKeyboardScroll(contentBottom: Int, yTop: Int) {
        try {
            val location = IntArray(locationArraySize)
            binding?.viewRememberMeSwitch?.getLocationOnScreen(location)
            // An unchanged y since the last step means the previous scroll moved nothing, so
            // scrolling stops there.
            if (yTop == location[1]) {
                return
            }
            // The switch's top plus 50 px stands in for its bottom; e.g. with the keyboard top at
            // 1200 and the switch at 1180, 1230 >= 1200, so the view scrolls 15 px and checks
            // again.
            val rememberMeBottom = location[1] + paddingPx
            if (rememberMeBottom >= contentBottom) {
                binding?.viewScrollView?.let { scrollView ->
                    scrollView.scrollTo(0 , (binding?.viewScrollView?.scrollY?:0) + scrollAmountPx)
                }
                performKeyboardScroll(contentBottom, location[1])
            }
        } catch (e: StackOverflowError) {
            logger.error(e)
        }
    }

    private fun setKeyboardListener() {
        // The listener is attached to the first child of the content view; without one only an
        // error is logged.
        binding?.viewContent?.getChildAt(0)?.let { contentChild ->
            contentChild.viewTreeObserver.addOnGlobalLayoutListener(
                LoginGlobalLayoutListener(
                    contentChild,
                    object : LoginGlobalLayoutListener.KeyboardShownListener {

                        // The listener reports the keyboard's height; the keyboard top on screen is
                        // the bottom of the window's visible frame, which becomes contentBottom,
                        // and 0 as the previous y always allows the first step.
                        override fun onShown(keyboardHeight: Int) {
                            performKeyboardScroll(Rect().also(contentChild::getWindowVisibleDisplayFrame).bottom, 0)
                        }

                        // Closing the keyboard returns the form to the top.
                        override fun onClosed() {
                            binding?.viewScrollView?.scrollTo(0, 0)
                        }
                    })
            )
        } ?: run {
            logger.error { "Could not set login keyboard listener." }
        }
    }

    /**
     * Sign-in is enabled only when both fields hold text; a missing field view counts as empty.
     */
    private fun checkButtonState() {
        val userNameIsNotEmpty = binding?.viewUsernameEditText?.let { !it.isNullOrEmpty()} ?: false
        val passwordIsNotEmpty = binding?.viewPasswordEditText?.let { !it.isNullOrEmpty()} ?: false
        binding?.viewSignInButton?.isEnabled =  (userNameIsNotEmpty && passwordIsNotEmpty)
    }

    /**
     * Only views whose layout params support margins are changed; others are left as they are.
     * requestLayout makes the new margins take effect.
     */
    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    @SuppressLint("WrongConstant")
    private fun setupViews() {
        binding?.let { viewBinding ->
            viewBinding.viewRememberMeBlock?.setOnClickListener {
                viewBinding.viewRememberMeSwitch?.let { rememberMeSwitch ->
                    rememberMeSwitch.isChecked = !rememberMeSwitch.isChecked
                }
                rememberSwitchDirty = true
            }

            viewBinding.viewUsernameEditText?.let { viewUsernameEditText ->
                with(viewUsernameEditText) {
                    // The username field takes the first focus.
                    requestFocus()
                    afterTextChanged {
                        credsTextDirty = true
                        checkButtonState()
                    }
                }
            }

            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    credsTextDirty = true
                    checkButtonState()
                    // This change pattern means one character was inserted into an empty field.
                    // The password toggle icon then appears, tinted, unless it is already visible.
                    if (start == 0 && before == 0 && count == 1) {
                        viewBinding.viewPasswordInputLayout?.let { viewInputLayout ->
                            if (!viewInputLayout.isEndIconVisible) {
                                viewBinding.viewPasswordInputLayout?.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
                                viewBinding.viewPasswordInputLayout?.setEndIconTintList(
                                    ColorStateList.valueOf(
                                        resources.getColor(
                                            R.color.th_zalbetia_blue_100
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // Clearing the password removes the toggle icon again.
                    if (s?.length == 0) {
                        viewBinding.viewPasswordInputLayout?.setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

            viewBinding.viewPasswordEditText?.addTextChangedListener(textWatcher)
            // Sends the current field texts and the switch state to the presenter; a missing
            // switch counts as unchecked.
            viewBinding.viewSignInButton?.setOnClickListener {
                presenter?.login(
                    viewBinding.viewUsernameEditText?.textOrEmpty(),
                    viewBinding.viewPasswordEditText?.textOrEmpty(),
                    viewBinding.viewRememberMeSwitch?.isChecked ?: false
                )
            }
        }
        // Sets the initial button state after the listeners are in place.
        checkButtonState()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Sizing errors are logged instead of thrown, so a layout problem does not stop the
            // resume.
            checkSize()
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun setClientCredentials(clientCredentials: ClientCredentials) {
        try {
            // setText on the password field fires the watcher from setupViews, which sets
            // credsTextDirty. So once the listeners exist, only the first call fills the fields.
            if (!credsTextDirty) {

                binding?.viewUsernameEditText?.setText(clientCredentials.username.value)


                binding?.viewPasswordEditText?.let { viewPasswordEditText ->
                    with(viewPasswordEditText) {
                        this.setText(clientCredentials.password.value)
                        // Focus moves to the password only when a saved password exists.
                        if (clientCredentials.password.value.isNotEmpty()) {
                            requestFocus()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    @SuppressLint("WrongConstant")
    override fun setRememberMe(stateRememberMe: Boolean) {
        try {
            // The presenter's value is stored even when the switch is left unchanged.
            this.stateRememberMe = stateRememberMe
            if (!rememberSwitchDirty) {
                binding?.viewRememberMeSwitch?.let {
                    // Writes only on a difference, so no redundant check change is applied.
                    if (it.isChecked != stateRememberMe) {
                        it.isChecked = stateRememberMe
                    }
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun createBinding(context: Context): LoginViewBinding {
        return LoginViewBinding(context)
    }

    override fun createPresenter(): LoginUiPresenter? {
        return try {
            // Yields null if the lookup throws or returns something that is not a
            // LoginUiPresenter; a thrown error is logged with a system code.
            ServiceLocator.instance?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_LOGIN_PRESENTER, false) as? LoginUiPresenter
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
            null
        }
    }

    override fun onBindingCreated(binding: LoginViewBinding) {
        super.onBindingCreated(binding)
        // Listeners are wired only once the binding exists.
        setupViews()
    }

    override fun onPresenterCreated(presenter: LoginUiPresenter) {
        try {
            // The view is attached before the keyboard listener is set; a failure in either is
            // logged.
            presenter.attach(this)
            setKeyboardListener()
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Pixel values for the keyboard scroll, and the size of the array that getLocationOnScreen
     * fills.
     */
    private companion object {
        private const val scrollAmountPx: Int = 15
        private const val paddingPx: Int = 50
        private const val locationArraySize: Int = 2
    }

}
