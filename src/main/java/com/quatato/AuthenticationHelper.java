/*
 * Logs a client in with a username and password and, on success, sets up SDK state. authentication
 * builds client credentials from the stripped inputs plus the site key and instance URL held in
 * the state store, and asks the configured grant type for a token. With a token it stores the
 * credentials and token, fetches the workspace id, then creates a touchpoint. It returns a status
 * number: 200 on success, a code from the grant type, 401 for an unauthorized exception, or 0
 * otherwise.
 */
package com.quatato;

import android.annotation.SuppressLint;

import com.quatato.android.domain.authentication.AuthenticationAccessToken;
import com.quatato.android.domain.authentication.AuthenticationResult;
import com.quatato.android.domain.authentication.ClientCredentials;
import com.quatato.android.domain.configuration.Workspace;
import com.quatato.android.domain.features.touchpoints.CreateTouchpointArguments;
import com.quatato.android.domain.features.touchpoints.Touchpoint;
import com.quatato.android.domain.result.ErrorResult;
import com.quatato.android.domain.result.SuccessResult;
import com.quatato.android.domain.systemcodes.ConfigurationCode;
import com.quatato.android.domain.systemcodes.NetworkCode;
import com.quatato.android.domain.systemcodes.TouchpointCode;
import com.quatato.android.infrastructure.authentication.AuthenticationAction;
import com.quatato.android.infrastructure.configuration.ConfigurationAction;
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors;
import com.quatato.android.infrastructure.server.responses.WorkspaceResponse;
import com.quatato.android.repository.features.touchpoints.TouchpointsRepository;
import com.quatato.android.services.authentication.GrantType;
import com.quatato.android.state.QuatatoState;
import com.quatato.connectivity.GenericNetworkResponse;
import com.quatato.connectivity.OneDesignTimeApi;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.StoreDispatcher;

import java.net.URI;

public class AuthenticationHelper {
    private String password;
    private String username;

