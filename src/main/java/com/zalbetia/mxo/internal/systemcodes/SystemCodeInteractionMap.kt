/*
 * Implements SystemCode for the interaction map: fetching it from the server (including the case
 * where its ETag shows it unchanged), storing it, loading it and checking interactions against
 * filters. Numbers run from 4000 to 4015, and every constant reports Components.INTERACTION_MAP.
 * Failures log at ERROR, WORK_STATUS logs at VERBOSE and the rest log at DEBUG.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Interaction map codes: fetching, storing and checking the interaction map. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeInteractionMap(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    FETCH_RESULT(
        "Interaction map fetch result: %s",
        4000,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    /**
     * FETCH_CHANGED, FETCH_NOT_CHANGED and FETCH_EMPTY take no argument, unlike FETCH_RESULT
     * above.
     */
    FETCH_CHANGED(
        "The interaction map has changed.",
        4001,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    FETCH_NOT_CHANGED(
        "The interaction map has not changed.",
        4002,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    FETCH_EMPTY(
        "The interaction map is empty.",
        4003,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    /**
     * Takes four arguments in this order: sitekey, touchpoint, ETag and the interactions, each
     * printed on its own line.
     */
    SERVER_SUCCESS(
        "Fetched the interaction map.\nSitekey: %s\nTouchpoint: %s\nETag: %s\nInteractions: %s",
        4004,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    /**
     * Takes only the ETag, for the case where the map is reported as unchanged.
     */
    SERVER_SUCCESS_CACHE(
        "The interaction map is unchanged. ETag: %s",
        4005,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    /**
     * Takes three arguments: sitekey, touchpoint and HTTP code. SERVER_FETCH_ERROR and
     * UNKNOWN_FETCH_ERROR below take none.
     */
    SERVER_FAILURE(
        "There was an error fetching the interaction map.\nSitekey: %s\nTouchpoint: %s\nHTTP code: %s",
        4006,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    SERVER_FETCH_ERROR(
        "There was an error fetching the interaction map from the server.",
        4007,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    UNKNOWN_FETCH_ERROR(
        "An unknown error occurred fetching the interaction map.",
        4008,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    PERSIST_SUCCESS(
        "Stored the interaction map.",
        4009,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    PERSIST_FAILURE(
        "There was an error storing the interaction map: %s",
        4010,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    LOAD_INTERACTIONS_SUCCESS(
        "Loaded the interaction map: %s",
        4011,
        Level.DEBUG,
        Components.INTERACTION_MAP
    ),
    LOAD_INTERACTIONS_FAILURE(
        "There was an error loading the interaction map.",
        4012,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    /**
     * Takes the key, then the operation it is not valid for.
     */
    INVALID_KEY_FOR_OPERATION(
        "Key %s is not valid for %s.",
        4013,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    /**
     * Takes three arguments: the interaction, the filter and then the error.
     */
    ERROR_CHECKING_ALLOWED(
        "There was an error checking interaction %s against filter %s: %s",
        4014,
        Level.ERROR,
        Components.INTERACTION_MAP
    ),
    WORK_STATUS(
        "Interaction map work status: %s",
        4015,
        Level.VERBOSE,
        Components.INTERACTION_MAP
    );

    /**
     * Returns the name, for example SERVER_SUCCESS, so the key never depends on the number 4004.
     */
    override fun geti18nKey(): String = name
}
