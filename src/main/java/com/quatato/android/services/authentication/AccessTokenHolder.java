/*
 * Contract for storing and reading an authentication access token; null is allowed both when
 * setting it and when getting it.
 */
package com.quatato.android.services.authentication;

import androidx.annotation.Nullable;

import com.quatato.android.domain.authentication.AuthenticationAccessToken;

public interface AccessTokenHolder {
    void setToken(@Nullable AuthenticationAccessToken token);

    @Nullable
    AuthenticationAccessToken getToken();
}
