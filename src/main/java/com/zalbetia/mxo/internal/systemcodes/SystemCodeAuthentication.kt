/*
 * Lists the log codes for the design-time login: a failed login and its causes, saved-credential
 * handling, and opening or closing the login screen. They run from 15000 to 15011, all at error
 * level under the authentication component. Each constant supplies its message, number, level and
 * component to SystemCode.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Authentication codes of the design-time login. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeAuthentication(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * 15000 is the general login failure; 15002 to 15004 each name a specific cause: no
     * connection, no username or no password.
     */
    PERFORM_LOGIN_FAILURE(
        "There was an error logging in.",
        15000,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    /**
     * Its %s takes one argument; with "x" the message reads "The login returned no token: x".
     */
    PERFORM_LOGIN_FAILURE_MISSING_TOKEN_ERROR(
        "The login returned no token: %s",
        15001,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    PERFORM_LOGIN_ERROR_CONNECTIVITY(
        "Could not log in: there is no network connection.",
        15002,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    PERFORM_LOGIN_ERROR_MISSING_USERNAME(
        "Could not log in: the username is missing.",
        15003,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    PERFORM_LOGIN_ERROR_MISSING_PASSWORD(
        "Could not log in: the password is missing.",
        15004,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    /**
     * Codes 15005 to 15008 concern the saved (remember-me) credentials: logging in with them,
     * loading, saving, and clearing them after a failed login.
     */
    AUTO_LOGIN_FAILURE(
        "There was an error logging in with the saved credentials.",
        15005,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    LOAD_REMEMBER_ME_FAILURE(
        "There was an error loading the saved credentials.",
        15006,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    SAVE_REMEMBER_ME_FAILURE(
        "There was an error saving the credentials.",
        15007,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    ERROR_CLEARING_SAVED_CREDENTIALS_ON_FAILED_LOGIN(
        "There was an error clearing the saved credentials after a failed login.",
        15008,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    /**
     * The %s here takes one argument, placed after the colon.
     */
    ERROR_MODIFYING_CREDENTIALS_IN_PREFERENCES(
        "There was an error modifying the credentials in preferences: %s",
        15009,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    /**
     * The last two codes cover the login screen itself rather than the login request.
     */
    ERROR_OPENING_LOGIN_ACTIVITY(
        "There was an error opening the login screen.",
        15010,
        Level.ERROR,
        Components.AUTHENTICATION
    ),
    ERROR_CLOSING_LOGIN_ACTIVITY(
        "There was an error closing the login screen.",
        15011,
        Level.ERROR,
        Components.AUTHENTICATION
    );

    override fun geti18nKey(): String = name
}
