package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A [ChargingHistoryDto] contains the information of the whole charging entries history.
 * The data of the charging history entries are represented as a List of [ChargingEntryHistoryDto].
 *
 */
@Keep
data class ChargingHistoryDto(
        @SerializedName("chargingHistoryEntries")
        val chargingHistoryEntries: List<ChargingEntryHistoryDto>) : Serializable
