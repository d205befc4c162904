/*
 * Converts between internal and public logging enums by matching constant names through valueOf;
 * an unmatched name throws inside valueOf and is caught.
 */
package com.zalbetia.mxo.internal.logging

import com.zalbetia.mxo.logging.MXOLogComponent
import com.zalbetia.mxo.logging.MXOLogLevel

public inline fun Components.asComponent(): MXOLogComponent? = try {
    MXOLogComponent.valueOf(name)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Unlike the other three, this direction never returns null: an unknown name falls back to
 * Components.ANY and prints no stack trace.
 */
public inline fun MXOLogComponent.asComponents(): Components = try {
    Components.valueOf(name)
} catch (e: Exception) {
    Components.ANY
}

public inline fun MXOLogLevel.asLevel(): Level? = try {
    Level.valueOf(name)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

public inline fun Level.asLogLevel(): MXOLogLevel? = try {
    MXOLogLevel.valueOf(name)
} catch (e: Exception) {
    e.printStackTrace()
    null
}
