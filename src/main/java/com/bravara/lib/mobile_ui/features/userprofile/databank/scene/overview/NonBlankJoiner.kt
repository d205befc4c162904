package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview

import app.chargepoint.Separator

/**
 * Joins the parts of a name or an address line, leaving out null and blank parts.
 */
object NonBlankJoiner {

    /**
     * SPACE joins with " " and COMMA with ", ". joinNonBlank(SPACE, "Main St", null, "4") gives
     * "Main St 4"; only blank parts give "".
     */
    fun joinNonBlank(separator: Separator, vararg values: String?): String {
        val delimiter = when (separator) {
            Separator.SPACE -> " "
            Separator.COMMA -> ", "
        }
        return values.filter { !it.isNullOrBlank() }.joinToString(delimiter)
    }
}
