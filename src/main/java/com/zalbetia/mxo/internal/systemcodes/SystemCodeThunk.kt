package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Thunk middleware codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeThunk(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    CLASS_CAST_EXCEPTION(
        "A thunk failed with a class cast exception.",
        11100,
        Level.ERROR,
        Components.STATE
    ),
    THUNK_MIDDLEWARE_ERROR(
        "There was an error running a thunk.",
        11101,
        Level.ERROR,
        Components.STATE
    );

    override fun geti18nKey(): String = name
}
