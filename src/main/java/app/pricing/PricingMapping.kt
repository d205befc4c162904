package app.pricing

import com.bravara.lib.data.tariffs.local.model.PricingEntity
import com.bravara.lib.data.tariffs.remote.model.PricingDto

/** The backend's AC or DC prices as the cache stores them. */
fun PricingDto.toPricingEntity(): PricingEntity =
    PricingEntity(
        enbwKwhPriceInCents = enbwKwhPriceInCents,
        minKwhPriceInCents = minKwhPriceInCents,
        maxKwhPriceInCents = maxKwhPriceInCents,
        maxBlockingFeePerMinuteInCents = maxBlockingFeePerMinuteInCents,
        maxBlockingFeeLimitInCents = maxBlockingFeeLimitInCents,
        maxFreeParkingInMinutes = maxFreeParkingInMinutes,
    )
