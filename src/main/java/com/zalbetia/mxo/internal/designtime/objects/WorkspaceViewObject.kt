/*
 * Holds a workspace view as a kotlinx-serializable value: control groups, site key, admin role and
 * sites, plus id, name and audit fields overridden from AuditableResponseViewObject.
 */
package com.zalbetia.mxo.internal.designtime.objects

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * All properties but adminRole default to null, so decoding tolerates their absence; adminRole
 * instead defaults to a new AdminRoleObject.
 */
@Serializable
data class WorkspaceViewObject(
  val controlGroup: ControlGroupObject? = null,
  val sitekey: SiteKeyObject? = null,
  val adminRole: AdminRoleObject = AdminRoleObject(),
  val defaultControlGroup: ControlGroupObject? = null,
  val sites: List<TouchpointViewObject>? = null,
  override val id: StringIdObject? = null,
  override val name: NameObject? = null,
  override val lastModifiedBy: UserViewObject? = null,
  override val lastModifiedDate: LastModifiedDateObject? = null,
  override val createdBy: UserViewObject? = null,
  override val createdDate: CreatedDateObject? = null
) : AuditableResponseViewObject()
