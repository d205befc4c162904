/*
 * Holds per-activity window bookkeeping: the Activity, the ActionConsumer to notify, and a mutable
 * WindowLayoutState that stays null until something assigns it.
 */
package app.support.bridge;

import android.app.Activity;

import app.runtime.callbacks.ActionConsumer;

import executor.CallbackExecutor;

import layout.WindowLayoutState;

public final class ActivityWindowState {
    public final Activity activity;
    public final ActionConsumer listener;
    public WindowLayoutState state;

    public ActivityWindowState(Activity activity, CallbackExecutor executor, ActionConsumer listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
