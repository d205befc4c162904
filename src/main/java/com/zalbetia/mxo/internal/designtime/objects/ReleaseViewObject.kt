/*
 * Holds a release's view data in a serializable form: launchpad and live sub-objects, a count of
 * included items, and the audit fields overridden from AuditableResponseViewObject.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "launchpad" and "live" map onto isLaunchpad and isLive. Every property has a
 * default, so a missing key decodes to a new object, zero or null.
 */
@Serializable
data class ReleaseViewObject(
    @SerialName("launchpad")
    val isLaunchpad: LaunchPadObject = LaunchPadObject(),
    @SerialName("live")
    val isLive: LiveObject = LiveObject(),
    val numItemsIncluded: Int = 0,

    // AuditableResponseViewObject
    override val id: StringIdObject? = null,
    override val name: NameObject? = null,
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
) : AuditableResponseViewObject()
