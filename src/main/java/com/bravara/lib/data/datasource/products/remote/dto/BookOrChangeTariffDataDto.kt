/*
 * Holds an id, a tariff id and a string-to-string map of partner information.
 */
package com.bravara.lib.data.datasource.products.remote.dto

import androidx.annotation.Keep

@Keep
data class BookOrChangeTariffDataDto(
    val id: Int,
    val tariffId: Int,
    val partnerInfos: HashMap<String, String>
)
