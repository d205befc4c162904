/*
 * Implements SystemCode for failures with stored preferences, all at ERROR under Components.STATE
 * with numbers 13000 to 13007. It covers null preferences, shared preferences, editor, query or
 * key, and errors removing, serializing or clearing.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Preferences codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodePreferences(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * Takes the preferences' name as its one argument, while the four null codes after it take
     * none.
     */
    NULL_PREFERENCES(
        "The preferences %s are null.",
        13000,
        Level.ERROR,
        Components.STATE
    ),
    NULL_SHARED_PREFERENCES(
        "The shared preferences are null.",
        13001,
        Level.ERROR,
        Components.STATE
    ),
    NULL_SHARED_PREFERENCES_EDIT(
        "The shared preferences editor is null.",
        13002,
        Level.ERROR,
        Components.STATE
    ),
    NULL_SHARED_PREFERENCES_QUERY(
        "The shared preferences query is null.",
        13003,
        Level.ERROR,
        Components.STATE
    ),
    NULL_KEY(
        "The preference key is null.",
        13004,
        Level.ERROR,
        Components.STATE
    ),
    REMOVE_ERROR(
        "There was an error removing a preference.",
        13005,
        Level.ERROR,
        Components.STATE
    ),
    ERROR_SERIALIZING(
        "There was an error serializing a preference.",
        13006,
        Level.ERROR,
        Components.STATE
    ),
    /**
     * Takes the name of the shared preferences that failed to clear. Only this code and
     * NULL_PREFERENCES have a placeholder.
     */
    ERROR_CLEARING_SHARED_PREFERENCES_NAMED(
        "There was an error clearing the shared preferences named %s.",
        13007,
        Level.ERROR,
        Components.STATE
    );

    /**
     * Keys are names such as REMOVE_ERROR, not numbers such as 13005.
     */
    override fun geti18nKey(): String = name
}
