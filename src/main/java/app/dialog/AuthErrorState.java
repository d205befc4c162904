package app.dialog;

import com.bravara.lib.domain.base.model.AuthError;

import app.automation.model.AirshipMessageCenterViewModel;

/**
 * State that carries the AuthError exactly as it was given.
 */
public final class AuthErrorState extends AirshipMessageCenterViewModel {
    public final AuthError authError;

    public AuthErrorState(AuthError authError) {
        this.authError = authError;
    }

}
