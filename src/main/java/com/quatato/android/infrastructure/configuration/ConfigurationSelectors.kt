/*
 * Derives configuration values from the app state through chained selectors: root reads the
 * configuration slice, config reads its Configuration, and every other selector builds on one of
 * those two. Selectors made with createUnsafeSelector pass null through, while the
 * createSafeSelector lambdas here swap a missing value for a default such as an empty string,
 * false or OneMode.USER. The raw string values then feed the validity checks, the
 * missing-parameter check and the One configuration built at the end.
 */
@file:JvmName("ConfigurationSelectors")

package com.quatato.android.infrastructure.configuration

import com.quatato.android.domain.configuration.Configuration
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.One
import com.quatato.mobile.configuration.OneConfiguration
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

import java.net.URI

// Base selectors for slice
private val root: Selector<QuatatoState, ConfigurationState> = { state -> state?.configurationState }

/**
 * Yields null when the state or its configuration slice is null, so every selector built on it
 * must handle null.
 */
private val config: Selector<QuatatoState, Configuration> = createUnsafeSelector(root) { state -> state?.configuration }

val selectThinstance: Selector<QuatatoState, Thinstance> = createUnsafeSelector(config) { configuration -> configuration?.thinstance }

val selectSiteKey: Selector<QuatatoState, SiteKey> = createUnsafeSelector(config) { it?.siteKey }

val selectTouchpoint: Selector<QuatatoState, URI> = createUnsafeSelector(config) { it?.touchpoint }

@Suppress("SpellCheckingInspection")
val selectOneMode: Selector<QuatatoState, OneMode> = createSafeSelector(config) { it?.mode ?: OneMode.USER }

val selectIsFetchingWorkspace: Selector<QuatatoState, Boolean> = createSafeSelector(root) { it?.isFetchingWorkspace ?: false }

val selectIsCreatingTouchpoint: Selector<QuatatoState, Boolean> = createSafeSelector(root) { it?.isCreatingTouchpoint ?: false }

// Computed selectors
val rawSiteKey: Selector<QuatatoState, String> = createSafeSelector(selectSiteKey) { it?.key ?: "" }

val workspaceId: Selector<QuatatoState, String> = createSafeSelector(config) { it?.workspace?.id ?: "" }

val thinstanceUrl: Selector<QuatatoState, String> = createSafeSelector(selectThinstance) { it?.uri?.toString() ?: "" }

val isThinstanceValid: Selector<QuatatoState, Boolean> = createSafeSelector(selectThinstance) {
    it?.uri?.let { uri ->
        val uriString = uri.toString()
        if (uriString.isEmpty()) return@let false
        val uriScheme = uri.scheme

        when (uriScheme) {
            null, "http" -> false // missing scheme and plain http are rejected
            else -> uri.authority.isNullOrEmpty().not() // requires a non-empty authority
        }
    } ?: false
}

val rawApiKey: Selector<QuatatoState, String> = createSafeSelector(config) { it?.apiKey?.key ?: ""}
val rawSharedSecret: Selector<QuatatoState, String> = createSafeSelector(config) { it?.sharedSecret?.value ?: ""}
val rawUserId: Selector<QuatatoState, String> = createSafeSelector(config) { it?.userId?.id ?: ""}

/**
 * Joins the two values with "!" only when both are non-empty, so an apiKey "a" and a userId "u"
 * give "a!u", and one empty value gives "".
 */
val consumerKey: Selector<QuatatoState, String> = createSafeSelector(rawApiKey, rawUserId) { apiKey, userId ->
    @Suppress("SpellCheckingInspection")
    if (apiKey.isNotEmpty() and userId.isNotEmpty()) "$apiKey!$userId" else ""
}

val touchpointWithAndroidScheme: Selector<QuatatoState, URI?> =
    createUnsafeSelector(selectTouchpoint) { touchpoint ->
        touchpoint?.let {
            // An opaque URI such as "foo:bar" has neither path nor authority, so it yields null
            // here.
            if (touchpoint.path.isNullOrEmpty() and touchpoint.authority.isNullOrEmpty()) {
                return@createUnsafeSelector null
            } else if (touchpoint.scheme.isNullOrEmpty()) {
                // Prefix a missing scheme with android://
                return@createUnsafeSelector URI.create("android://$touchpoint")
            }

            return@createUnsafeSelector touchpoint
        } ?: return@createUnsafeSelector null
    }

/**
 * Any non-null result of the selector above carries a scheme, so this is true exactly when that
 * selector returns a URI.
 */
val isTouchpointValid: Selector<QuatatoState, Boolean> =
    createSafeSelector(touchpointWithAndroidScheme) { touchpoint ->
        touchpoint?.scheme != null
    }

/**
 * Reads the host of the adjusted URI and gives "" when the URI or its host is absent.
 */
val touchpointName: Selector<QuatatoState, String> = createSafeSelector(touchpointWithAndroidScheme) { touchpoint -> touchpoint?.let { it.host } ?: "" }

/**
 * True only when all six checks hold, so one empty or invalid field makes the whole configuration
 * invalid.
 */
val isValidConfiguration: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        rawSiteKey,
        isTouchpointValid,
        isThinstanceValid,
        rawApiKey,
        rawSharedSecret,
        rawUserId
    ) { keyString, touchpoint, thinstance, apiKey, sharedSecret, userId  ->

        (keyString.isNotEmpty())
                && touchpoint
                && thinstance
                && (apiKey.isNotEmpty())
                && (sharedSecret.isNotEmpty())
                && (userId.isNotEmpty())
    }

/**
 * True only when every field is absent at once, so a partly filled configuration gives false here
 * and can still fail isValidConfiguration.
 */
val hasMissingParameters: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        rawSiteKey,
        isTouchpointValid,
        selectThinstance,
        rawApiKey,
        rawSharedSecret,
        rawUserId
    ) { keyString, touchpoint, thinstance, apiKey, sharedSecret, userId  ->
        keyString.isEmpty()
                && touchpoint.not()
                && (thinstance == null || thinstance.uri.toString().isEmpty())
                && apiKey.isEmpty()
                && sharedSecret.isEmpty()
                && userId.isEmpty()

    }

/**
 * Uses the touchpoint as stored rather than the android-scheme version, and the host is the
 * thinstance URI or null.
 */
@Suppress("SpellCheckingInspection")
val currentOneConfiguration: Selector<QuatatoState, OneConfiguration> =
    createSafeSelector(
        rawSiteKey,
        selectTouchpoint,
        selectThinstance,
        rawUserId,
        rawApiKey,
        rawSharedSecret,
        selectOneMode
    ) { keyString, touchpoint, thinstance, userId, apiKey, sharedSecret, onemode  ->

        One.oneConfiguration {
            setSiteKey(keyString)
            setHost(thinstance?.uri)
            setUserId(userId)
            setApiKey(apiKey)
            setSharedSecret(sharedSecret)
            setTouchpoint(touchpoint)
            setMode(onemode)
        }
    }

/**
 * Null when there is no thinstance or URI, or when the URI has no authority.
 */
val thinstanceAuthority: Selector<QuatatoState, String?> = createUnsafeSelector(selectThinstance) { thinstance -> thinstance?.uri?.authority }

/**
 * Gives an empty string when the configuration has no workspace.
 */
fun getWorkspaceId(state: QuatatoState): String = workspaceId.invoke(state)
