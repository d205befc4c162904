/*
 * Lists the log codes of the design-time capture tool: opening preferences, configuring, fetching,
 * saving and deleting capture activities and attributes, and rejected updates. Numbers run in six
 * digits from 190000 to 190022, all at error level under the admin UI component. Most operations
 * that can fail over HTTP have a pair: a plain code, and an _HTTP_CODE variant whose %s takes the
 * HTTP code.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Capture codes: capture activities and attributes of the design-time tool. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeCapture(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * 190000 and 190004 concern the preference data the capture screens read; the second applies
     * when no data source is available.
     */
    ERROR_OPENING_PREFERENCES(
        "There was an error opening preferences for capture.",
        190000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    MISSING_DATA_SOURCE(
        "Attempted to find preference entry data for capture but the data source was null.",
        190004,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * Configuration failures are split by target: 190005 for an activity, 190006 for an attribute.
     */
    ERROR_ACTIVITY_CONFIGURATION(
        "There was an error configuring the capture activity.",
        190005,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_CAPTURE_CONFIGURATION(
        "There was an error configuring the capture attribute.",
        190006,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * Fetching an activity has a plain and an HTTP code, 190007 and 190008; fetching an attribute
     * has only the plain 190009.
     */
    ERROR_FETCHING_CAPTURE_ACTIVITY(
        "There was an error fetching the capture activity.",
        190007,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_FETCHING_CAPTURE_ACTIVITY_HTTP_CODE(
        "There was an error fetching the capture activity. HTTP code: %s",
        190008,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_FETCHING_CAPTURE_ATTRIBUTE(
        "There was an error fetching the capture attribute.",
        190009,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * Saving, named upserting here, has both variants for each target: 190010 to 190013, activity
     * before attribute.
     */
    ERROR_UPSERTING_CAPTURE_ACTIVITY(
        "There was an error saving the capture activity.",
        190010,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_UPSERTING_CAPTURE_ACTIVITY_HTTP_CODE(
        "There was an error saving the capture activity. HTTP code: %s",
        190011,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_UPSERTING_CAPTURE_ATTRIBUTE(
        "There was an error saving the capture attribute.",
        190012,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_UPSERTING_CAPTURE_ATTRIBUTE_HTTP_CODE(
        "There was an error saving the capture attribute. HTTP code: %s",
        190013,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * Deleting follows the same pattern, 190014 to 190017: activity before attribute, plain before
     * HTTP.
     */
    ERROR_DELETING_CAPTURE_ACTIVITY(
        "There was an error deleting the capture activity.",
        190014,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_DELETING_CAPTURE_ACTIVITY_HTTP_CODE(
        "There was an error deleting the capture activity. HTTP code: %s",
        190015,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_DELETING_CAPTURE_ATTRIBUTE(
        "There was an error deleting the capture attribute.",
        190016,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_DELETING_CAPTURE_ATTRIBUTE_HTTP_CODE(
        "There was an error deleting the capture attribute. HTTP code: %s",
        190017,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * The two missing-configuration codes each take one argument after the colon.
     */
    ERROR_NULL_CAPTURE_ACTIVITY_CONFIGURATION_OBJECT(
        "The capture activity configuration is missing: %s",
        190018,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_NULL_CAPTURE_ATTRIBUTE_CONFIGURATION_OBJECT(
        "The capture attribute configuration is missing: %s",
        190019,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * With id 42 the message reads "No existing capture was found with id 42."
     */
    EXISTING_CAPTURE_NOT_FOUND(
        "No existing capture was found with id %s.",
        190020,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * The update codes reject an object that has no id; its %s takes the object being updated, so
     * "a" gives "Cannot update capture activity a: it has no id."
     */
    ILLEGAL_UPDATE_CAPTURE_ACTIVITY(
        "Cannot update capture activity %s: it has no id.",
        190021,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ILLEGAL_UPDATE_CAPTURE_ATTRIBUTE(
        "Cannot update capture attribute %s: it has no id.",
        190022,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
