/*
 * Tracks which setup requirements remain for the user and picks the next AuthStep for a navigation
 * target. The flags start from an AuthError, change through update and can be written to a Bundle
 * with toBundle. resolveAction reads them together with the process-wide LoginSupport.sharedState,
 * so the same flags can yield a different step after the user logs in or out.
 */
package app.navigation

import android.os.Bundle
import app.connection.LoginState
import app.connection.LoginSupport
import app.tariff.Tariff
import com.bravara.lib.domain.base.model.AuthError

class RequirementsState(
    authError: AuthError?,
) {

    var tariffRequired: Boolean = false
        private set
    var paymentRequired: Boolean = false
        private set
    var userInfoRequired: Boolean = false
        private set
    var loginRequired: Boolean = false
        private set
    var pmsPermissionsRequired: Boolean = false
        private set

    var handledUserEmail: String? = null

    var tariff: Tariff? = null

    /**
     * A null authError leaves all flags false, and pmsPermissionsRequired is never seeded from it,
     * so that flag only becomes true through a later update call.
     */
    init {
        update(
            tariffRequired = authError?.tariffsRequired,
            paymentRequired = authError?.paymentRequired,
            userInfoRequired = authError?.userInfoRequired,
            loginRequired = authError?.loginRequired
        )
    }

    /**
     * Only non-null arguments overwrite; for example update(paymentRequired = false) clears
     * payment and leaves the other four flags as they were, so a flag is reset only by passing
     * false explicitly.
     */
    fun update(
        tariffRequired: Boolean? = null,
        paymentRequired: Boolean? = null,
        userInfoRequired: Boolean? = null,
        loginRequired: Boolean? = null,
        pmsPermissionsRequired: Boolean? = null,
    ) {
        this.tariffRequired = tariffRequired ?: this.tariffRequired
        this.paymentRequired = paymentRequired ?: this.paymentRequired
        this.userInfoRequired = userInfoRequired ?: this.userInfoRequired
        this.loginRequired = loginRequired ?: this.loginRequired
        this.pmsPermissionsRequired = pmsPermissionsRequired ?: this.pmsPermissionsRequired
    }

    /**
     * The selected tariff is only written when present, so a reader finds no
     * extra_requirements_selected_tariff key instead of a null value.
     */
    fun toBundle(): Bundle =
        Bundle().apply {
            putBoolean("extra_requirements_tariff", tariffRequired)
            putBoolean("extra_requirements_payment", paymentRequired)
            putBoolean("extra_requirements_user_info", userInfoRequired)
            putBoolean("extra_requirements_login", loginRequired)
            putBoolean("extra_requirements_pms_permissions", pmsPermissionsRequired)
            putString("extra_requirements_pms_permissions_handled_for_user_email", handledUserEmail)
            tariff?.let { putSerializable("extra_requirements_selected_tariff", it) }
        }

    // The permissions are only needed if they were not already handled for the current user.
    fun needsPmsPermissions(): Boolean {
        val username = LoginSupport.sharedState.username
        // If the flag is set and handledUserEmail equals the current username the result is false;
        // a null username or a different user makes it true again, so switching accounts brings
        // the permissions step back.
        return pmsPermissionsRequired && !(username != null && handledUserEmail == username)
    }

    /**
     * Targets fall into four groups: Exit, Close and Finish look only at the login state; Resume,
     * Back and Message use the basic checks; Retry, Cancel, Items and Skip run the full chain;
     * Confirm and Dismiss check login and PMS permissions only.
     */
    fun resolveAction(destination: NavigationTarget): AuthStep = when (destination) {
        is ExitTarget -> {
            when (LoginSupport.sharedState.loginState) {
                LoginState.NOT_ACCEPT_TERMS_AND_CONDITIONS,
                LoginState.LOGGED_IN -> AuthStep.NO_ACTION_REQUIRED

                LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN
            }
        }
        is ResumeTarget -> {
            resolveBasicAction()
        }
        is RetryTarget -> {
            resolveFullAction()
        }
        is CancelTarget -> {
            resolveFullAction()
        }
        is CloseTarget -> {
            when (LoginSupport.sharedState.loginState) {
                LoginState.NOT_ACCEPT_TERMS_AND_CONDITIONS,
                LoginState.LOGGED_IN -> AuthStep.NO_ACTION_REQUIRED

                LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN
            }
        }
        is ItemsTarget -> {
            resolveFullAction()
        }
        is BackTarget -> {
            resolveBasicAction()
        }
        is SkipTarget -> {
            resolveFullAction()
        }
        is FinishTarget ->  {
            when (LoginSupport.sharedState.loginState) {
                LoginState.NOT_ACCEPT_TERMS_AND_CONDITIONS,
                LoginState.LOGGED_IN -> AuthStep.NO_ACTION_REQUIRED

                LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN
            }
        }
        is MessageTarget -> {
            resolveBasicAction()
        }
        is ConfirmTarget -> {
            when {
                // Confirm differs from Dismiss only here, asking for LOGIN_ONBOARD instead of
                // LOGIN when the user is logged out.
                LoginSupport.sharedState.loginState == LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN_ONBOARD
                needsPmsPermissions() -> AuthStep.SHOW_PMS_PERMISSIONS
                else -> AuthStep.NO_ACTION_REQUIRED
            }
        }
        is DismissTarget -> {
            when {
                LoginSupport.sharedState.loginState == LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN
                needsPmsPermissions() -> AuthStep.SHOW_PMS_PERMISSIONS
                else -> AuthStep.NO_ACTION_REQUIRED
            }
        }
        // Every NavigationTarget subclass has its branch above; the Java base class can't be
        // sealed, so Kotlin asks for this one.
        else -> resolveFullAction()
    }

    /**
     * The first matching condition wins, so order is priority; for example, an initialized user
     * who accepted terms, with tariffRequired and paymentRequired true but no tariff yet, gets
     * SELECT_TARIFF, and once tariff is set the same state yields ADD_PAYMENT_METHOD.
     */
    private fun resolveFullAction(): AuthStep {
        val connectionState = LoginSupport.sharedState
        val loginState = connectionState.loginState

        return when {
            loginState == LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN
            needsPmsPermissions() -> AuthStep.SHOW_PMS_PERMISSIONS
            // Comparing with != true treats both false and null as not accepted.
            connectionState.loggedIn != true -> AuthStep.NEED_TO_ACCEPT_TERMS_AND_CONDITIONS
            !connectionState.initialized -> AuthStep.CREATE_PROFILE
            tariffRequired && tariff == null -> AuthStep.SELECT_TARIFF
            paymentRequired -> AuthStep.ADD_PAYMENT_METHOD
            userInfoRequired -> AuthStep.ADD_BILLING_ADDRESS
            tariff != null -> AuthStep.ACTIVATE_TARIFF
            else -> AuthStep.NO_ACTION_REQUIRED
        }
    }

    /**
     * Runs the same first three checks as resolveFullAction and ignores profile, tariff, payment
     * and billing requirements.
     */
    private fun resolveBasicAction(): AuthStep {
        val connectionState = LoginSupport.sharedState
        val loginState = connectionState.loginState

        return when {
            loginState == LoginState.NOT_LOGGED_IN -> AuthStep.LOGIN
            needsPmsPermissions() -> AuthStep.SHOW_PMS_PERMISSIONS
            connectionState.loggedIn != true -> AuthStep.NEED_TO_ACCEPT_TERMS_AND_CONDITIONS
            else -> AuthStep.NO_ACTION_REQUIRED
        }
    }
}
