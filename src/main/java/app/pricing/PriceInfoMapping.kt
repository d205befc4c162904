package app.pricing

import com.bravara.lib.data.charginglocation.dto.PricingInfoDtoV2
import pricing.PriceInfo

/** The backend's pricing of a location (cents per kWh) as a PriceInfo in euros per kWh. */
fun toPriceInfo(dto: PricingInfoDtoV2): PriceInfo =
    PriceInfo(dto.priceType, dto.chargePerKwhInCent?.let { it / 100.0 })
