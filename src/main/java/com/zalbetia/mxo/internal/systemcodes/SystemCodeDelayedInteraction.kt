/*
 * Implements SystemCode as an enum whose constructor turns each constant's four arguments into the
 * overriding properties, so one constant carries its text, number, level and component together.
 * Numbers run from 9100 to 9108 in declaration order, and every constant reports
 * Components.DATABASE. Failures log at ERROR and routine outcomes log at DEBUG.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Delayed (offline) interaction codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeDelayedInteraction(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * Takes no arguments, because the template has no placeholder.
     */
    ERROR_CREATE_NULL_ENTITY(
        "Cannot store a delayed interaction without data.",
        9100,
        Level.ERROR,
        Components.DATABASE
    ),
    ERROR_UPSERT_INVALID_ENTITY(
        "Cannot store an invalid delayed interaction: %s",
        9101,
        Level.ERROR,
        Components.DATABASE
    ),
    /**
     * Takes three arguments in this order: key, touchpoint and host.
     */
    ERROR_INVALID_PLACEHOLDER_UPDATE(
        "Invalid placeholder update for key %s, touchpoint %s and host %s.",
        9102,
        Level.ERROR,
        Components.DATABASE
    ),
    ERROR_UPDATE_PLACEHOLDERS(
        "There was an error updating the delayed interaction placeholders.",
        9103,
        Level.ERROR,
        Components.DATABASE
    ),
    UPDATED_PLACEHOLDERS(
        "Updated the delayed interaction placeholders: %s",
        9104,
        Level.DEBUG,
        Components.DATABASE
    ),
    OLDEST(
        "Oldest delayed interaction: %s",
        9105,
        Level.DEBUG,
        Components.DATABASE
    ),
    SUCCESS_SENDING(
        "Sent delayed interaction: %s",
        9106,
        Level.DEBUG,
        Components.DATABASE
    ),
    ERROR_SENDING_DELAYED(
        "There was an error sending a delayed interaction: %s",
        9107,
        Level.ERROR,
        Components.DATABASE
    ),
    ERROR_REMOVING_SENT_DELAYED_INTERACTION(
        "There was an error removing a sent delayed interaction: %s",
        9108,
        Level.ERROR,
        Components.DATABASE
    );

    /**
     * Uses the enum's built-in name, so renaming a constant changes its key, while moving the
     * constant or changing its number does not.
     */
    override fun geti18nKey(): String = name
}
