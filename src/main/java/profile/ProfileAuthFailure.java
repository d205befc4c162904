/*
 * Fragment event holding an AuthError, shaped like ProfileAuthError but a distinct type.
 */
package profile;

import com.bravara.lib.domain.base.model.AuthError;

import app.events.FragmentEvent;

public final class ProfileAuthFailure extends FragmentEvent {
    public final AuthError error;

    public ProfileAuthFailure(AuthError error) {
        this.error = error;
    }
}
