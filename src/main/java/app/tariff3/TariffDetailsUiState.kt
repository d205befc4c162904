/*
 * Holds everything the tariff details screen renders as one immutable value, kept as the dataState
 * of a UiState. The tariff3 blocks change it only through copy inside uiState updates, and the
 * launch block sets currentTariffIndex and isPagingEnabled together.
 */
package app.tariff3

import app.profile.model.ContractState
import app.tariff2.DiscountUi
import app.tariff2.TariffBookedUi
import app.tariff2.TariffDetailsUi
import app.tariff2.TariffExpirationUi
import app.tariff2.TariffSwitchConsentUi
import app.checkout.PaymentType
import app.tariff.Tariff

/**
 * The blocks cast dataState to this type, so any other value stored there makes their casts throw.
 */
data class TariffDetailsUiState(
    val tariffDetailsUi: TariffDetailsUi?,
    val tariffExpirationUi: TariffExpirationUi?,
    val tariffBookedUi: TariffBookedUi?,
    val tariffSwitchConsentUi: TariffSwitchConsentUi?,
    val isFromProfile: Boolean,
    val isUserLoggedIn: Boolean,
    val userHasActiveTariff: Boolean,
    val userHasAnyCompleteProfile: Boolean,
    val activeDiscountUi: DiscountUi?,
    val tariffCancellationState: TariffCancellationState?,
    val contractState: ContractState?,
    val isTariffS: Boolean,
    val isBspCustomer: Boolean,
    val availablePaymentMethods: List<PaymentType>,
    val joinCode: String?,
    val partnerProgram: String?,
    val allTariffs: List<Tariff>,
    val currentTariffIndex: Int,
    val isPagingEnabled: Boolean,
    val showPagingIndicator: Boolean,
)
