/*
 * Enumerates the work queue's logging codes, all for the STATE component and numbered 10000 to
 * 10007. The six failure codes log at ERROR with one argument each; PROCESSOR_LOG and
 * WORK_MANAGER_LOG log at VERBOSE with a bare %s message, so their logged text is exactly the one
 * argument passed.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Work queue codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeWork(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ADD_FAILURE(
        "There was an error adding work in %s.",
        10000,
        Level.ERROR,
        Components.STATE
    ),
    ENQUEUE_FAILURE(
        "There was an error enqueuing work in %s.",
        10001,
        Level.ERROR,
        Components.STATE
    ),
    OFFER_FAILURE(
        "There was an error offering work in %s.",
        10002,
        Level.ERROR,
        Components.STATE
    ),
    PROCESS_FAILURE(
        "There was an error processing work in %s.",
        10003,
        Level.ERROR,
        Components.STATE
    ),
    SEND_FAILURE(
        "There was an error sending work in %s.",
        10004,
        Level.ERROR,
        Components.STATE
    ),
    /**
     * Its argument names the work itself, whereas in the other failure messages the argument
     * follows "in".
     */
    SET_STATUS_FAILURE(
        "There was an error setting the status of work %s.",
        10005,
        Level.ERROR,
        Components.STATE
    ),
    /**
     * With "%s" as the whole template, an argument of "started" is logged as just "started".
     */
    PROCESSOR_LOG(
        "%s",
        10006,
        Level.VERBOSE,
        Components.STATE
    ),
    WORK_MANAGER_LOG(
        "%s",
        10007,
        Level.VERBOSE,
        Components.STATE
    );

    override fun geti18nKey(): String = name
}
