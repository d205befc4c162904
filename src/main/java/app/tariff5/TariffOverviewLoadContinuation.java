/*
 * Holds what is needed to re-enter TariffOverviewViewModel.loadTariffs: the view model, a label,
 * the last result and a TariffHintData slot. Each invokeSuspend call stores the result it receives
 * and calls loadTariffs again with null and itself, returning whatever loadTariffs returns.
 */
package app.tariff5;

import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel;
import model.price.TariffHintData;

public final class TariffOverviewLoadContinuation extends j50.c_2 {
    public final TariffOverviewViewModel viewModel;
    public int label;
    public Object result;
    public TariffHintData state;
    public TariffOverviewLoadContinuation(TariffOverviewViewModel tariffOverviewViewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = tariffOverviewViewModel;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= 0x80000000;
        return TariffOverviewViewModel.loadTariffs(this.viewModel, null, this);
    }
}
