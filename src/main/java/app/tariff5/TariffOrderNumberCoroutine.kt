/*
 * Extension that asks a tariff overview view model to open one tariff's detail screen.
 */
package app.tariff5

import app.tariff.Tariff
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel

suspend fun TariffOverviewViewModel.sendTariffOrderNumber(tariff: Tariff?) {
    // A null tariff or tariffId gives the literal string "null" as the id, because toString is
    // called on a nullable value; clearData is always false here.
    this.navigationEvents.send(NavigateTariffDetailEvent(tariffId = tariff?.tariffId.toString(), clearData = false))
}
