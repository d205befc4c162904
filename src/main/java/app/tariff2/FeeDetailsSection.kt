/*
 * One class builds two different fee sections, and mode chooses which one. The two public
 * constructors set mode: the four-argument one sets mode 0 with a Discount as source, and the
 * three-argument one sets mode 1 and passes the StringResources again as source. Mode 0 yields at
 * most one base fee row. Mode 1 yields a title, a blocking fee row that includes the free parking
 * time, and a maximum blocking fee row. Both modes return an empty list when pricing is null.
 */
package app.tariff2

import app.config2.Discount
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.tariff.ContractParameters
import com.bravara.ev.R

/**
 * Mode 0 builds the base fee section, mode 1 the blocking fee section.
 */
class FeeDetailsSection private constructor(
    private val mode: Int,
    private val pricing: ContractParameters?,
    private val source: Any?,
    resourcesProvider: StringResources,
    unitConverter: PriceFormatter,
) : TariffDetailsSection(resourcesProvider, unitConverter) {

    /**
     * This constructor selects the base fee mode, and the discount becomes source.
     */
    constructor(
        pricing: ContractParameters?,
        resourcesProvider: StringResources,
        unitConverter: PriceFormatter,
        discount: Discount?
    ) : this(0, pricing, discount, resourcesProvider, unitConverter)

    /**
     * The resources provider is passed twice: once to the base class, and once as source for the
     * strings used in mode 1.
     */
    constructor(
        pricing: ContractParameters?,
        resourcesProvider: StringResources,
        unitConverter: PriceFormatter,
    ) : this(1, pricing, resourcesProvider, resourcesProvider, unitConverter)

    fun buildItems(): ArrayList<TariffDetailItem> {
        when (mode) {
            0 -> {
                val items = ArrayList<TariffDetailItem>()
                val contract = pricing
                if (contract != null) {
                    val baseFee = contract.baseFeeInCents
                    // source is cast back to match the mode, so a null discount leaves oldFee
                    // null.
                    val discount = source as Discount?
                    val oldFee: Double? = discount?.originalFeeInCents
                    addDefaultRow(
                        this,
                        items,
                        R.string.tariffs_details_section_base_fee_title,
                        null,
                        if (baseFee == 0.0) {
                            TariffValue(
                                valueResId = R.string.tariffs_details_section_base_fee_zero,
                                oldValue = oldFee
                            )
                        } else {
                            TariffValue(
                                valueResId = R.string.tariffs_details_section_base_fee_unit,
                                value = baseFee,
                                oldValue = oldFee
                            )
                        },
                        464
                    )
                }
                return items
            }

            else -> {
                val resources = source as StringResources
                val items = ArrayList<TariffDetailItem>()
                val contract = pricing
                if (contract != null) {
                    val dcPricing = contract.dcPricing
                    val blockingFee = dcPricing.maxBlockingFeePerMinuteInCents
                    val freeMinutes = dcPricing.maxFreeParkingInMinutes
                    // Free minutes that divide evenly by 60 are shown in hours: 120 becomes 2 with
                    // the hours unit, 90 stays 90 with the minutes unit, and 0 becomes 0 hours.
                    val isWholeHours = freeMinutes % 60 == 0
                    val freeTime = if (isWholeHours) freeMinutes / 60 else freeMinutes
                    val freeTimeUnit = if (isWholeHours) {
                        resources.getString2(R.string.tariffs_details_section_blocking_fee_free_time_unit_hours)
                    } else {
                        resources.getString2(R.string.tariffs_details_section_blocking_fee_free_time_unit_minutes)
                    }
                    // The free time and its unit become the format arguments for this row's title
                    // resource.
                    addDefaultRow(
                        this,
                        items,
                        R.string.tariffs_details_section_blocking_fee_new_value,
                        arrayOf<Any>(freeTime, freeTimeUnit),
                        TariffValue(
                            valueResId = R.string.tariffs_details_section_blocking_fee_unit,
                            value = blockingFee
                        ),
                        496
                    )
                    val maxBlockingFee = dcPricing.maxBlockingFeeLimitInCents
                    addDefaultRow(
                        this,
                        items,
                        R.string.tariffs_details_section_blocking_fee_max_title_new,
                        null,
                        TariffValue(value = maxBlockingFee),
                        464
                    )
                }
                // The title goes in at index 0 only when rows were added, so a null contract
                // yields an empty list rather than a lone title.
                if (items.isNotEmpty()) {
                    items.add(
                        0,
                        TariffDetailItem(resources.getString2(R.string.tariffs_details_section_blocking_fee_title))
                    )
                }
                return items
            }
        }
    }
}
