package app.autocharge;

import com.bravara.lib.domain.base.model.AuthError;

import app.ui.compose5.ComposableHelpers;

public final class AuthErrorState extends ComposableHelpers {
    public final AuthError error;

    /**
     * Stores the AuthError as given; a null error is accepted.
     */
    public AuthErrorState(AuthError error) {
        this.error = error;
    }
}
