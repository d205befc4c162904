/*
 * Resume frame for changeMode on the overlay view model. invokeSuspend stores the incoming result,
 * ORs Integer.MIN_VALUE into label, and calls changeMode(null, false, this) again.
 */
package app.sellator.overlay;

import app.route.ActivationState;

import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel;
import com.google.android.gms.maps.model.LatLng;

public final class SellaTorSelectContinuation extends j50.c_2 {

    public final SellaTorOverlayViewModel viewModel;

    public boolean isActive;

    public Object result;

    public int label;

    public ActivationState mode;

    public boolean wasFollowing;

    public SellaTorSelectContinuation(SellaTorOverlayViewModel sellaTorOverlayViewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = sellaTorOverlayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        this.result = object;
        // Setting the sign bit makes label negative while its low bits still hold the step; for
        // example, 2 becomes -2147483646.
        this.label = Integer.MIN_VALUE | label;
        LatLng defaultLocation = SellaTorOverlayViewModel.DEFAULT_LOCATION;
        return this.viewModel.changeMode(null, false, this);
    }
}
