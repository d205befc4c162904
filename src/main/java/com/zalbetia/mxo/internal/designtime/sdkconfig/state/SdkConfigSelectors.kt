/*
 * Derives SDK config values from the state. A root selector reads the slice and the others build
 * on it, so each one yields null when the slice is absent.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.state

import com.zalbetia.mxo.internal.configuration.Configuration
import com.zalbetia.mxo.internal.configuration.Mode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root = Selector<QuatatoState, SdkConfigState?> { state -> state?.sdkConfigState }

/**
 * Yields null both when no slice is stored and when the slice has no site key.
 */
internal val selectSdkConfigSiteKey = root.createUnsafeSelector { state -> state?.siteKey }

internal val selectSdkConfigTouchpoint =
  root.createUnsafeSelector { state -> state?.touchpoint }

internal val selectSdkConfigThinstance =
  root.createUnsafeSelector { state -> state?.thinstance }

/**
 * False when the site key is null or its value is empty.
 */
@Suppress("UNUSED")
internal val isSdkConfigSitekeyValid =
  selectSdkConfigSiteKey.createSafeSelector { siteKey ->
    !siteKey?.value.isNullOrEmpty()
  }

/**
 * Always produces an ADMIN-mode configuration, with every field null when no slice is stored.
 */
@Suppress("UNUSED")
internal val sdkConfigDirtyChanges =
  root.createSafeSelector { state ->
    Configuration(
      siteKey = state?.siteKey,
      touchpoint = state?.touchpoint,
      thinstance = state?.thinstance,
      mode = Mode.ADMIN
    )
  }
