/*
 * Wraps a nullable image URL string as an AppUtils value.
 */
package icons

import app.util2.AppUtils

data class RemoteResource(val imageUrl: String?) : AppUtils()
