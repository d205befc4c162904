/*
 * Holds observable visibility flags for a stations list and its empty view, starting with the list
 * VISIBLE and the empty view INVISIBLE. updateStationsVisibility sets both flags from the station
 * count. If the shared bottom-sheet adapter exists, it then tells the adapter whether the count is
 * zero or negative.
 */
package app.charging.stations;

import android.content.Context;
import android.view.View;
import app.base.ContextHolder;
import app.bridge2.DelegatingAdapter;

import androidx.databinding.ObservableInt;

import sheet.BottomSheetController;

public final class StationsViewModel extends ContextHolder {
    public final ObservableInt emptyVisibility;
    public final ObservableInt listVisibility;

    public StationsViewModel(Context activity) {
        super(activity);
        this.listVisibility = new ObservableInt(View.VISIBLE);
        this.emptyVisibility = new ObservableInt(View.INVISIBLE);
    }

    public final void updateStationsVisibility(int stationsCount) {
        boolean noStations = false;
        // A positive count sets listVisibility to INVISIBLE and emptyVisibility to VISIBLE; zero or
        // negative restores the initial VISIBLE and INVISIBLE.
        if (stationsCount > 0) {
            this.listVisibility.set(View.INVISIBLE);
            this.emptyVisibility.set(View.VISIBLE);
        } else {
            this.listVisibility.set(View.VISIBLE);
            this.emptyVisibility.set(View.INVISIBLE);
        }
        DelegatingAdapter delegatingAdapter = BottomSheetController.sharedInstance;
        // The adapter may be null, and then only the local flags change. noStations is computed
        // only inside this check: a count of 0 or -1 sends true to updateViewPagerState, while a
        // count of 5 sends false.
        if (delegatingAdapter != null) {
            if (stationsCount <= 0) {
                noStations = true;
            }
            delegatingAdapter.updateViewPagerState(noStations);
        }
    }
}
