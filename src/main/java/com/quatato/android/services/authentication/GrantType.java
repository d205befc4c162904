/*
 * Contract for turning client credentials into an authentication result; the credentials must be
 * non-null, while the result may be null.
 */
package com.quatato.android.services.authentication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatato.android.domain.authentication.AuthenticationResult;
import com.quatato.android.domain.authentication.ClientCredentials;

public interface GrantType {
    @Nullable
    AuthenticationResult getAuthenticationResult(@NonNull ClientCredentials credentials);
}
