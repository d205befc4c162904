/*
 * Enumerates the logging codes for failed reflective reads and writes of a field, all WARN level
 * for the AUTOMATIC component and numbered 275000 to 275005. They come in get and set pairs for
 * three failures: class not found, field not found and illegal access.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Reflection codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeReflection(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * Takes two arguments in order: the field name, then the class name, e.g. "count" and "Foo"
     * give "...a field, count, for class Foo but...".
     */
    GET_FIELD_CLASS_NOT_FOUND(
        "Attempted to get a field, %s, for class %s but the class was not found!",
        275000,
        Level.WARN,
        Components.AUTOMATIC
    ),
    /**
     * Takes only the field name, since the class was found.
     */
    GET_FIELD_NOT_FOUND(
        "Attempted to get a field, %s, but it could not be found!",
        275001,
        Level.WARN,
        Components.AUTOMATIC
    ),
    SET_FIELD_CLASS_NOT_FOUND(
        "Attempted to set a field, %s, for class %s but the class was not found!",
        275002,
        Level.WARN,
        Components.AUTOMATIC
    ),
    SET_FIELD_NOT_FOUND(
        "Attempted to set a field, %s, but it could not be found!",
        275003,
        Level.WARN,
        Components.AUTOMATIC
    ),
    /**
     * The get and set access codes sit together at the end, numbered 275004 and 275005.
     */
    GET_FIELD_ILLEGAL_ACCESS(
        "Attempted to get a field, %s, but it could not be accessed!",
        275004,
        Level.WARN,
        Components.AUTOMATIC
    ),
    SET_FIELD_ILLEGAL_ACCESS(
        "Attempted to set a field, %s, but it could not be accessed!",
        275005,
        Level.WARN,
        Components.AUTOMATIC
    );

    override fun geti18nKey(): String = name
}
