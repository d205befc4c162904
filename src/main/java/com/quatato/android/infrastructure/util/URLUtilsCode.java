/*
 * Defines two log codes for failures when turning a URL into interaction data. Each code carries a
 * message, number, severity and component for the SystemCode interface. The two differ in level
 * and component: 590000 is ERROR under INTERACTION, and 590001 is WARN under CODELESS.
 */
package com.quatato.android.infrastructure.util;

import androidx.annotation.NonNull;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

import kotlin.text.m_2;

public enum URLUtilsCode implements SystemCode {
    ERROR_CONVERTING_URL_TO_PROPERTIES(
            "There was an error attempting to convert URL query params to Interaction Request Properties.",
            590000,
            Level.ERROR,
            Components.INTERACTION
    ),
    ERROR_CONVERTING_URL_TO_INTERACTION_STRING(
            "There was an error attempting to convert URL to an interaction string",
            590001,
            Level.WARN,
            Components.CODELESS
    )
    ;

    private final String message;
    private final int number;
    private final Level level;
    private final Components component;

    URLUtilsCode(String message, int number, Level level, Components component) {
        this.message = message;
        this.number = number;
        this.level = level;
        this.component = component;
    }

    @NonNull
    @Override
    public Components getComponent() {
        return this.component;
    }

    @NonNull
    @Override
    public Level getLevel() {
        return this.level;
    }

    @NonNull
    @Override
    public String getMessage() {
        // Neither template has a %s slot, so the returned text is complete as is.
        return this.message;
    }

    @Override
    public int getNumber() {
        return this.number;
    }

    @NonNull
    @Override
    public String geti18nKey() {
        // Uses the constant name as the key, for example ERROR_CONVERTING_URL_TO_PROPERTIES.
        return String.valueOf(name());
    }

    @NonNull
    @Override
    public String toString() {
        // Passes a block with the enum name, number and key to m_2.f, so 590001 appears with the
        // key ERROR_CONVERTING_URL_TO_INTERACTION_STRING.
        return m_2.f(
"\n" +
        "        " + URLUtilsCode.class.getSimpleName() + ": {\n" +
        "            code: " + this.number + ",\n" +
        "            i18nKey: " + geti18nKey() + "\n" +
        "        }\n" +
        "    ");
    }
}
