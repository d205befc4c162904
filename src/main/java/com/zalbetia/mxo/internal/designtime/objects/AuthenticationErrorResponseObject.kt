/*
 * Models an authentication error response whose error and error_description keys may each be
 * missing, decoding to null.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationErrorResponseObject(
  val error: AuthenticationErrorObject? = null,
  @SerialName("error_description")
  val errorDescription: AuthenticationErrorDescriptionObject? = null
)
