/*
 * Serializable span of time given as an amount of a PeriodUnit.
 */
package com.bravara.lib.domain.tariffs.model

import androidx.annotation.Keep

import app.tariff.PeriodUnit

import java.io.Serializable

@Keep
data class Period(
    val amount: Int,
    val unit: PeriodUnit
) : Serializable
