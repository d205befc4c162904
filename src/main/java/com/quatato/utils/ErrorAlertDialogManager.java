/*
 * Shows error alerts for numeric error types and holds them back when they cannot be shown yet. A
 * lazily created single instance keeps at most one pending request. showErrorDialog saves that
 * request when the Activity is null or showing throws. checkIsNeedToShowErrorDialog replays the
 * request once a usable Activity is passed in. Pressing OK first runs handleError, which either
 * clears the access token and opens login or switches the SDK mode. It then calls the caller's
 * listener. Title and message text come from MessagesManagerImpl.
 */
package com.quatato.utils;

import android.app.Activity;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.authentication.AuthenticationAction;
import com.quatato.android.infrastructure.features.login.LoginThunks;
import com.quatato.android.infrastructure.features.sdkmode.SdkMode;
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction;
import com.quatato.connectivity.NetworkOperationError;

public class ErrorAlertDialogManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ErrorAlertDialogManager instance;
    /**
     * Only one pending request is kept; each save replaces the previous one, so only the latest is
     * replayed.
     */
    private ErrorAlertDialog               errorDialog;
    private MessagesManagerImpl            messagesManager = new MessagesManagerImpl();

    private ErrorAlertDialogManager() {
    }

    public static ErrorAlertDialogManager getInstance() {
        if (instance == null) {
            instance = new ErrorAlertDialogManager();
        }

        return instance;
    }

    /**
     * Error types other than 3, 20, 6 and 7 need no state change here and fall through the switch.
     */
    private void handleError(int errorType) {
        switch (errorType) {
            // Errors that require the user to log in again
            case 3:
            case 20:
            case 6: {
                // The stored access token is set to null before the login screen thunk is
                // dispatched.
                OneInternalProvider.getStateStore().dispatch(
                    new AuthenticationAction.UpdateAuthenticationAccessToken(null));
                OneInternalProvider.getStateStore().dispatch(LoginThunks.openLoginScreen());
                break;
            }

            // No interactions detected
            case 7: {
                OneInternalProvider.getStateStore().dispatch(
                    new SdkModeAction.ChangeMode(SdkMode.DESIGN_TIME_OFF));
                break;
            }
        }
    }

    public void checkIsNeedToShowErrorDialog(Activity activity) {
        if (errorDialog != null && activity != null) {
            // The field is cleared before showing, not after. If showErrorDialog fails again, it
            // saves a new request, and clearing afterwards would erase that request.
            ErrorAlertDialog pendingDialog = errorDialog;
            errorDialog = null;
            showErrorDialog(activity, pendingDialog.getErrorType(), pendingDialog.getNetworkOperationError(),
                            pendingDialog.getOnOkClickListener());
        }
    }

    public void saveErrorDialog(int errorType, NetworkOperationError networkOperationError,
                                OneAlertDialog.OnDialogButtonClickListener onOkClickListener) {
        // Replaces any request already waiting.
        this.errorDialog = new ErrorAlertDialog(errorType, networkOperationError, onOkClickListener);
    }

    /**
     * Returns null when the request is saved for later. Otherwise it returns the dialog, even if
     * showing it later fails on the UI thread; in that case the request is also saved.
     */
    OneAlertDialog showErrorDialog(final Activity activity, final int errorType,
                                   final NetworkOperationError networkOperationError,
                                   final OneAlertDialog.OnDialogButtonClickListener onOkClickListener) {

        if (activity == null) {
            saveErrorDialog(errorType, networkOperationError, onOkClickListener);
            return null;
        }

        String title                  = messagesManager.getTitle(activity, errorType);
        String message                = messagesManager.getMessage(activity, errorType);
        String positiveActionMesssage = activity.getString(android.R.string.ok);
        String negativeActionMesssage = "";

        final OneAlertDialog alertDialog = new OneAlertDialog(title, message, positiveActionMesssage,
                                                              negativeActionMesssage);
        // Error handling runs before the caller's listener, so the listener sees the updated token
        // or mode.
        alertDialog.setOnPositiveClickListener(() -> {
            handleError(errorType);
            if (onOkClickListener != null) {
                onOkClickListener.onDialogButtonClick();
            }
        });

        try {
            // When called off the UI thread, the show is posted, so a failure inside it is saved
            // after this method has returned.
            activity.runOnUiThread(() -> {
                try {
                    alertDialog.show(activity);
                }
                catch (Exception ex) {
                    saveErrorDialog(errorType, networkOperationError, onOkClickListener);
                }
            });
        }
        catch (Exception ex) {
            saveErrorDialog(errorType, networkOperationError, onOkClickListener);
        }

        return alertDialog;
    }

    /**
     * Snapshot of one showErrorDialog call, kept so it can be replayed with the same arguments.
     */
    static class ErrorAlertDialog {
        private int                            errorType;
        private NetworkOperationError           networkOperationError;
        private OneAlertDialog.OnDialogButtonClickListener onOkClickListener;

        ErrorAlertDialog(int errorType, NetworkOperationError networkOperationError,
                         OneAlertDialog.OnDialogButtonClickListener onOkClickListener) {
            this.errorType = errorType;
            this.networkOperationError = networkOperationError;
            this.onOkClickListener = onOkClickListener;
        }

        int getErrorType() {
            return errorType;
        }

        NetworkOperationError getNetworkOperationError() {
            return networkOperationError;
        }

        OneAlertDialog.OnDialogButtonClickListener getOnOkClickListener() {
            return onOkClickListener;
        }
    }
}
