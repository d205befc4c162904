/*
 * Observer that copies a ConnectionState's initialized flag into the view model's isConnected
 * holder.
 */
package profile;

import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel;

import app.connection.ConnectionState;

import java.util.Observable;
import java.util.Observer;

public final class ProfileObserver implements Observer {
    public final ProfileViewModel viewModel;

    public ProfileObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // Any other Observable, and the obj argument, are ignored, so isConnected changes only on
        // ConnectionState notifications.
        if (observable instanceof ConnectionState) {
            this.viewModel.isConnected().set(((ConnectionState) observable).getInitialized());
        }
    }
}
