/*
 * Exposes the user's charging cards as a flow that emits one Result wrapping the service's card
 * observable, with each card DTO converted to a ZendaVo domain object. Money fields go through
 * moneyInBigDecimal, and date fields are formatted with the injected dateConverter.
 */
package app.zendavo

import app.scope.DateConverter
import zendavo.ZendaVoDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.UseCase

/**
 * Use case to observe the charging cards of the user.
 */
class ObserveChargingCardsUseCase(
    val service: ZendaVoDelegate,
    val dateConverter: DateConverter,
) : UseCase() {

    /**
     * The Unit parameter carries no data. Each collection of the returned flow emits exactly one
     * Result, built with only its data set, and then completes.
     */
    override fun observeChargingCards(p: Unit): Flow<Result<ChargingCards, ZendaVoFailure>> {
        return flow {
            // The mapping runs on every value the service observable produces, and each value is a
            // list of card DTOs. Null optional fields stay null, except that a missing energy
            // market list becomes an empty list; energyMarketKey is turned into a String.
            emit(
                Result(
                    data = service.getChargingCardsObservable().map {
                        // The ZendaVo constructor never yields null, so mapNotNull keeps one
                        // card per DTO and drops none.
                        it.mapNotNull { cardDto ->
                            ZendaVo(
                                id = cardDto.id,
                                credit = cardDto.credit?.moneyInBigDecimal(),
                                expiringDate = cardDto.expiringDate?.dateToString(
                                    dateConverter
                                ),
                                validEnergyMarket = cardDto.validEnergyMarketList?.map { energyMarketDto ->
                                    EnergyMarket(
                                        energyMarketKey = energyMarketDto.energyMarketKey.toString(),
                                        name = energyMarketDto.name,
                                        enmobilityCountryId = energyMarketDto.enmobilityCountryId,
                                    )
                                } ?: emptyList(),
                                balanceStatus = BalanceStatus(cardDto.balanceStatus),
                                cardState = cardDto.cardStateList.mapNotNull { zendaVoStateDto ->
                                    ZendaVoState(
                                        value = zendaVoStateDto.value,
                                        text = zendaVoStateDto.text,
                                        shortText = zendaVoStateDto.shortText,
                                    )
                                },
                                monthlyCosts = cardDto.monthlyCosts?.moneyInBigDecimal(),
                                averagePrice = cardDto.averagePrice?.moneyInBigDecimal(),
                                individualTariff = cardDto.individualTariff?.moneyInBigDecimal(),
                                totalCharges = cardDto.totalCharges?.moneyInBigDecimal(),
                                individualTariffValidUntil = cardDto.individualTariffValidUntil
                                    ?.dateToString(dateConverter),
                            )
                        }
                    }
                )
            )
        }
    }
}
