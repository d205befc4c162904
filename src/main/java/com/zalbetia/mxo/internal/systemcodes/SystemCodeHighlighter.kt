package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Highlighter codes of the design-time overlay. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeHighlighter(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_CREATING_HIGHLIGHTER(
        "There was an error creating the highlighter.",
        25000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_DESTROYING_HIGHLIGHTER(
        "There was an error destroying the highlighter.",
        25001,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_UPDATING_ELEMENT_HIGHLIGHT_ON_POINT_DELETE(
        "There was an error updating the element highlight after a point was deleted.",
        25002,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_UPDATING_ELEMENT_HIGHLIGHT_ON_GROUP_POINT_DELETE(
        "There was an error updating the element highlight after a group point was deleted.",
        25003,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
