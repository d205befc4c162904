/*
 * Immutable success state of the car detail screen: a loading-dialog flag plus a CarDetailUiModel,
 * with value-based equals, hashCode and toString.
 */
package app.car.detail;

public final class SuccessUiState implements CarDetailUiState {
    public final CarDetailUiModel carDetailUiModel;
    public final boolean shouldShowLoadingDialog;

    public SuccessUiState(boolean shouldShowLoadingDialog, CarDetailUiModel carDetailUiModel) {
        this.shouldShowLoadingDialog = shouldShowLoadingDialog;
        this.carDetailUiModel = carDetailUiModel;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise the other object must be a SuccessUiState
        // with the same flag and an equal model. A null carDetailUiModel throws
        // NullPointerException here.
        if (this != other) {
            if (other instanceof SuccessUiState) {
                SuccessUiState successUiState = (SuccessUiState) other;
                if (this.shouldShowLoadingDialog == successUiState.shouldShowLoadingDialog && this.carDetailUiModel.equals(successUiState.carDetailUiModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag's hash times 31, plus the model's hash. For example, true gives 1231 * 31 =
        // 38161, added to the model hash. Both fields also decide equals, so equal states hash
        // alike.
        return this.carDetailUiModel.hashCode() + (Boolean.hashCode(this.shouldShowLoadingDialog) * 31);
    }

    @Override
    public final String toString() {
        return "Success(shouldShowLoadingDialog=" + this.shouldShowLoadingDialog + ", carDetailUiModel=" + this.carDetailUiModel + ")";
    }
}
