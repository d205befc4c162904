package app.charging.stations;

import com.bravara.ev.R;

import app.activity.BaseActivity;
import app.base.ContextHolder;
import app.bridge2.DelegatingAdapter;
import app.connection.LoginSupport;

import c7.ObservableInt;
import c7.h_2;

import sheet.BottomSheetController;

/**
 * Chooses between the favorites list and its message, and keeps the view pager state in sync.
 */
public final class FavoritesViewModel extends ContextHolder {
    public final ObservableInt emptyVisibility;
    public final h_2 emptyMessage;
    public final ObservableInt listVisibility;

    public FavoritesViewModel(BaseActivity activity) {
        super(activity);
        this.listVisibility = new ObservableInt(0);
        this.emptyVisibility = new ObservableInt(4);
        this.emptyMessage = new h_2(activity.getString(R.string.empty));
    }

    public final void updateFavoritesVisibility(int i) {
        boolean z;
        // A zero or negative count, or a logged-out user, takes the else branch.
        if (i <= 0 || !LoginSupport.sharedState.loggedIn) {
            z = false;
        } else {
            z = true;
        }
        ObservableInt observableInt = this.emptyVisibility;
        ObservableInt observableInt2 = this.listVisibility;
        if (z) {
            // With favourites and a login, listVisibility becomes 4 and emptyVisibility becomes 0.
            observableInt2.f(4);
            observableInt.f(0);
        } else {
            observableInt2.f(0);
            observableInt.f(4);
            // A logged-out user gets the logged-out text; a logged-in user with no favourites gets
            // the empty-body text.
            int i2 = R.string.charge_map_charge_stations_list_favorites_disabled_favorite_logged_out_user_message;
            if (LoginSupport.sharedState.loggedIn) {
                i2 = R.string.charge_map_charge_stations_list_favorites_empty_body;
            }
            this.emptyMessage.f(this.context.getString(i2));
        }
        DelegatingAdapter delegatingAdapter = BottomSheetController.sharedInstance;
        if (delegatingAdapter != null) {
            // Receives true exactly when the else branch ran.
            delegatingAdapter.updateViewPagerState(!z);
        }
    }
}
