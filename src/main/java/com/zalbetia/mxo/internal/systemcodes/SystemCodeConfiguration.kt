/*
 * Lists the log codes for starting and configuring the SDK, switching its mode, fetching releases
 * and the workspace, and creating a touchpoint. Numbers run from 2000 to 2009 under the
 * configuration component. Levels are mixed: one info, one warning and the rest errors.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Configuration codes: the SDK configuration, its mode and its releases. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeConfiguration(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * 2000 is an info-level success notice rather than a failure.
     */
    MXO_INITIALIZED(
        "MXO has been initialized.",
        2000,
        Level.INFO,
        Components.CONFIGURATION
    ),
    NO_APPLICATION_CONTEXT_FOUND(
        "No application context was found; MXO could not be initialized.",
        2001,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    /**
     * A missing site key, touchpoint or host is a warning (2002), while a configuration judged
     * invalid is an error (2003).
     */
    MISSING_PARAMETERS(
        "The configuration is missing parameters: a site key, touchpoint and host are required.",
        2002,
        Level.WARN,
        Components.CONFIGURATION
    ),
    INVALID_CONFIGURATION(
        "The configuration is not valid; check its site key, touchpoint and host.",
        2003,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    ERROR_UPDATING_CONFIGURATION(
        "There was an error updating the configuration.",
        2004,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    ERROR_UPDATING_SDKMODE(
        "There was an error updating the SDK mode.",
        2005,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    /**
     * Release fetching has a plain code and an HTTP variant whose %s takes the HTTP code, so 404
     * gives "... HTTP code: 404".
     */
    ERROR_FETCH_ALL_RELEASES(
        "There was an error fetching the releases.",
        2006,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    ERROR_FETCH_ALL_RELEASES_HTTP_CODE(
        "There was an error fetching the releases. HTTP code: %s",
        2007,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    /**
     * Workspace fetching and touchpoint creation have only a plain code each.
     */
    ERROR_FETCHING_WORKSPACE(
        "There was an error fetching the workspace.",
        2008,
        Level.ERROR,
        Components.CONFIGURATION
    ),
    ERROR_CREATING_TOUCHPOINT(
        "There was an error creating the touchpoint.",
        2009,
        Level.ERROR,
        Components.CONFIGURATION
    );

    override fun geti18nKey(): String = name
}
