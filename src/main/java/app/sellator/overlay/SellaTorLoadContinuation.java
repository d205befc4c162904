/*
 * Resume frame for the static moveToCurrentLocation suspend function. It stores the result, marks
 * label with its top bit, and calls moveToCurrentLocation again with the same view model and
 * itself.
 */
package app.sellator.overlay;

import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel;

public final class SellaTorLoadContinuation extends j50.c_2 {

    public final SellaTorOverlayViewModel viewModel;

    public Object result;

    public int label;

    public SellaTorLoadContinuation(SellaTorOverlayViewModel sellaTorOverlayViewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = sellaTorOverlayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        this.result = object;
        this.label = Integer.MIN_VALUE | label;
        return SellaTorOverlayViewModel.moveToCurrentLocation(this.viewModel, this);
    }
}
