package com.zalbetia.mxo.internal.security

import com.zalbetia.mxo.internal.KeepName

/**
 * The security state that will be added to the Quatato state.
 *
 * @property sslUpdated Has SSL been updated on this device in the past?
 * @property errorUpdatingSsl Were there any errors updating SSL?
 */
@KeepName
internal data class SecurityState(val sslUpdated: Boolean = false, val errorUpdatingSsl: Boolean = false)
