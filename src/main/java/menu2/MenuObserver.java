package menu2;

import android.os.Handler;
import android.os.Looper;

import app.car.favorites.FavoritesScreen;
import app.connection.ConnectionState;
import app.connection.LoginState;

import com.bravara.lib.mobile_ui.main.MenuViewModel;

import java.util.Observable;
import java.util.Observer;

public final class MenuObserver implements Observer {
    public final Object target;
    public final int kind; // 0=MenuViewModel refresh, otherwise FavoritesScreen login

    public MenuObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        switch (kind) {
            case 0: {
                MenuViewModel viewModel = (MenuViewModel) target;
                // Only ConnectionState notifications trigger a refresh.
                if (observable instanceof ConnectionState) {
                    viewModel.refreshTrigger.tryEmit(kotlin.Unit.INSTANCE);
                }
                break;
            }
            default: {
                FavoritesScreen favorites = (FavoritesScreen) target;
                if (observable instanceof ConnectionState) {
                    LoginState newState = ((ConnectionState) observable).getLoginState();
                    // The reference check is done before overwriting, so only an actual change of
                    // login state acts.
                    boolean changed = (newState != favorites.locationInfo);
                    favorites.locationInfo = newState;
                    if (changed) {
                        // Any state other than NOT_LOGGED_IN reloads the location. Logging out
                        // posts work to the main thread instead.
                        if (newState != LoginState.NOT_LOGGED_IN) {
                            favorites.loader.load(favorites.location);
                        } else {
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new androidx.customview.widget.g_2(favorites, 13));
                        }
                    }
                }
                break;
            }
        }
    }
}
