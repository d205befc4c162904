/*
 * Holds observable flags and an empty-state message for a favourites list, starting with the list
 * VISIBLE, the empty view INVISIBLE and the generic empty string. updateFavoritesVisibility
 * decides from the favourite count and the shared login state which view is shown. It picks the
 * message text in the other case and then passes a pager flag to the shared bottom-sheet adapter
 * if one exists.
 */
package app.charging.stations;

import com.bravara.ev.R;

import android.content.Context;
import android.view.View;
import app.base.ContextHolder;
import app.bridge2.DelegatingAdapter;
import app.connection.LoginSupport;

import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableField;

import sheet.BottomSheetController;

public final class FavoritesViewModel extends ContextHolder {
    public final ObservableInt emptyVisibility;
    public final ObservableField<String> emptyMessage;
    public final ObservableInt listVisibility;

    public FavoritesViewModel(Context activity) {
        super(activity);
        this.listVisibility = new ObservableInt(View.VISIBLE);
        this.emptyVisibility = new ObservableInt(View.INVISIBLE);
        this.emptyMessage = new ObservableField<>(activity.getString(R.string.empty));
    }

    public final void updateFavoritesVisibility(int favoritesCount) {
        boolean showFavorites;
        // showFavorites is true only when the count is positive and getLoggedIn returns exactly
        // Boolean.TRUE, so a null login state counts as logged out. For example, 3 favourites
        // while logged in gives true, and a count of 0 gives false whatever the login state.
        if (favoritesCount <= 0 || !Boolean.TRUE.equals(LoginSupport.sharedState.getLoggedIn())) {
            showFavorites = false;
        } else {
            showFavorites = true;
        }
        if (showFavorites) {
            // With favourites and a login, listVisibility becomes INVISIBLE and emptyVisibility
            // becomes VISIBLE.
            this.listVisibility.set(View.INVISIBLE);
            this.emptyVisibility.set(View.VISIBLE);
        } else {
            this.listVisibility.set(View.VISIBLE);
            this.emptyVisibility.set(View.INVISIBLE);
            // The message starts as the logged-out text and becomes the empty-list text only for a
            // logged-in user. The message is set only in this branch, so when showFavorites is
            // true the earlier text stays.
            int messageRes = R.string.charge_map_charge_stations_list_favorites_disabled_favorite_logged_out_user_message;
            if (Boolean.TRUE.equals(LoginSupport.sharedState.getLoggedIn())) {
                messageRes = R.string.charge_map_charge_stations_list_favorites_empty_body;
            }
            this.emptyMessage.set(getContext().getString(messageRes));
        }
        DelegatingAdapter delegatingAdapter = BottomSheetController.sharedInstance;
        // The adapter is a shared static field that may be null, in which case only the local
        // flags change. Otherwise it receives !showFavorites, for example false for 3 favourites
        // while logged in.
        if (delegatingAdapter != null) {
            delegatingAdapter.updateViewPagerState(!showFavorites);
        }
    }
}
