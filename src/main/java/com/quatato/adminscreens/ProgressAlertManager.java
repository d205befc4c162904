/*
 * Keeps progress dialogs for running network calls alive while the user moves between activities.
 * Each wrapped callback becomes a ProgressDialogHandler that shows a dialog on the activity most
 * recently resumed and is stored in a list. Every time a non-internal activity resumes, each
 * listed handler moves its dialog to that activity. When the network call succeeds or fails, the
 * handler hides the dialog, forwards the result to the wrapped callback and removes itself from
 * the list.
 */
package com.quatato.adminscreens;

import android.app.Activity;
import android.widget.Toast;

import com.quatato.ActivityTransparencyRules;
import com.quatato.NetworkOperationUICallback;
import com.quatato.OneActivityCallbacks;
import com.quatato.utils.OneAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Manager for a progress dialogs. Needed to allow them to survive Activity lifecycle.
 */
public class ProgressAlertManager implements OneActivityCallbacks {

  /**
   * Created on first use by getInstance and kept for the life of the process.
   */
  private static ProgressAlertManager INSTANCE;

  public static ProgressAlertManager getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ProgressAlertManager();
    }
    return INSTANCE;
  }

  private List<ProgressDialogHandler> alertCallbacks;
  /**
   * Weak, so holding the last resumed activity does not keep it in memory after it is destroyed; a
   * cleared reference is treated like no activity.
   */
  private WeakReference<Activity> onScreenActivity;

  public ProgressAlertManager() {
    alertCallbacks = new ArrayList<ProgressDialogHandler>();
  }

  private void onCallbackHandled(ProgressDialogHandler handler) {
    alertCallbacks.remove(handler);
  }

  @Override
  public void onActivityResumed(Activity currentActivity) {
    // Internal activities neither receive dialogs nor become the target for toasts and new
    // dialogs.
    if (ActivityTransparencyRules.isInternalActivity(currentActivity)) {
      return;
    }
    onScreenActivity = new WeakReference<Activity>(currentActivity);
    for (int i = 0; i < alertCallbacks.size(); i++) {
      ProgressDialogHandler handler = alertCallbacks.get(i);
      handler.onActivityResumed(currentActivity);
    }
  }

  /**
   * Does nothing when no activity has been recorded yet or it has been collected.
   */
  public void showToast(int resId, int duration) {
    if (onScreenActivity != null && onScreenActivity.get() != null) {
      Toast.makeText(onScreenActivity.get(), onScreenActivity.get().getString(resId), duration).show();
    }
  }

  public ProgressDialogHandler wrapInToProgressIndicator(NetworkOperationUICallback<?> delegate) {

    return wrapInToProgressIndicatorWithMessage(delegate, null);
  }

  /**
   * The handler starts in the running state, so its dialog appears at once if an activity is
   * known, otherwise on the next resume.
   */
  public ProgressDialogHandler wrapInToProgressIndicatorWithMessage(NetworkOperationUICallback delegate, String message) {

    ProgressDialogHandler handler = new ProgressDialogHandler(true, delegate);
    handler.setAlertManager(this);
    handler.setProgressMessage(message);
    if (onScreenActivity != null && onScreenActivity.get() != null) {
      handler.onActivityResumed(onScreenActivity.get());
    }
    alertCallbacks.add(handler);
    return handler;
  }

  public static class ProgressDialogHandler implements NetworkOperationUICallback, OneActivityCallbacks {

    private boolean isRunning;
    ProgressAlertManager onCallbackHandled;
    NetworkOperationUICallback callbackDelegate;
    private OneAlertDialog progressDialog;
    String progressMessage;

    private void dismissProgress() {
      if (progressDialog != null) {
        progressDialog.dismiss();
        progressDialog = null;
      }
    }

    private void setAlertManager(ProgressAlertManager alertManager) {
      this.onCallbackHandled = alertManager;
    }

    private void setProgressMessage(String message) {
      progressMessage = message;
    }

    private ProgressDialogHandler(boolean isInProgress, NetworkOperationUICallback<?> delegate) {
      this.isRunning = isInProgress;
      this.callbackDelegate = delegate;
    }

    /**
     * Does nothing once the call has finished. If the dialog already belongs to this activity it
     * is kept; otherwise the old dialog is dismissed and a new one is shown on the resumed
     * activity.
     */
    @Override
    public void onActivityResumed(Activity currentActivity) {
      if (isRunning) {
        if (progressDialog != null && currentActivity.equals(progressDialog.getOwnerActivity())) {
          return;//dialog is shown and have the same owner activity
        } else {
          dismissProgress();
          progressDialog = new OneAlertDialog();
          progressDialog.setProgressDialog(true);
          progressDialog.show(currentActivity);
          isRunning = true;
        }
      }
    }

    /**
     * Clears the running flag first so a later resume cannot show the dialog again, then forwards
     * the result and drops the handler from the manager's list.
     */
    @Override
    public void onSuccess() {
      isRunning = false;
      dismissProgress();
      if (callbackDelegate != null) {
        callbackDelegate.onSuccess();
      }
      onCallbackHandled.onCallbackHandled(this);
    }

    @Override
    public void onSuccess(Object model) {
      isRunning = false;
      dismissProgress();
      if (callbackDelegate != null) {
        callbackDelegate.onSuccess(model);
      }
      onCallbackHandled.onCallbackHandled(this);
    }

    /**
     * Handled like success: the dialog is hidden and the handler removed, and only the wrapped
     * callback sees the error code and message.
     */
    @Override
    public void onFailure(int error, String message) {
      isRunning = false;
      dismissProgress();
      if (callbackDelegate != null) {
        callbackDelegate.onFailure(error, message);
      }
      onCallbackHandled.onCallbackHandled(this);
    }
  }
}
