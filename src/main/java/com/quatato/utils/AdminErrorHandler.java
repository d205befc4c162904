/*
 * Extends the base network error handling with a dialog step. Before the dialog is shown, an
 * open-error-dialog action is sent to the shared state store. The caller's button listener is
 * wrapped so that a positive click also sends the matching close action.
 */
package com.quatato.utils;

import android.app.Activity;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.features.adminmode.AdminModeAction;
import com.quatato.connectivity.NetworkOperationError;

public class AdminErrorHandler extends NetworkErrorHandler {
    @Override
    public void errorProcessing(Activity onScrennActivity, int errorState, NetworkOperationError generalError, OneAlertDialog.OnDialogButtonClickListener dialogButtonClickListener) {
        super.errorProcessing(onScrennActivity, errorState, generalError, dialogButtonClickListener);
        // Runs the caller's listener, if there is one, and then dispatches the close action, so
        // the store's dialog state is reset after the caller's code has run.
        OneAlertDialog.OnDialogButtonClickListener onPositiveLocalDialogButtonClickListener = () -> {
            if (dialogButtonClickListener != null) {
                dialogButtonClickListener.onDialogButtonClick();
            }
            OneInternalProvider.getStateStore().dispatch(AdminModeAction.CloseErrorDialog.INSTANCE);
        };

        OneInternalProvider.getStateStore().dispatch(AdminModeAction.OpenErrorDialog.INSTANCE);
        ErrorAlertDialogManager.getInstance().showErrorDialog(onScrennActivity, errorState, generalError, onPositiveLocalDialogButtonClickListener);
    }

    @Override
    public void logNetworkError(String errorMessage, NetworkOperationError networkOperationError) {
        super.logNetworkError(errorMessage, networkOperationError);
        // Each logged network error also shows an error dialog on the current on-screen activity,
        // with error state 0 and no caller listener.
        errorProcessing(OneInternalProvider.getOnScreenActivity(), 0, networkOperationError, null);
    }
}
