/*
 * Derives authorization facts from QuatatoState through chained selectors. A private root reads
 * the nullable authorization slice, and field selectors read single values from that slice. The
 * Boolean selectors fall back to false when the slice is missing, and the others pass null
 * through. Composed selectors build on these to produce the header string, the authenticated flag
 * and the auto-login decision.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.sdkModeIsInPreview
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Every field selector below starts here, so a null state or a missing authorization slice reaches
 * each of them as null.
 */
private val root: Selector<QuatatoState, AuthorizationState?> = Selector { state ->
    state?.getAuthorizationState()
}

val selectAuthorizationRememberMe: Selector<QuatatoState, Boolean> = root.createSafeSelector {
    // A missing slice counts as not remembered, so auto-login is refused.
    it?.rememberMe ?: false
}

val selectAuthorizationAuthenticationAccessToken: Selector<QuatatoState, AuthToken?> =
    root.createUnsafeSelector {
        it?.authenticationAccessToken
    }

internal val selectAuthorizationClientCredentials: Selector<QuatatoState, ClientCredentials?> =
    root.createUnsafeSelector {
        it?.clientCredentials
    }

val selectAuthorizationHasManuallyAuthenticatedOnce: Selector<QuatatoState, Boolean> =
    root.createSafeSelector {
        it?.hasManuallyAuthenticatedOnce ?: false
    }

val selectAuthorizationAuthenticationResultCode: Selector<QuatatoState, Int?> =
    root.createUnsafeSelector {
        it?.resultCode
    }

val selectAuthorizationIsAuthenticating: Selector<QuatatoState, Boolean> = root.createSafeSelector {
    it?.isLoggingIn ?: false
}

val selectAuthorizationAuthenticationSystemCode: Selector<QuatatoState, SystemCode?> =
    root.createUnsafeSelector {
        it?.systemCode
    }

val selectAuthorizationAuthenticationError: Selector<QuatatoState, Throwable?> = root.createUnsafeSelector {
    it?.throwable
}

/**
 * The "Authorization" header value built from the access token, or an empty string without a token.
 */
val authorizationAccessTokenHeader: Selector<QuatatoState, String> = selectAuthorizationAuthenticationAccessToken.createSafeSelector {
    // Example: token type "Bearer" with access token "abc" gives "Bearer abc", joined by one
    // space.
    if (it != null) {
        "${it.tokenType.value} ${it.accessToken.value}"
    } else {
        ""
    }
}

val authorizationIsAuthenticated: Selector<QuatatoState, Boolean> = selectAuthorizationAuthenticationAccessToken.createSafeSelector {
    // Only the presence of a token is checked here; its content is not examined.
    it != null
}

/**
 * Whether an automatic login may be attempted; the required preview and authenticating flags
 * differ depending on whether an access token is already present.
 */
val authorizationCanAttemptAutoLogin: Selector<QuatatoState, Boolean> = createSafeSelector(
    configurationIsValid,
    authorizationIsAuthenticated,
    selectAuthorizationHasManuallyAuthenticatedOnce,
    selectAuthorizationRememberMe,
    sdkModeIsInPreview,
    selectAuthorizationIsAuthenticating
) { configIsValid, isAuthenticated, hasManuallyAuthenticatedOnce, rememberMe, isInPreview, isAuthenticating ->
    if (isAuthenticated.not()) {
        // With no token, every condition must hold, including preview mode and no login in
        // progress. For example, if all flags are true but isAuthenticating is also true, the
        // result is false.
        configIsValid && hasManuallyAuthenticatedOnce && rememberMe && isInPreview && isAuthenticating.not()
    } else {
        // With a token present, the preview flag is ignored and isAuthenticating must be true,
        // which is the reverse of the branch above.
        configIsValid && hasManuallyAuthenticatedOnce && rememberMe && isAuthenticating
    }
}
