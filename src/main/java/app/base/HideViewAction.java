package app.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.camera3.TaskRunnable;

import c50.f0_2;

/**
 * The class hides a view and either removes it from its parent directly or posts a task with the parent and the view to the main looper.
 */
public final class HideViewAction implements r50.a_2 {
    public final View view;
    public final ViewGroup parent;
    public final int actionType;

    public HideViewAction(int actionType, View view, ViewGroup parent) {
        this.actionType = actionType;
        this.view = view;
        this.parent = parent;
    }

    /**
     * Invokes the action to hide the view and remove it from the parent.
     */
    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0:
                // Case 0 removes the view from its parent immediately, on the calling thread.
                this.view.setVisibility(View.GONE);
                this.parent.removeView(view);
                break;
            default:
            this.view.setVisibility(View.GONE);
            // Other types hide the view now but post the remaining work to the main looper. It
            // runs after the current message, even when called from the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new TaskRunnable(5, parent, view));
            break;
        }
        return f0_2.a;
    }


}
