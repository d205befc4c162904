/*
 * Implements SystemCode for the stages an interaction passes through when it is sent: validation,
 * opt-out rejection, delay and saving, work status and result, and the tid on success. Numbers run
 * from 3200 to 3206, all under Components.INTERACTION.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Interaction exchange codes: the steps of sending an interaction. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeInteractionExchange(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * Takes two arguments: the interaction, then the validation result.
     */
    INTERACTION_VALIDATOR_RESULT(
        "Interaction %s validated: %s",
        3200,
        Level.DEBUG,
        Components.INTERACTION
    ),
    /**
     * OPT_OUT_REJECTION and DELAYED log at INFO and take only the interaction. The other codes
     * take the interaction plus one more value.
     */
    OPT_OUT_REJECTION(
        "Interaction %s was not sent: the user opted out.",
        3201,
        Level.INFO,
        Components.INTERACTION
    ),
    DELAYED(
        "Interaction %s was delayed until the network returns.",
        3202,
        Level.INFO,
        Components.INTERACTION
    ),
    DELAYED_SAVE_RESULT(
        "Delayed interaction %s saved: %s",
        3203,
        Level.DEBUG,
        Components.INTERACTION
    ),
    /**
     * The work status logs at VERBOSE and the work result logs at DEBUG. Both take the
     * interaction, then the status or the result.
     */
    INTERACTION_WORK_STATUS(
        "Interaction %s work status: %s",
        3204,
        Level.VERBOSE,
        Components.INTERACTION
    ),
    INTERACTION_WORK_RESULT(
        "Interaction %s work result: %s",
        3205,
        Level.DEBUG,
        Components.INTERACTION
    ),
    SUCCESS_TID(
        "Interaction %s sent; tid: %s",
        3206,
        Level.DEBUG,
        Components.INTERACTION
    );

    override fun geti18nKey(): String = name
}
