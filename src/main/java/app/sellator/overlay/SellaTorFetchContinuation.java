/*
 * Resume frame for the view model's isConnectionAvailable suspend call. On resumption it stores
 * the result, sets the top bit of label, and calls isConnectionAvailable(false, this) again.
 */
package app.sellator.overlay;

import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel;
import com.google.android.gms.maps.model.LatLng;

public final class SellaTorFetchContinuation extends j50.c_2 {

    public final SellaTorOverlayViewModel viewModel;

    public Object result;

    public int label;

    public SellaTorFetchContinuation(SellaTorOverlayViewModel sellaTorOverlayViewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = sellaTorOverlayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        this.result = object;
        this.label = Integer.MIN_VALUE | label;
        // Reading DEFAULT_LOCATION makes sure SellaTorOverlayViewModel is initialised before the
        // call.
        LatLng defaultLocation = SellaTorOverlayViewModel.DEFAULT_LOCATION;
        return this.viewModel.isConnectionAvailable(false, this);
    }
}
