package com.zalbetia.mxo.internal.designtime.objects

import com.zalbetia.mxo.internal.serialization.DateSerializer

import kotlinx.serialization.Serializable

import java.util.Date

/**
 * Serializable inline wrapper around a creation date, written with [DateSerializer].
 */
@JvmInline
@Serializable
value class CreatedDateObject(
    @Serializable(with = DateSerializer::class) val value: Date
)
