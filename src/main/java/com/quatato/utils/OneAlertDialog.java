package com.quatato.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.sdk.logging.Logger;

/**
 * Represents a Dialog.
 */
public class OneAlertDialog {

    /**
     * Receives a dismissal notification at most once per show(), because DismissListener drops its
     * reference after the first call.
     */
    public interface OnDismissListener {

        /** Callback called when the dialog is dismissed. */
        void onDialogDismissed();

    }

    public interface OnDialogButtonClickListener {

        /** Callback called when a dialog button is clicked. */
        void onDialogButtonClick();

    }

    /**
     * Shared by every instance; dismiss() uses it to log failures instead of passing them to the
     * caller.
     */
    private static final Logger LOGGER = OneInternalProvider.getLogger();

    private String title;
    private String message;

    private String positiveButtonName;
    private String negativeButtonName;
    private boolean isProgressDialog = false;
    private View contentView;
    private AlertDialog alertDialog;
    private OneAlertDialog.OnDialogButtonClickListener okClickListener;
    private OneAlertDialog.OnDismissListener dismissListener;
    private Activity ownerActivity;

    /** Creates an empty OneAlertDialog instance. */
    public OneAlertDialog() {
        // show() calls equals and isEmpty on both names, so they must not be null; an empty name
        // means the default label or no cancel button.
        this.positiveButtonName = "";
        this.negativeButtonName = "";
    }

    /**
     * Creates an OneAlertDialog instance with set parameters.
     *
     * @param title a dialog title
     * @param message a dialog message
     * @param positiveButtonName a positive button name
     * @param negativeButtonName a negative button name
     */
    public OneAlertDialog(final String title, final String message, final String positiveButtonName, final String negativeButtonName) {
        this.title = title;
        this.message = message;
        this.positiveButtonName = positiveButtonName;
        this.negativeButtonName = negativeButtonName;
    }

    /** Destroys the current OneAlertDialog instance. */
    public void destroy() {
        // Dismisses even when the dialog is not showing, and drops the activity reference so the
        // activity is not held after teardown.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        ownerActivity = null;
    }

    /** Dismisses the dialog. */
    public void dismiss() {
        // The finally block clears the reference even if dismiss throws, so isShowing() then
        // reports false.
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.dismiss();
            } catch (final Exception e) {
                LOGGER.error(e, null);
            } finally {
                alertDialog = null;
            }
        }
    }

    View getContentView() {
        return contentView;
    }

    /**
     * Gets the dialog owner activity.
     *
     * @return dialog owner activity
     */
    public Activity getOwnerActivity() {
        return ownerActivity;
    }

    /**
     * Checks whether the dialog is shown.
     *
     * @return {@code true} if it is shown
     */
    public boolean isShowing() {
        return this.alertDialog != null && this.alertDialog.isShowing();
    }

    /**
     * Sets the dialog message.
     *
     * @param message a message
     */
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Sets a dismiss listener for the dialog.
     *
     * @param listener an OnDismissListener callback
     */
    public void setOnDismissListener(final OneAlertDialog.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Sets a positive button click listener for the dialog.
     *
     * @param listener an OnDialogButtonClickListener callback
     */
    public void setOnPositiveClickListener(final OneAlertDialog.OnDialogButtonClickListener listener) {
        this.okClickListener = listener;
    }

    /**
     * Sets whether the dialog is a loading one.
     *
     * @param isProgressDialog boolean value
     */
    public void setProgressDialog(final boolean isProgressDialog) {
        this.isProgressDialog = isProgressDialog;
    }

    /**
     * Sets a dialog title.
     *
     * @param title the title
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Sets a dialog owner activity and shows the dialog.
     *
     * @param activity a dialog owner Activity
     */
    public void show(final Activity activity) {
        // Each call builds a new AlertDialog and replaces the stored one, dismissing the previous
        // one first if it is still showing.
        dismiss();
        ownerActivity = activity;

        // Progress dialogs get the loading layout only, with no text, buttons or listeners, so
        // neither callback ever fires for them.
        if (isProgressDialog) {
            contentView = ThemingUtil.getOneThemedLayoutInflater(activity).inflate(R.layout.th_layout_dialog_loading, null);
        } else {
            final LayoutInflater inflater = ThemingUtil.getOneThemedLayoutInflater(activity);
            contentView = inflater.inflate(R.layout.th_layout_dialog_alert, null);

            final AppCompatTextView title = contentView.findViewById(R.id.dialog_title);
            title.setText(this.title);

            final AppCompatTextView message = contentView.findViewById(R.id.dialog_message);
            message.setText(this.message);

            contentView.findViewById(R.id.btn_positive).setVisibility(View.VISIBLE);

            final AppCompatButton okButton = contentView.findViewById(R.id.btn_positive);
            // An empty positive name falls back to the platform's "OK" string.
            okButton.setText(positiveButtonName.equals("") ? activity.getString(android.R.string.ok) : positiveButtonName);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(ThemingUtil.getThemedContext(activity), R.style.QuatatoAlert);
        // Back presses and outside touches are ignored, so the dialog closes only through a
        // button, dismiss() or destroy().
        builder.setCancelable(false);
        builder.setView(contentView);
        alertDialog = builder.create();

        if (!isProgressDialog) {
            // The dismiss and click listeners captured here are the ones set before this call;
            // setting them afterwards does not affect the dialog already built.
            alertDialog.setOnDismissListener(new OneAlertDialog.DismissListener(dismissListener));

            contentView.findViewById(R.id.btn_positive).setOnClickListener(new OneAlertDialog.PositiveClickListener(alertDialog, okClickListener));

            // The cancel button stays hidden unless a negative name is given. When shown, it only
            // closes the dialog, through a null click callback, though the dismiss callback still
            // runs.
            if (!negativeButtonName.isEmpty()) {
                contentView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);

                final AppCompatTextView cancelButton = contentView.findViewById(R.id.btn_cancel);
                cancelButton.setText(negativeButtonName);

                contentView.findViewById(R.id.btn_cancel).setOnClickListener(new OneAlertDialog.PositiveClickListener(alertDialog, null));
            }
        }

        // Without a window nothing is shown, but the new dialog is kept, and isShowing() returns
        // false.
        if (alertDialog.getWindow() == null) {
            return;
        }

        // A finishing activity is skipped because a dialog cannot be attached to an activity that
        // is being torn down.
        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }

    private static String getTintErrorMessage() {
        return "Could not apply dialog indeterminate tint.";
    }

    /**
     * Closes the dialog first, then runs the callback once; the callback is cleared so that
     * repeated clicks cannot run it again.
     */
    private static class PositiveClickListener implements View.OnClickListener {

        private AlertDialog alertDialog;
        private OneAlertDialog.OnDialogButtonClickListener okClickListener;

        PositiveClickListener(final AlertDialog dialog, final OneAlertDialog.OnDialogButtonClickListener okClickListener) {
            this.alertDialog = dialog;
            this.okClickListener = okClickListener;
        }

        @Override
        public void onClick(final View view) {
            alertDialog.dismiss();
            if (okClickListener != null) {
                okClickListener.onDialogButtonClick();
                okClickListener = null;
            }
        }
    }

    /**
     * Forwards the first dismissal only, then drops the callback so later dismiss events are
     * ignored.
     */
    private static class DismissListener implements DialogInterface.OnDismissListener {

        private OneAlertDialog.OnDismissListener onDismissListener;

        DismissListener(final OneAlertDialog.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        @Override
        public void onDismiss(final DialogInterface dialog) {
            if (onDismissListener != null) {
                onDismissListener.onDialogDismissed();
                onDismissListener = null;
            }
        }
    }
}
