/*
 * Finishes a properties request by optionally marking a stored offline interaction as sent and
 * reporting the outcome to a caller-supplied callback. The first constructor sets a database id
 * and leaves the user callback null. The second sets a user callback and leaves the id at the
 * sentinel. So each instance does either offline cleanup or user notification, never both. A
 * failure first runs the parent's 400 property split, then the same cleanup that a success runs.
 */
package com.quatato.responsehandlers;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.features.interactions.offline.OfflineInteractionsManager;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.connectivity.NetworkOperationError;
import com.quatato.interfaces.GetCallback;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;
import com.quatato.utils.QuatatoError;

import org.json.JSONObject;

public abstract class BasePropertiesCallback extends BaseCallback {

    /**
     * Sentinel for "no stored record"; because ids are compared with >, only ids of 0 or more
     * trigger cleanup.
     */
    private static final long NO_DATABASE_ID = -1;

    private boolean needToRemove;
    private long idInDB = NO_DATABASE_ID;
    private GetCallback<BaseResponse> userCallback;

    public BasePropertiesCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler, long idInDB, boolean needToRemove) {
        super(siteKey, queueManager, runtimeApiErrorHandler);
        this.needToRemove = needToRemove;
        this.idInDB = idInDB;
    }

    public BasePropertiesCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler, boolean needToRemove,
            GetCallback<BaseResponse> userCallback) {
        super(siteKey, queueManager, runtimeApiErrorHandler);
        this.needToRemove = needToRemove;
        this.userCallback = userCallback;
    }

    /**
     * Returns the body's "statusMessage" string when the body is JSON that contains it. Otherwise
     * the raw body is returned unchanged, including when parsing fails, which is logged. A null
     * body stays null.
     */
    private String getJsonMessage(String rawBody) {

        if (rawBody != null) {
            try {

                JSONObject body = new JSONObject(rawBody);

                if (body.has("statusMessage")) {
                    rawBody = body.getString("statusMessage");
                }
            } catch (Exception e) {
                OneInternalProvider.getLogger().error(e, null);
            }
        }

        return rawBody;
    }

    @Override
    protected void failureExtension(NetworkOperationError error) {
        super.failureExtension(error);
        // The stored record is passed to interactionSentSuccess on failure too, exactly as on
        // success.
        if (this.needToRemove && this.idInDB > NO_DATABASE_ID) {
            OfflineInteractionsManager offlineManager = OneInternalProvider
                    .getOfflineInteractionsManager();
            // The provider can return null, and then cleanup is skipped.
            if (offlineManager != null) {
                offlineManager.interactionSentSuccess(this.idInDB);
            }
        }

        if (this.userCallback != null) {
            String errorMessage;
            // An empty error message falls back to the statusMessage taken from the response body.
            if (error != null) {
                errorMessage = error.getMessage();
                if (errorMessage.isEmpty() && error.getBody() != null) {
                    errorMessage = getJsonMessage(error.getBody().getRawBody());
                }
            } else {
                // Without an error object the status code becomes -1 and this fixed message is
                // used.
                errorMessage = "Error sending properties to One SDK.";
            }

            this.userCallback.done(null, new QuatatoError(error
                    != null ? error.getHttpStatusCode() : -1, errorMessage));
        }
    }

    @Override
    protected void successExtension(BaseResponse response) {
        if (this.needToRemove && this.idInDB > NO_DATABASE_ID) {
            OfflineInteractionsManager offlineManager = OneInternalProvider
                    .getOfflineInteractionsManager();
            if (offlineManager != null) {
                offlineManager.interactionSentSuccess(this.idInDB);
            }
        }

        if (this.userCallback != null) {
            this.userCallback.done(response, null);
        }
    }
}
