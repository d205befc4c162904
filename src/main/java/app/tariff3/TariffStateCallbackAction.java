/*
 * Function0 that, each time it is invoked, passes the current value of a TariffDetailsViewModel's
 * UI state to a Function1 and returns Unit. Both variants behave the same way.
 */
package app.tariff3;

import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reads the view model's UI state at invoke time, not at construction, and hands it to callback.
 */
public final class TariffStateCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final TariffDetailsViewModel viewModel;

    /**
     * variant only selects a switch branch. 0 and any other value run the same steps.
     */
    public TariffStateCallbackAction(Function1 callback, TariffDetailsViewModel viewModel, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Two invocations can pass different values when the state changes between them.
                Object value = this.viewModel.getUiState().getValue();
                this.callback.invoke(value);
                break;
            default:
                Object value2 = this.viewModel.getUiState().getValue();
                this.callback.invoke(value2);
                break;
        }
        return Unit.INSTANCE;
    }
}
