/*
 * Implements SystemCode for building an intent in an Activity Result Contract, with numbers 900000
 * to 900003 and every constant under Components.IDENTITY. The begin and finish codes log at
 * VERBOSE, the modified-intent code logs at DEBUG and the failure logs at ERROR.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Identity transfer codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeIdentityTransfer(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    BEGIN_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT(
        "Begin Create Intent for Activity Result Contract\nApp Intent: %s",
        900000,
        Level.VERBOSE,
        Components.IDENTITY
    ),
    FINISH_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT(
        "Finish Create Intent for Activity Result Contract\nApp Intent: %s",
        900001,
        Level.VERBOSE,
        Components.IDENTITY
    ),
    ERROR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT(
        "There was an error while modifying intent in Create Intent for Activity Result Contract\nApp Intent: %s",
        900002,
        Level.ERROR,
        Components.IDENTITY
    ),
    /**
     * Takes two arguments: the app's intent first, then the modified one, and each is printed
     * after an embedded newline.
     */
    MODIFIED_INTENT_FOR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT(
        "Modified Intent for Activity Result Contract\nApp Intent: %s\nModified Intent: %s",
        900003,
        Level.DEBUG,
        Components.IDENTITY
    );

    /**
     * The key does not depend on the number or the message; only renaming the constant changes it.
     */
    override fun geti18nKey(): String = name
}
