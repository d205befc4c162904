package profile;

import com.bravara.lib.domain.base.model.AuthError;

import app.events.FragmentEvent;

/**
 * A profile removal failed: the open profile dialog shows the error (null when the failure was not
 * an authorisation error).
 */
public final class ProfileDialogError extends FragmentEvent {
    public final AuthError error;

    public ProfileDialogError(AuthError error) {
        this.error = error;
    }
}
