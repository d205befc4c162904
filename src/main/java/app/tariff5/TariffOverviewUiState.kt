/*
 * Snapshot of the tariff overview screen. It holds each tariff paired with its pager item UI
 * state, the selected pager positions and tariff configs, and user, partner, contract, join-code
 * and navigation-origin details.
 */
package app.tariff5

import app.profile.model.ContractState
import app.tariff.Tariff
import app.tariff2.DiscountUi
import app.ui10.TariffPagerItemUiState
import joincode2.JoinCodeValidationResult
import com.bravara.lib.domain.appconfig.model.remoteconfig.BusinessTariffConfig
import com.bravara.lib.domain.appconfig.model.remoteconfig.ComfortTariffConfig
import tariff4.TariffManagementContext

/**
 * pagerLastSelectedPosition is the only var, so it can be changed on an existing instance. Every
 * other field changes only through copy, which creates a new state object.
 */
data class TariffOverviewUiState(
    val tariffUiStatePairs: List<Pair<Tariff, TariffPagerItemUiState>>,
    val pagerSelectedPosition: Int?,
    var pagerLastSelectedPosition: Int?,
    val hasActiveTariff: Boolean,
    val comfortTariffConfig: ComfortTariffConfig?,
    val businessTariffConfig: BusinessTariffConfig?,
    val isFromProfile: Boolean,
    val userHasAnyCompleteProfile: Boolean,
    val currentPartner: String?,
    val currentPartnerProgram: String?,
    val isUserLoggedIn: Boolean,
    val cancellationButtonUrl: String?,
    val tariffDetailId: String?,
    val activeDiscountsForTariffs: List<DiscountUi>?,
    val contractState: ContractState?,
    val joinCodeValidationResult: JoinCodeValidationResult?,
    val isFromDrawer: Boolean,
    val isFromJoinCode: Boolean,
    val tariffManagementContext: TariffManagementContext,
)
