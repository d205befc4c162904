package app.booking

import app.tariff.BookOrChangeTariffArgs
import app.tariff.BookOrChangeTariffData
import app.tariff.ChargeState
import app.ui.helpers.ScreenComposables
import tariffs.TariffsService
import model.ActiveTariffData

class TariffsLoader(
  private val tariffsService: TariffsService,
  private val kind: Int,
) : ScreenComposables() {
  /**
   * Kind 0 returns ActiveTariffData, 1 books or changes, 2 needs a String argument; any other kind
   * returns the fetched list as is.
   */
  override suspend fun executeSuspend(argument: Any?) = when (kind) {
    0 -> loadTariffState()
    1 -> with(argument as BookOrChangeTariffArgs) {
      tariffsService.api.selectTariff(
        BookOrChangeTariffData(
          id = productId,
          tariffId = tariffId,
          partnerInfo = HashMap<String, String>().also {
            // The pair is stored only when both values are present; otherwise partnerInfo is sent
            // empty.
            if (partnerKey != null && customerNumber != null) {
              it[partnerKey] = customerNumber
            }
          }
        )
      )
    }
    2 -> tariffsService.api.fetchPaymentMethods(
      argument as String
    )
    else -> tariffsService.api.loadTariffs()
  }

  private suspend fun loadTariffState(): ActiveTariffData {
    // A null list leaves every tariff null and alternativesAvailable false.
    val allTariffs = tariffsService.api.loadTariffs()
    return ActiveTariffData(
      // an active tariff takes precedence over one already marked for termination
      activeTariff = allTariffs?.firstOrNull { t -> t.state == ChargeState.ACTIVE }
        ?: allTariffs?.firstOrNull { t -> t.state == ChargeState.ACTIVE_TERMINATION_MARKED },
      bookedTariff = allTariffs?.firstOrNull { t -> t.state == ChargeState.BOOKED },
      alternativesAvailable = allTariffs?.firstOrNull { t -> t.state == ChargeState.ALTERNATIVE } != null
    )
  }

}
