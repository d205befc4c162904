/*
 * Implements SystemCode for the user's opt-out setting, with numbers 6000 to 6005 under
 * Components.OPT_OUT. It covers the opted-out state, setting and loading that state, save and load
 * failures, and errors getting a URL or URI.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Opt-out codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeOptOut(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    OPTED_OUT(
        "The user has opted out; nothing is sent.",
        6000,
        Level.INFO,
        Components.OPT_OUT
    ),
    /**
     * Takes two flags: opted out, then opted out of city and country detection.
     */
    SET_OPT_OUT_SUCCESS(
        "Opt-out set. Opted out: %s; opted out of city and country detection: %s",
        6001,
        Level.DEBUG,
        Components.OPT_OUT
    ),
    /**
     * Also takes two flags, but here the second is phrased as detection allowed, the reverse sense
     * of the second argument of SET_OPT_OUT_SUCCESS.
     */
    GET_OPT_OUT_SUCCESS(
        "Opt-out loaded. Opted out: %s; city and country detection allowed: %s",
        6002,
        Level.DEBUG,
        Components.OPT_OUT
    ),
    SAVE_OPT_OUT_FAILURE(
        "There was an error saving the opt-out configuration.",
        6003,
        Level.ERROR,
        Components.OPT_OUT
    ),
    LOAD_OPT_OUT_FAILURE(
        "There was an error loading the opt-out configuration.",
        6004,
        Level.ERROR,
        Components.OPT_OUT
    ),
    ERROR_GET_URL_OR_URI(
        "There was an error getting the URL or URI.",
        6005,
        Level.ERROR,
        Components.OPT_OUT
    );

    override fun geti18nKey(): String = name
}
