/*
 * Pairs a partner key with its optional logo URL data.
 */
package com.bravara.lib.data.velvovex.model

import com.bravara.lib.data.velvovex.model.images.LogoUrlDto

data class PartnerImageDto(
    val partnerKey: String,
    val logoUrlDto: LogoUrlDto?
)
