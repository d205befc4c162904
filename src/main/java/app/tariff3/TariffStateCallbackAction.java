package app.tariff3;

import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reads the view model's UI state at invoke time, not at construction, and hands it to f$0.
 */
public final class TariffStateCallbackAction implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final TariffDetailsViewModel f$1;

    public TariffStateCallbackAction(Function1 function1, TariffDetailsViewModel tariffDetailsViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = tariffDetailsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // getValue runs on every invoke, so each call sees the latest state. Both ids
                // behave the same.
                Object value = this.f$1.getUiState().getValue();
                this.f$0.invoke(value);
                break;
            default:
                Object value2 = this.f$1.getUiState().getValue();
                this.f$0.invoke(value2);
                break;
        }
        return Unit.INSTANCE;
    }
}
