/*
 * Implements SystemCode for connectivity failures and HTTP error statuses, all at ERROR under
 * Components.NETWORKING. Codes 8000 to 8002 cover updating the network state, having no internet
 * and general network errors. Each NETWORK_ constant's number is 8000 plus the status in its name.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Network codes: connectivity and HTTP status. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeNetwork(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * This is the only code here that takes no argument.
     */
    ERROR_UPDATING_NETWORK_STATE(
        "There was an error updating the network state.",
        8000,
        Level.ERROR,
        Components.NETWORKING
    ),
    NO_INTERNET(
        "There is no internet connection: %s",
        8001,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_ERROR(
        "A network error occurred: %s",
        8002,
        Level.ERROR,
        Components.NETWORKING
    ),
    /**
     * For example, a 404 maps to NETWORK_404, whose number is 8000 + 404 = 8404. Statuses without
     * a constant, such as 402 or 502, have no code here. Each of these codes takes one argument
     * after the status text.
     */
    NETWORK_400(
        "Bad request (400): %s",
        8400,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_401(
        "Unauthorized (401): %s",
        8401,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_403(
        "Forbidden (403): %s",
        8403,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_404(
        "Not found (404): %s",
        8404,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_405(
        "Method not allowed (405): %s",
        8405,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_408(
        "Request timeout (408): %s",
        8408,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_409(
        "Conflict (409): %s",
        8409,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_500(
        "Internal server error (500): %s",
        8500,
        Level.ERROR,
        Components.NETWORKING
    ),
    NETWORK_503(
        "Service unavailable (503): %s",
        8503,
        Level.ERROR,
        Components.NETWORKING
    );

    /**
     * Keys follow names such as NETWORK_503, which match the last three digits of the number.
     */
    override fun geti18nKey(): String = name
}
