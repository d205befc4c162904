/*
 * Derives the current configuration, its fields and validity flags from the app state through
 * chained selectors. The root reads ConfigurationState and tolerates a null state, and each
 * selector narrows the output of one or more upstream selectors: state, then configuration, then
 * fields, then checks. Every selector built with createSafeSelector here maps absence to a default
 * (empty string, false or Mode.USER), while the unsafe ones pass null through.
 */
@file:JvmName("ConfigurationSelectors")

package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector
import java.net.URI

private val root: Selector<QuatatoState, ConfigurationState?> = Selector { state -> state?.getConfigurationState() }

val selectConfigurationCurrent = createUnsafeSelector(root) { it?.configuration }

val selectConfigurationThinstance = createUnsafeSelector(selectConfigurationCurrent) { it?.thinstance }

val selectConfigurationSiteKey = createUnsafeSelector(selectConfigurationCurrent) { it?.siteKey }

val selectConfigurationTouchpointUri = createUnsafeSelector(selectConfigurationCurrent) { it?.touchpoint?.uri }
val selectConfigurationTouchpoint = createUnsafeSelector(selectConfigurationCurrent) { it?.touchpoint }

val selectConfigurationMode = createSafeSelector(selectConfigurationCurrent) { it?.mode ?: Mode.USER }

val configurationRawSiteKey = createSafeSelector(selectConfigurationSiteKey) { it?.value ?: "" }

val configurationThinstanceUrl = createSafeSelector(selectConfigurationThinstance) { it?.value?.toString() ?: "" }
val configurationThinstanceIsValid = createSafeSelector(selectConfigurationThinstance) {
    val url = it?.value
    url != null && url.toString().isNotEmpty() && url.scheme != null && url.scheme != "http" && !url.authority.isNullOrEmpty()
}
val configurationTouchpointWithAndroidScheme = createUnsafeSelector(selectConfigurationTouchpointUri) { touchpoint ->
    if (touchpoint == null || (touchpoint.path.isNullOrEmpty() && touchpoint.authority.isNullOrEmpty())) return@createUnsafeSelector null
    if (touchpoint.scheme.isNullOrEmpty()) return@createUnsafeSelector URI.create("android://$touchpoint")
    return@createUnsafeSelector touchpoint
}
val configurationTouchpointIsValid = createSafeSelector(configurationTouchpointWithAndroidScheme) { it != null && it.scheme != null }
val configurationIsValid = createSafeSelector(
    configurationRawSiteKey,
    configurationTouchpointIsValid,
    configurationThinstanceIsValid
) { siteKey, touchpoint, thinstance -> siteKey.isNotEmpty() && touchpoint && thinstance }
/**
 * This is true only when all three parameters are absent, so a partly filled configuration is
 * neither valid nor missing.
 */
val configurationHasMissingParameters = createSafeSelector(
    configurationRawSiteKey,
    configurationTouchpointIsValid,
    selectConfigurationThinstance
) { siteKey, touchpoint, thinstance ->
    siteKey.isEmpty() && !touchpoint && (thinstance == null || thinstance.value.toString().isEmpty())
}

val configurationTouchpointHost = createSafeSelector(configurationTouchpointWithAndroidScheme) { it?.host ?: "" }
val configurationThinstanceAuthority = createUnsafeSelector(selectConfigurationThinstance) { thinstance ->
    thinstance?.value?.authority
}
