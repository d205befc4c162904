/*
 * Implements SystemCode for tracing the HTTP client, with numbers 8100 to 8105 under
 * Components.NETWORKING. Request start and end log at VERBOSE, while the request and response
 * dumps and the shutdown codes log at DEBUG.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * OkHttp client codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeOkHttp(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    REQUEST_START(
        "Request start: %s",
        8100,
        Level.VERBOSE,
        Components.NETWORKING
    ),
    REQUEST_END(
        "Request end: %s",
        8101,
        Level.VERBOSE,
        Components.NETWORKING
    ),
    /**
     * Takes five arguments in this order: URL, connection, headers, body and method.
     */
    REQUEST_DEBUG_INFO(
        "--> Request\nURL: %s\nConnection: %s\nHeaders: %s\nBody: %s\nMethod: %s",
        8102,
        Level.DEBUG,
        Components.NETWORKING
    ),
    /**
     * Takes five arguments: URL, elapsed milliseconds, headers, body and HTTP code. The duration
     * sits right before "ms", so 120 prints as (120ms).
     */
    RESPONSE_DEBUG_INFO(
        "<-- Response\nURL: %s (%sms)\nHeaders: %s\nBody: %s\nHTTP code: %s",
        8103,
        Level.DEBUG,
        Components.NETWORKING
    ),
    SHUTTING_DOWN(
        "Shutting down the HTTP client.",
        8104,
        Level.DEBUG,
        Components.NETWORKING
    ),
    SHUT_DOWN(
        "The HTTP client has shut down.",
        8105,
        Level.DEBUG,
        Components.NETWORKING
    );

    override fun geti18nKey(): String = name
}
