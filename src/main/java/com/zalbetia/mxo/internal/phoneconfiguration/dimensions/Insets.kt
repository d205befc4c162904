/*
 * Holds four inset edges, each defaulting to -9999999 when omitted.
 */
package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

data class Insets(
    val top: Int = -9999999,
    val bottom: Int = -9999999,
    val left: Int = -9999999,
    val right: Int = -9999999
)
