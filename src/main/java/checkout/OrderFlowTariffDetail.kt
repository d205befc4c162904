/*
 * Describes a tariff with its colors, termination periods, contract parameters, an optional price
 * reduction and additional information entries keyed by slot, with a lookup by slot.
 */
package checkout

import app.tariff.AdditionalInformation
import app.tariff.ContractParameters
import app.tariff.ContractSlot
import app.tariff.TemporaryPriceReduction
import com.bravara.lib.domain.tariffs.model.Period
import java.util.ArrayList

data class OrderFlowTariffDetail(
    val tariffId: Int,
    val name: String,
    val productColor: String,
    val textColor: String,
    val minTerminationPeriod: Period,
    val terminationPeriod: Period,
    val contractParameters: ContractParameters,
    val additionalInformation: ArrayList<AdditionalInformation>,
    val temporaryPriceReduction: TemporaryPriceReduction?,
) {
    /**
     * Scans the list in order and returns the first entry whose slotId equals the slot's
     * jsonValue, or null if the list is empty or nothing matches.
     */
    fun findAdditionalInformation(slot: ContractSlot): AdditionalInformation? {
        return additionalInformation.find {
            it.slotId == slot.jsonValue
        }
    }
}
