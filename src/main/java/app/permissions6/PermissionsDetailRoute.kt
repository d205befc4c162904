/*
 * Navigation route to the permissions detail screen, carrying a permissionInfoType string.
 */
package app.permissions6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zz.c")
data class PermissionsDetailRoute(val permissionInfoType: String)
