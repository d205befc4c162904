/*
 * Immutable UI state for a tariff-cancellation confirmation: the last possible contract date as a
 * String, two ownership flags and a loading flag. equals, hashCode and toString cover all four
 * fields.
 */
package app.tariff3;

import app.storage.BuilderUtils;

public final class TariffCancellationConfirmationUiState {
    public final boolean isLoading;
    public final String lastPossibleContractDate;
    public final boolean userHasChargeCard;
    public final boolean userHasCreditOrVoucher;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffCancellationConfirmationUiState)) {
            return false;
        }
        TariffCancellationConfirmationUiState tariffCancellationConfirmationUiState = (TariffCancellationConfirmationUiState) obj;
        // The date is compared first and must be non-null. The booleans follow, with isLoading
        // last.
        return this.lastPossibleContractDate.equals(tariffCancellationConfirmationUiState.lastPossibleContractDate) && this.userHasChargeCard == tariffCancellationConfirmationUiState.userHasChargeCard && this.userHasCreditOrVoucher == tariffCancellationConfirmationUiState.userHasCreditOrVoucher && this.isLoading == tariffCancellationConfirmationUiState.isLoading;
    }

    @Override
    public final int hashCode() {
        // Starts from the date's hash times 31 and folds in userHasChargeCard, then
        // userHasCreditOrVoucher, through BuilderUtils.hashBoolean with 31. It then adds
        // Boolean.hashCode(isLoading), which is 1231 for true or 1237 for false. All four fields
        // that equals compares therefore feed the hash.
        return Boolean.hashCode(this.isLoading) + BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(this.lastPossibleContractDate.hashCode() * 31, 31, this.userHasChargeCard), 31, this.userHasCreditOrVoucher);
    }

    @Override
    public final String toString() {
        return "TariffCancellationConfirmationUiState(lastPossibleContractDate=" + this.lastPossibleContractDate + ", userHasChargeCard=" + this.userHasChargeCard + ", userHasCreditOrVoucher=" + this.userHasCreditOrVoucher + ", isLoading=" + this.isLoading + ")";
    }

    /**
     * The parameter order (date, charge card, credit or voucher, loading) matches toString, not
     * the order in which the fields are declared.
     */
    public TariffCancellationConfirmationUiState(String lastPossibleContractDate, boolean userHasChargeCard, boolean userHasCreditOrVoucher, boolean isLoading) {
        this.lastPossibleContractDate = lastPossibleContractDate;
        this.userHasChargeCard = userHasChargeCard;
        this.userHasCreditOrVoucher = userHasCreditOrVoucher;
        this.isLoading = isLoading;
    }
}
