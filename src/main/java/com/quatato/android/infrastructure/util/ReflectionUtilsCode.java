/*
 * Defines six log codes for reflective field get and set failures. Each code bundles a message
 * template, a number, a severity and a component behind the SystemCode interface. All six are WARN
 * level under CODELESS, numbered 275000 to 275005, and every getter just returns what the
 * constructor stored.
 */
package com.quatato.android.infrastructure.util;

import androidx.annotation.NonNull;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

import kotlin.text.m_2;

public enum ReflectionUtilsCode implements SystemCode {
    /**
     * Its template has two %s slots, field first and then class; each of the other five constants
     * takes one.
     */
    GET_FIELD_CLASS_NOT_FOUND(
            "Attempted to get a field, %s, for class %s but the class was not found!",
            275000,
            Level.WARN,
            Components.CODELESS
    ),
    GET_FIELD_NOT_FOUND(
            "Attempted to get a field, %s, but it could not be found!",
            275001,
            Level.WARN,
            Components.CODELESS
    ),
    SET_FIELD_CLASS_NOT_FOUND(
            "Attempted to set a field, %s, for class %s but the class was not found!",
            275002,
            Level.WARN,
            Components.CODELESS
    ),
    SET_FIELD_NOT_FOUND(
            "Attempted to set a field, %s, but it could not be found!",
            275003,
            Level.WARN,
            Components.CODELESS
    ),
    GET_FIELD_ILLEGAL_ACCESS(
            "Attempted to get a field, %s, but it could not be accessed!",
            275004,
            Level.WARN,
            Components.CODELESS
    ),
    SET_FIELD_ILLEGAL_ACCESS(
            "Attempted to set a field, %s, but it could not be accessed!",
            275005,
            Level.WARN,
            Components.CODELESS
    )
    ;

    private final String message;
    private final int number;
    private final Level level;
    private final Components component;

    ReflectionUtilsCode(String message, int number, Level level, Components component) {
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
        // Returns the raw template, so any %s slots are still unfilled here.
        return this.message;
    }

    @Override
    public int getNumber() {
        return this.number;
    }

    @NonNull
    @Override
    public String geti18nKey() {
        // The key is the constant's own name, so GET_FIELD_NOT_FOUND yields "GET_FIELD_NOT_FOUND";
        // renaming a constant changes its key.
        return String.valueOf(name());
    }

    @NonNull
    @Override
    public String toString() {
        // Builds an indented block holding the enum name, the number and the key, and returns
        // whatever m_2.f gives back for it. For SET_FIELD_NOT_FOUND the block holds "code: 275003"
        // and "i18nKey: SET_FIELD_NOT_FOUND". The message, level and component are not included.
        return m_2.f(
                /*language=text*/ "\n" +
                "        " + ReflectionUtilsCode.class.getSimpleName() + ": {\n" +
                "            code: " + this.number + ",\n" +
                "            i18nKey: " + geti18nKey() + "\n" +
                "        }\n" +
                "    ");
    }
}
