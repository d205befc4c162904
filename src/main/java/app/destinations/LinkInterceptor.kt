package app.destinations

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.auth2.Auth0Login
import app.connection.LoginSupport
import app.navigation.CloseTarget
import app.navigation.ItemsTarget
import app.work.HttpStack
import kotlinx.coroutines.launch

/**
 * Opens the deep links whose destination handles them itself, from the main activity (first
 * argument) with the link's parameter (second argument, may be null): kind 27 is the e-mail
 * verification, 28 a tariff join code and any other kind a voucher code. Each opens the access
 * management (the account overview), the join and voucher codes only for a signed-in user.
 */
class LinkInterceptor(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        val activity = arg0 as Activity
        val state = LoginSupport.sharedState
        when (kind) {
            27 -> (activity as ComponentActivity).lifecycleScope.launch {
                arg1 as String?
                // The link comes after the e-mail was verified: the renewed credentials tell the
                // signed-in user's state now (the sign-in read it only then).
                if (state.username != null) {
                    runCatching { Auth0Login.getCredentials(true) }.getOrNull()?.let { state.initialized = it.isEmailVerified == true }
                }
                // A signed-in user without a profile is asked to check it; everyone else sees
                // the overview.
                if (state.termsAccepted && state.username != null && !state.initialized) {
                    HttpStack.launch(activity, ItemsTarget(listOf("am_profile_check_fragment")), null, null, 28)
                } else {
                    HttpStack.launch(activity, CloseTarget.INSTANCE, null, null, 28)
                }
            }
            28 -> {
                val joinCode = arg1 as String?
                if (state.termsAccepted) {
                    val extras = Bundle()
                    // With a null code, the extras are sent without the join-code key.
                    if (joinCode != null) {
                        extras.putString("extra_join_code", joinCode)
                    }
                    HttpStack.launch(activity, CloseTarget.INSTANCE, null, extras, 20)
                }
            }
            else -> {
                val voucherCode = arg1 as String?
                if (state.termsAccepted) {
                    val extras = Bundle()
                    // With a null code, the extras are sent without the voucher-code key.
                    if (voucherCode != null) {
                        extras.putString("extra_voucher_code", voucherCode)
                    }
                    HttpStack.launch(activity, CloseTarget.INSTANCE, null, extras, 20)
                }
            }
        }
        return Unit
    }
}
