package com.zalbetia.mxo.internal.runtime

import kotlinx.serialization.Serializable

/** The tracking id the server gives a visitor; kept and sent with each interaction. */
@Serializable
public data class TID(public val value: String)
