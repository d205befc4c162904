/*
 * Holds one tariff's product, contract and display data as a Serializable value, with helpers to
 * look up slot-specific additional information and to tell whether the tariff counts as active.
 */
package app.tariff

import com.bravara.lib.domain.tariffs.model.Period
import java.io.Serializable

data class Tariff(
    val productId: Int,
    val name: String,
    val minContractPeriod: Period,
    val tariffTerminationPeriod: Period,
    val additionalInformation: ArrayList<AdditionalInformation>,
    val bookedDate: String?,
    val possibleStartDate: String?,
    val productColor: String,
    val state: ChargeState,
    val shortDescription: String,
    val partnerProductInformation: PartnerProductInformation?,
    val textColor: String,
    val contractParameters: ContractParameters,
    val features: ArrayList<Any>,
    val learnMore: String?,
    val manualChargeRecordAllowed: Boolean,
    val chargingMediumOrder: ChargingMediumOrder,
    val tariffId: Int,
    val recommended: Boolean,
    val tariffPromotionBox: TariffPromotionBox?,
    val temporaryPriceReduction: TemporaryPriceReduction?
) : Serializable {
    fun findItemBySlot(slot: ContractSlot): AdditionalInformation? {
        // Matches slotId against the slot's jsonValue and returns the first hit, or null when
        // nothing matches or the list is empty.
        return additionalInformation.firstOrNull { it.slotId == slot.jsonValue }
    }

    /**
     * A tariff marked for termination still counts as active.
     */
    fun isActive(): Boolean =
        state == ChargeState.ACTIVE || state == ChargeState.ACTIVE_TERMINATION_MARKED
}
