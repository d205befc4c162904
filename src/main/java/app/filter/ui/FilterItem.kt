/*
 * Holds the icon, title resource and option for one filter grid tile.
 */
package app.filter.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class FilterItem(@param:DrawableRes val imageRes: Int, @param:StringRes val titleId: Int, val type: CarFilterOption)
