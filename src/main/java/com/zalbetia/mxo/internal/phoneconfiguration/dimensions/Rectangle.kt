/*
 * Holds a height and width, each defaulting to -9999999 when omitted.
 */
package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

data class Rectangle(val height: Int = -9999999, val width: Int = -9999999)
