/*
 * Defines the logged conditions for building the intent of an activity result contract, each with
 * a format message, numeric code, level and component, all under IDENTITY. The key is the constant
 * name, and toString includes the message as well as the code and key.
 */
package com.quatato.android.infrastructure.features.identitytransfer;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

public enum IdentityTransferCode implements SystemCode {
    /**
     * Codes run from 900000 to 900003; begin and finish log at VERBOSE, the error at ERROR and the
     * modified intent at DEBUG.
     */
    BEGIN_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT("Begin Create Intent for Activity Result Contract\nApp Intent: %s", 900000, Level.VERBOSE, Components.IDENTITY),
    FINISH_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT("Finish Create Intent for Activity Result Contract\nApp Intent: %s", 900001, Level.VERBOSE, Components.IDENTITY),
    ERROR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT("There was an error while modifying intent in Create Intent for Activity Result Contract\nApp Intent: %s", 900002, Level.ERROR, Components.IDENTITY),
    /**
     * This message takes two %s arguments, the app intent then the modified one, while the other
     * three take one.
     */
    MODIFIED_INTENT_FOR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT("Modified Intent for Activity Result Contract\nApp Intent: %s\nModified Intent: %s", 900003, Level.DEBUG, Components.IDENTITY);

    private final String message;
    private final int code;
    private final Level levels;
    private final Components components;

    IdentityTransferCode(String message, int code, Level levels, Components components) {
        this.message = message;
        this.code = code;
        this.levels = levels;
        this.components = components;
    }

    @Override
    public Components getComponent() {
        return this.components;
    }

    @Override
    public Level getLevel() {
        return this.levels;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public int getNumber() {
        return this.code;
    }

    @Override
    public String geti18nKey() {
        // Renaming a constant therefore changes its i18n key.
        return name();
    }

    @Override
    public String toString() {
        // The message is included raw, so its %s placeholders appear unformatted.
        return IdentityTransferCode.class.getSimpleName() + ": {" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", i18nKey='" + name() + '\'' +
                '}';
    }
}
