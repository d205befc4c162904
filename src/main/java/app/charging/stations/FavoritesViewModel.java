package app.charging.stations;

import com.bravara.ev.R;

import android.content.Context;
import app.base.ContextHolder;
import app.bridge2.DelegatingAdapter;
import app.connection.LoginSupport;

import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableField;

import sheet.BottomSheetController;

/**
 * Chooses between the favorites list and its message, and keeps the view pager state in sync.
 */
public final class FavoritesViewModel extends ContextHolder {
    public final ObservableInt emptyVisibility;
    public final ObservableField<String> emptyMessage;
    public final ObservableInt listVisibility;

    public FavoritesViewModel(Context activity) {
        super(activity);
        this.listVisibility = new ObservableInt(0);
        this.emptyVisibility = new ObservableInt(4);
        this.emptyMessage = new ObservableField<>(activity.getString(R.string.empty));
    }

    public final void updateFavoritesVisibility(int i) {
        boolean z;
        // A zero or negative count, or a logged-out user, takes the else branch.
        if (i <= 0 || !Boolean.TRUE.equals(LoginSupport.sharedState.getLoggedIn())) {
            z = false;
        } else {
            z = true;
        }
        ObservableInt observableInt = this.emptyVisibility;
        ObservableInt observableInt2 = this.listVisibility;
        if (z) {
            // With favourites and a login, listVisibility becomes 4 and emptyVisibility becomes 0.
            observableInt2.set(4);
            observableInt.set(0);
        } else {
            observableInt2.set(0);
            observableInt.set(4);
            // A logged-out user gets the logged-out text; a logged-in user with no favourites gets
            // the empty-body text.
            int i2 = R.string.charge_map_charge_stations_list_favorites_disabled_favorite_logged_out_user_message;
            if (Boolean.TRUE.equals(LoginSupport.sharedState.getLoggedIn())) {
                i2 = R.string.charge_map_charge_stations_list_favorites_empty_body;
            }
            this.emptyMessage.set(getContext().getString(i2));
        }
        DelegatingAdapter delegatingAdapter = BottomSheetController.sharedInstance;
        if (delegatingAdapter != null) {
            // Receives true exactly when the else branch ran.
            delegatingAdapter.updateViewPagerState(!z);
        }
    }
}
