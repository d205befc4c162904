/*
 * Wraps a nullable Android Drawable as an AppUtils value.
 */
package icons

import android.graphics.drawable.Drawable
import app.util2.AppUtils

data class DrawableResourceIcon(val drawable: Drawable?) : AppUtils()
