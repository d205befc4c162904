/*
 * Implements SystemCode for handling optimizations, with numbers 7000 to 7004 under
 * Components.OPTIMIZATIONS. It covers converting an optimization to a known type, a missing target
 * URL or default response, and a missing context or response when showing or opening one.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Optimization codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeOptimization(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_CONVERTING_OPTIMIZATION_STRING_TO_KNOWN_TYPE(
        "There was an error converting an optimization to a known type.",
        7000,
        Level.ERROR,
        Components.OPTIMIZATIONS
    ),
    /**
     * This is the only code here with an argument, the sentiment. It and the next code log at
     * WARN, and the rest log at ERROR.
     */
    MISSING_TARGET_URL(
        "The optimization response has no target URL; sentiment: %s",
        7001,
        Level.WARN,
        Components.OPTIMIZATIONS
    ),
    NO_DEFAULT_POSITIVE_RESPONSE_FROM_SERVER(
        "The server sent no default positive response.",
        7002,
        Level.WARN,
        Components.OPTIMIZATIONS
    ),
    NULL_CONTEXT(
        "No context was found to show the optimization.",
        7003,
        Level.ERROR,
        Components.OPTIMIZATIONS
    ),
    OPEN_URL_NULL_RESPONSE(
        "Cannot open the URL: the response is null.",
        7004,
        Level.ERROR,
        Components.OPTIMIZATIONS
    );

    /**
     * Keys are names such as NULL_CONTEXT and do not depend on the message text.
     */
    override fun geti18nKey(): String = name
}
