/*
 * Serializable ResponseViewObject whose overridden id and name both default to null, so it can be
 * built without arguments.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
data class UserViewObject(
  override val id: StringIdObject? = null,
  override val name: NameObject? = null,
) : ResponseViewObject()
