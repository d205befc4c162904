/*
 * Reads tariffs from a remote holder, mirrors them into an in-memory cache as entities and
 * converts them to domain models. Only loadTariffs writes the cache and observeTariffs reads it,
 * so observers see new data only after loadTariffs succeeds. Every read path drops tariffs with a
 * null state before converting them. selectTariff forwards a booking or change to the products
 * data source, and the two country-based methods read the combined tariff and payment method fetch
 * without touching the cache.
 */
package tariffs

import app.support3.TypedHolder
import app.charging6.toTariffModel
import app.flow2.TariffCache
import app.period.toEntityPeriod
import app.pricing.toPricingEntity
import shared.ProductsRemoteDataSource
import app.tariff.BookOrChangeTariffData
import app.tariff.Tariff
import app.tariff.TariffsWithPaymentMethods

import com.bravara.lib.data.products.remote.model.BookOrChangeTariffDataDto
import com.bravara.lib.data.tariffs.local.model.AdditionalInformationEntity
import com.bravara.lib.data.tariffs.local.model.ChargingMediumOrderEntity
import com.bravara.lib.data.tariffs.local.model.ContactParametersEntity
import com.bravara.lib.data.tariffs.local.model.FeatureEntity
import com.bravara.lib.data.tariffs.local.model.PartnerProductInformationEntity
import com.bravara.lib.data.tariffs.local.model.ScaledPriceEntity
import com.bravara.lib.data.tariffs.local.model.StateEntity
import com.bravara.lib.data.tariffs.local.model.TariffEntity
import com.bravara.lib.data.tariffs.local.model.TariffPromotionBoxEntity
import com.bravara.lib.data.tariffs.local.model.TemporaryPriceReductionEntity
import com.bravara.lib.data.tariffs.remote.model.StateDto

import tariff.TariffRepository

import com.bravara.lib.domain.tariffs.model.BookTariffResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * api serves the tariff fetches, tariffService the booking call, and cache holds the last list
 * stored by loadTariffs.
 */