    public AuthenticationHelper(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @SuppressLint({"CommitPrefEdits"})
    public int authentication() {
        Integer num;
        // Default for the exception path: stays 0 unless the message says unauthorized.
        int i = 0;
        try {
            StoreDispatcher stateStore = OneInternalProvider.getStateStore();
            // A null username or password returns 0 without any network call.
            if (this.username != null && this.password != null) {
                // Every space is removed, not just leading and trailing ones, and the stripped
                // values replace the fields.
                this.username = this.username.replace(" ", "");
                String strippedPassword = this.password.replace(" ", "");
                this.password = strippedPassword;
                OneDesignTimeApi oneDesignTimeApi = OneInternalProvider.getOneDesignTimeApi();
                QuatatoState quatatoState = (QuatatoState) OneInternalProvider.getStateStore().getState();
                String rawSiteKey = (String) ConfigurationSelectors.getRawSiteKey().invoke(quatatoState);
                String thinstanceUrl = (String) ConfigurationSelectors.getThinstanceUrl().invoke(quatatoState);
                GrantType clientGrantType = OneInternalProvider.getClientGrantType();
                // If either dependency is missing, the result is 0.
                if (oneDesignTimeApi == null || clientGrantType == null) {
                    num = 0;
                } else {
                    // Credentials carry the stripped username and password together with the site
                    // key and instance URL read from state.
                    ClientCredentials clientCredentials = new ClientCredentials(this.username, strippedPassword, rawSiteKey, thinstanceUrl);
                    AuthenticationResult authenticationResult = clientGrantType.getAuthenticationResult(clientCredentials);
                    AuthenticationAccessToken token = authenticationResult.token();
                    // No token but a code returns that code; for example, a grant type reporting
                    // 500 makes authentication return 500. No token and no code returns 0.
                    if (token == null && authenticationResult.code() != null) {
                        num = authenticationResult.code();
                    } else if (token != null) {
                        // Credentials are stored before the token. getWorkspaceId runs before
                        // touchpoint creation because that step reads the workspace id from state
                        // and skips when it is missing.
                        stateStore.dispatch(new AuthenticationAction.UpdateClientCredentials(clientCredentials));
                        stateStore.dispatch(new AuthenticationAction.UpdateAuthenticationAccessToken(token));
                        getWorkspaceId();
                        createTouchpointIfNotExists();
                        num = 200;
                    } else {
                        num = 0;
                    }
                }
            } else {
                num = 0;
            }
            return num != null ? num.intValue() : 0;
        } catch (Exception e) {
            // Exceptions without a message are not logged and return 0; only the exact messages
            // "401 Unauthorized" or "Unauthorized" map to 401.
            if (e.getMessage() != null) {
                OneInternalProvider.getLogger().error(e, null);
                if ("401 Unauthorized".equals(e.getMessage()) || "Unauthorized".equals(e.getMessage())) {
                    i = 401;
                }
            }
            return i;
        }
    }

    private static void createTouchpointIfNotExists() {
        final Logger logger = OneInternalProvider.getLogger();
        StoreDispatcher stateStore = OneInternalProvider.getStateStore();
        QuatatoState quatatoState = (QuatatoState) stateStore.getState();
        String touchpointName = (String) ConfigurationSelectors.getTouchpointName().invoke(quatatoState);
        // Each missing prerequisite is logged on its own before the single combined check returns,
        // so one call reports every gap.
        if (touchpointName == null || touchpointName.isEmpty()) {
            logger.log(ConfigurationCode.TOUCHPOINT_NAME_COULD_NOT_BE_COMPUTED, null);
        }
        URI uri = (URI) ConfigurationSelectors.getTouchpointWithAndroidScheme().invoke(quatatoState);
        if (uri == null) {
            logger.log(ConfigurationCode.NO_TOUCHPOINT_CONFIGURED, null);
        }
        String workspaceId = (String) ConfigurationSelectors.getWorkspaceId().invoke(quatatoState);
        if (workspaceId == null || workspaceId.isEmpty()) {
            logger.log(ConfigurationCode.NO_WORKSPACE_SKIP_CREATE_TOUCHPOINT, null);
        }
        if (touchpointName == null || touchpointName.isEmpty() || uri == null || workspaceId == null || workspaceId.isEmpty()) {
            return;
        }
        TouchpointsRepository touchpointsRepository = OneInternalProvider.getTouchpointsRepository();
        // Without a repository only a log entry is written and no touchpoint is made.
        if (touchpointsRepository == null) {
            logger.log(TouchpointCode.NULL_TOUCHPOINT_REPOSITORY, null);
        } else {
            // The first callback logs the error result's code; the second logs the new
            // touchpoint's id, but only when the result code is NETWORK_200.
            touchpointsRepository.create(new CreateTouchpointArguments(touchpointName, uri.toString()),
                    result -> logTouchpointError(logger, result),
                    result -> logTouchpointCreated(logger, result));
        }
    }

    private static void logTouchpointError(Logger logger, ErrorResult result) {
        logger.log(result.getSystemCode(), null);
    }

    private static void logTouchpointCreated(Logger logger, SuccessResult result) {
        if (result.getSystemCode() == NetworkCode.NETWORK_200) {
            logger.log(TouchpointCode.TOUCHPOINT_CREATED, null, ((Touchpoint) result.getValue()).getId());
        }
    }

    /**
     * Looks up workspaces for the raw site key read from current state and stores the first one's
     * id; a failed, empty or null response leaves state unchanged.
     */
    public void getWorkspaceId() {
        WorkspaceResponse[] data;
        OneDesignTimeApi oneDesignTimeApi = OneInternalProvider.getOneDesignTimeApi();
        if (oneDesignTimeApi != null) {
            GenericNetworkResponse<WorkspaceResponse> workspaceId = oneDesignTimeApi.getWorkspaceId((String) ConfigurationSelectors.getRawSiteKey().invoke((QuatatoState) OneInternalProvider.getStateStore().getState()));
            if (workspaceId != null && workspaceId.isSuccessful() && workspaceId.getDataBody() != null && workspaceId.getDataBody().getData() != null && (data = workspaceId.getDataBody().getData()) != null && data.length != 0) {
                // When several workspaces come back, only the first is kept.
                WorkspaceResponse workspaceResponse = data[0];
                OneInternalProvider.getStateStore().dispatch(new ConfigurationAction.UpdateWorkspace(new Workspace(workspaceResponse.getId())));
            }
        }
    }
}
