/*
 * Request body with an id, a tariffId and string partner details.
 */
package com.bravara.lib.data.products.remote.model

import androidx.annotation.Keep

@Keep
data class BookOrChangeTariffDataDto(
    val id: Int,
    val tariffId: Int,
    val partnerInfos: HashMap<String, String>
)
