/*
 * Implements SystemCode for sending interactions, assigning and generating interaction paths,
 * excluding views, outbound links, fragment detection, on-screen tracking and the interaction
 * configuration. Numbers run from 3000 to 3035 in declaration order, and every constant reports
 * Components.INTERACTION. Each template has either no placeholder or exactly one. Levels range
 * from DEBUG for on-screen tracking, through WARN for a few cases such as a null view or a missing
 * scheme, up to ERROR.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Interaction codes: sending interactions, their paths and on-screen tracking. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeInteraction(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_INTERACTION_REQUEST_IS_NULL(
        "The interaction request is null.",
        3000,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_INVALID_CODE_REQUEST(
        "The response code request is not valid.",
        3001,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_MISSING_INTERACTION_PATH(
        "The interaction path is missing.",
        3002,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_MISSING_PROPERTIES_REQUEST(
        "The properties request is missing.",
        3003,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_RESPONSE_CODE_PATH_IS_NULL(
        "The response code's interaction path is null.",
        3004,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * This is one of the WARN codes, unlike the ERROR-level request and path checks around it.
     */
    ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE(
        "Requests are not sent while in admin mode.",
        3005,
        Level.WARN,
        Components.INTERACTION
    ),
    INVALID_INTERACTION_PATH(
        "The interaction path is not valid.",
        3006,
        Level.ERROR,
        Components.INTERACTION
    ),
    INVALID_INTERACTION_PATH_ASSIGNMENT(
        "The interaction path assigned is not valid.",
        3007,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * The message states the main-thread rule for assigning paths, and the next code states the
     * same rule for excluding objects.
     */
    ASSIGNING_PATH_ON_WRONG_THREAD(
        "Interaction paths must be assigned on the main thread.",
        3008,
        Level.ERROR,
        Components.INTERACTION
    ),
    EXCLUDING_OBJECT_ON_WRONG_THREAD(
        "Objects must be excluded from interaction tracking on the main thread.",
        3009,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Logs at WARN, while the two thread rules above log at ERROR.
     */
    ATTEMPTED_EXCLUDE_NULL_VIEW(
        "Attempted to exclude a null view from interaction tracking.",
        3010,
        Level.WARN,
        Components.INTERACTION
    ),
    ERROR_GENERATING_ACTIVITY_INTERACTION_PATH(
        "There was an error generating the activity's interaction path.",
        3011,
        Level.ERROR,
        Components.INTERACTION
    ),
    NULL_ACTIVITY_FOR_AUTOMATIC_INTERACTION_PATH(
        "No activity was found for the automatic interaction path.",
        3012,
        Level.ERROR,
        Components.INTERACTION
    ),
    NULL_ACTIVITY_ROOT_VIEW_FOR_AUTOMATIC_INTERACTION_PATH(
        "The activity has no root view for the automatic interaction path.",
        3013,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * The three outbound-link codes are split by what failed: the URI, its scheme or the URL. Only
     * the scheme case logs at WARN.
     */
    SEND_OUTBOUND_INVALID_URI(
        "The outbound link URI is not valid.",
        3014,
        Level.ERROR,
        Components.INTERACTION
    ),
    SEND_OUTBOUND_INVALID_URI_SCHEME(
        "The outbound link URI has no valid scheme.",
        3015,
        Level.WARN,
        Components.INTERACTION
    ),
    SEND_OUTBOUND_INVALID_URL(
        "The outbound link URL is not valid.",
        3016,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * From here to FRAGMENT_FIND_ERROR, each code takes the fragment library version as its one
     * argument. The three not-found cases log at WARN and the two general errors log at ERROR.
     */
    FRAGMENT_DETECTION_CLASS_NOT_FOUND(
        "Fragment detection: a class was not found (fragment library version %s).",
        3017,
        Level.WARN,
        Components.INTERACTION
    ),
    FRAGMENT_DETECTION_FIELD_NOT_FOUND(
        "Fragment detection: a field was not found (fragment library version %s).",
        3018,
        Level.WARN,
        Components.INTERACTION
    ),
    FRAGMENT_DETECTION_METHOD_NOT_FOUND(
        "Fragment detection: a method was not found (fragment library version %s).",
        3019,
        Level.WARN,
        Components.INTERACTION
    ),
    FRAGMENT_DETECTION_ERROR(
        "There was an error detecting fragments (fragment library version %s).",
        3020,
        Level.ERROR,
        Components.INTERACTION
    ),
    FRAGMENT_FIND_ERROR(
        "There was an error finding fragments (fragment library version %s).",
        3021,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Takes the activity as its one argument.
     */
    NO_FRAGMENTS_FOR_ACTIVITY(
        "No fragments were found for activity %s.",
        3022,
        Level.DEBUG,
        Components.INTERACTION
    ),
    /**
     * Takes no argument and logs at WARN.
     */
    NO_NESTED_FRAGMENT_LOCATOR_FOUND(
        "No nested fragment locator was found.",
        3023,
        Level.WARN,
        Components.INTERACTION
    ),
    /**
     * The five on-screen codes up to INTERACTION_ALREADY_REMOVED_FROM_SCREEN each take the
     * interaction and log at DEBUG. The ALREADY pair covers an appear or a remove that repeats for
     * the same interaction.
     */
    INTERACTION_APPEARS_ON_SCREEN(
        "Interaction %s appears on screen.",
        3024,
        Level.DEBUG,
        Components.INTERACTION
    ),
    INTERACTION_ALREADY_ON_SCREEN(
        "Interaction %s is already on screen.",
        3025,
        Level.DEBUG,
        Components.INTERACTION
    ),
    INTERACTION_ON_SCREEN_IGNORED(
        "Interaction %s on screen was ignored.",
        3026,
        Level.DEBUG,
        Components.INTERACTION
    ),
    INTERACTION_REMOVED_FROM_SCREEN(
        "Interaction %s was removed from screen.",
        3027,
        Level.DEBUG,
        Components.INTERACTION
    ),
    INTERACTION_ALREADY_REMOVED_FROM_SCREEN(
        "Interaction %s was already removed from screen.",
        3028,
        Level.DEBUG,
        Components.INTERACTION
    ),
    /**
     * Takes the interaction, and its text names preview as the reason the interaction was not
     * sent.
     */
    INTERACTION_NOT_SENT_PREVIEW(
        "Interaction %s was not sent: the SDK is in preview.",
        3029,
        Level.DEBUG,
        Components.INTERACTION
    ),
    /**
     * A WARN code with no argument.
     */
    NO_INTERACTIONS_DETECTED(
        "No interactions were detected.",
        3030,
        Level.WARN,
        Components.INTERACTION
    ),
    /**
     * The configuration fetch and save codes come in pairs. The plain form takes no argument, and
     * the _HTTP_CODE form takes the status code as its one argument. For example,
     * ERROR_FETCHING_INTERACTION_CONFIGURATION_HTTP_CODE with 500 reads "There was an error
     * fetching the interaction configuration. HTTP code: 500".
     */
    ERROR_FETCHING_INTERACTION_CONFIGURATION(
        "There was an error fetching the interaction configuration.",
        3031,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_FETCHING_INTERACTION_CONFIGURATION_HTTP_CODE(
        "There was an error fetching the interaction configuration. HTTP code: %s",
        3032,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_UPSERTING_INTERACTION_CONFIGURATION(
        "There was an error saving the interaction configuration.",
        3033,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_UPSERTING_INTERACTION_CONFIGURATION_HTTP_CODE(
        "There was an error saving the interaction configuration. HTTP code: %s",
        3034,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Takes the configuration as its one argument, and the text gives a missing id as the reason
     * the update is refused.
     */
    ILLEGAL_UPDATE_INTERACTION_CONFIGURATION(
        "Cannot update interaction configuration %s: it has no id.",
        3035,
        Level.ERROR,
        Components.INTERACTION
    );

    /**
     * Each key is the constant's name, for example ERROR_MISSING_INTERACTION_PATH, not its number
     * 3002.
     */
    override fun geti18nKey(): String = name
}
