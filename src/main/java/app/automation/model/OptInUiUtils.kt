package app.automation.model

import app.tariff.Pricing
import com.bravara.lib.data.tariffs.local.model.PricingEntity

/**
 * Mapping of the stored tariff's prices into the tariff model (the tariff cache's AC and DC
 * pricing).
 */
object OptInUiUtils {

    /** The same prices, field by field. */
    @JvmStatic
    fun toPricingModel(entity: PricingEntity): Pricing = Pricing(
        enbwKwhPriceInCents = entity.enbwKwhPriceInCents,
        minKwhPriceInCents = entity.minKwhPriceInCents,
        maxKwhPriceInCents = entity.maxKwhPriceInCents,
        maxBlockingFeePerMinuteInCents = entity.maxBlockingFeePerMinuteInCents,
        maxBlockingFeeLimitInCents = entity.maxBlockingFeeLimitInCents,
        maxFreeParkingInMinutes = entity.maxFreeParkingInMinutes,
    )
}