class TariffRepositoryImpl(
    private val api: TypedHolder,
    private val tariffService: ProductsRemoteDataSource,
    private val cache: TariffCache,
) : TariffRepository {

    /**
     * Fetches the tariffs, stores them in the cache as entities and returns them as domain models.
     * Returns null if the fetch returned null. Tariffs whose state is unknown are skipped.
     */
    override suspend fun loadTariffs(): List<Tariff>? {
        // The raw result is cast to a nullable TariffDto list, and filtering on state here keeps
        // the state!! below from throwing. For example, three fetched tariffs of which one has a
        // null state leave two, so two entities are cached and two models are returned.
        val response = (api.fetchTariffsV1() as List<com.bravara.lib.data.tariffs.remote.model.TariffDto>?)?.filter { it.state != null }
        // A null fetch skips the block, leaves the cache as it was and falls through to return
        // null. An empty list still enters the block, so the cache is set to an empty list rather
        // than null.
        response?.also {
            val tariffEntities = response.map {
                // Nullable DTO texts become empty strings and a missing base fee becomes 0.0, so
                // those entity fields are never null. Optional nested blocks such as partner info,
                // promotion box and price reduction stay null when absent.
                TariffEntity(
                    productId = it.productId,
                    name = it.name,
                    minContractPeriod = it.minContractPeriod.toEntityPeriod(),
                    tariffTerminationPeriod = it.tariffTerminationPeriod.toEntityPeriod(),
                    additionalInformation = it.additionalInformation.map { info ->
                        AdditionalInformationEntity(
                            slotId = info.slotId,
                            title = info.title ?: "",
                            text = info.text ?: ""
                        )
                    },
                    bookedDate = it.bookedDate,
                    possibleStartDate = it.possibleStartDate,
                    productColor = it.productColor,
                    state = when (it.state!!) {
                        // The when has no else branch, so adding a StateDto value breaks
                        // compilation here until that value is mapped.
                        StateDto.ACTIVE -> StateEntity.ACTIVE
                        StateDto.ACTIVE_TERMINATION_MARKED -> StateEntity.ACTIVE_TERMINATION_MARKED
                        StateDto.BOOKED -> StateEntity.BOOKED
                        StateDto.ALTERNATIVE -> StateEntity.ALTERNATIVE
                    },
                    shortDescription = it.shortDescription ?: "",
                    partnerProductInformation = it.partnerProductInformation?.let { partner ->
                        PartnerProductInformationEntity(
                            partnerKey = partner.partnerKey,
                            partnerKeyValidationRegEx = partner.partnerKeyValidationRegEx,
                            name = partner.name,
                            information = partner.information,
                            userValue = partner.userValue,
                            imageUrl = partner.imageUrl
                        )
                    },
                    textColor = it.textColor,
                    contractParameters = ContactParametersEntity(
                        baseFeeInCents = it.contractParameters.baseFeeInCents ?: 0.0,
                        zendaVoPriceInCents = it.contractParameters.zendaVoPriceInCents,
                        acPricing = it.contractParameters.acPricing.toPricingEntity(),
                        dcPricing = it.contractParameters.dcPricing.toPricingEntity(),
                        chargeCardIncluded = it.contractParameters.chargeCardIncluded
                    ),
                    features = it.features.map { feature ->
                        FeatureEntity(
                            active = feature.active,
                            description = feature.description ?: ""
                        )
                    },
                    learnMore = it.learnMore,
                    manualChargeRecordAllowed = it.manualChargeRecordAllowed,
                    chargingMediumOrder = ChargingMediumOrderEntity(
                        minimumOrder = it.chargingMediumOrder.minimumOrder,
                        orderDivisor = it.chargingMediumOrder.orderDivisor,
                        scaledPriceList = it.chargingMediumOrder.scaledPriceList.map { price ->
                            ScaledPriceEntity(
                                unitsFrom = price.unitsFrom,
                                priceInCentsPerUnit = price.priceInCentsPerUnit
                            )
                        }
                    ),
                    tariffId = it.tariffId,
                    recommended = it.recommended,
                    tariffPromotionBox = it.tariffPromotionBox?.let { box ->
                        TariffPromotionBoxEntity(
                            text = box.text,
                            link = box.link
                        )
                    },
                    temporaryPriceReduction = it.temporaryPriceReduction?.let { limitedPriceReduction ->
                        TemporaryPriceReductionEntity(
                            title = limitedPriceReduction.title,
                            validFromStartOfDay = limitedPriceReduction.validFromStartOfDay,
                            validUntilEndOfDay = limitedPriceReduction.validUntilEndOfDay,
                            originalPriceInCentPerKwh = limitedPriceReduction.originalPriceInCentPerKwh,
                            priceReductionInCentPerKwh = limitedPriceReduction.priceReductionInCentPerKwh
                        )
                    }
                )
            }

            // Assigning the value replaces the previous list as a whole rather than merging, and
            // the flow read by observeTariffs then carries the new list.
            cache.tariffs.value = tariffEntities

            // These models are built from the DTOs through the DTO overload of toTariffModel,
            // while observeTariffs uses the entity overload. Both overloads must agree for the two
            // paths to yield the same models.
            return response.map { it.toTariffModel() }
        }
        return null
    }

    /**
     * A null cache value passes through as null rather than as an empty list.
     */
    override fun observeTariffs(): Flow<List<Tariff>?> {
        // The cached tariff state, as the app's tariff models
        return cache.tariffs.map { tariffs -> tariffs?.map { it.toTariffModel() } }
    }

    /**
     * Converts the domain request to the transport DTO, renaming partnerInfo to partnerInfos, and
     * returns the data source's response unchanged. The tariff cache is not refreshed, so callers
     * must run loadTariffs again to see the new state.
     */
    override suspend fun selectTariff(data: BookOrChangeTariffData): BookTariffResponse? {
        return tariffService.bookOrChangeTariff(
            BookOrChangeTariffDataDto(
                id = data.id,
                tariffId = data.tariffId,
                partnerInfos = data.partnerInfo
            )
        )
    }

    /**
     * Uses the same combined fetch as getAllTariffsAndPaymentMethods but keeps only its tariffs
     * and discards the payment methods. A null response or a null tariffs list yields null.
     */
    override suspend fun fetchPaymentMethods(country: String): List<Tariff>? =
        api.fetchAllTariffs(country)?.tariffs?.filter { it.state != null }?.map {
            it.toTariffModel()
        }

    override suspend fun getAllTariffsAndPaymentMethods(country: String): TariffsWithPaymentMethods? {
        val allTariffsAndPaymentMethodsDto =
            api.fetchAllTariffs(country) ?: return null
        return TariffsWithPaymentMethods(
            tariffs = allTariffsAndPaymentMethodsDto.tariffs.filter { it.state != null }.map {
                it.toTariffModel()
            },
            paymentMethods = allTariffsAndPaymentMethodsDto.paymentMethods.map {
                it.toDomain()
            }
        )
    }
}
