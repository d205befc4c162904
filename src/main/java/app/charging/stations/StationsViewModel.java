package app.charging.stations;

import android.content.Context;
import app.base.ContextHolder;
import app.bridge2.DelegatingAdapter;

import androidx.databinding.ObservableInt;

import sheet.BottomSheetController;

/**
 * Same toggling as the favorites model, but it has no login check and no message.
 */
public final class StationsViewModel extends ContextHolder {
    public final ObservableInt emptyVisibility;
    public final ObservableInt listVisibility;

    public StationsViewModel(Context activity) {
        super(activity);
        this.listVisibility = new ObservableInt(0);
        this.emptyVisibility = new ObservableInt(4);
    }

    public final void updateStationsVisibility(int i) {
        boolean z = false;
        ObservableInt observableInt = this.emptyVisibility;
        ObservableInt observableInt2 = this.listVisibility;
        // A positive count sets listVisibility to 4 and emptyVisibility to 0; zero or negative
        // restores the initial 0 and 4.
        if (i > 0) {
            observableInt2.set(4);
            observableInt.set(0);
        } else {
            observableInt2.set(0);
            observableInt.set(4);
        }
        DelegatingAdapter delegatingAdapter = BottomSheetController.sharedInstance;
        if (delegatingAdapter != null) {
            if (i <= 0) {
                z = true;
            }
            // True only for a zero or negative count.
            delegatingAdapter.updateViewPagerState(z);
        }
    }
}
