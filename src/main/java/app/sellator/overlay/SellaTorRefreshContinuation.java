/*
 * Resume frame for followCompassHeading on the overlay view model. invokeSuspend saves the result,
 * sets the top bit of label, and calls followCompassHeading(this) again.
 */
package app.sellator.overlay;

import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel;
import com.google.android.gms.maps.model.LatLng;

import charging.map.SellaTorViewModel2;

public final class SellaTorRefreshContinuation extends j50.c_2 {

    public final SellaTorOverlayViewModel viewModel;

    public Object result;

    public int label;

    public SellaTorViewModel2 location;

    public SellaTorRefreshContinuation(SellaTorOverlayViewModel sellaTorOverlayViewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = sellaTorOverlayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        this.result = object;
        this.label = Integer.MIN_VALUE | label;
        // Reading DEFAULT_LOCATION makes sure the view model class is initialised before
        // followCompassHeading runs.
        LatLng defaultLocation = SellaTorOverlayViewModel.DEFAULT_LOCATION;
        return this.viewModel.followCompassHeading(this);
    }
}
