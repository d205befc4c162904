package com.zalbetia.mxo.internal.legacy.popover;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the design-time popovers: one PopupWindow over the activity, with the content view that
 * the subclass inflates.
 */
public class PopupWindows {
    protected Activity activity;
    protected PopupWindow window;
    protected View rootView;
    protected WindowManager windowManager;

    public PopupWindows(Activity activity) {
        init(activity);
    }

    /**
     * Binds the popover to the activity and makes a new window; the content is set again by the
     * caller.
     */
    protected void init(Activity activity) {
        this.activity = activity;
        this.window = new PopupWindow(activity);
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void setContentView(View root) {
        this.rootView = root;
        this.window.setContentView(root);
    }

    /**
     * Prepares the window before it is shown: the given width and its height from the content.
     */
    protected void preShow(int width) {
        if (rootView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWidth(width);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setContentView(rootView);
    }

    protected void showAtLocation(View anchor, int gravity, int x, int y) {
        window.showAtLocation(anchor, gravity, x, y);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Dismisses the window unless its activity is already finishing, when the window is gone with
     * it.
     */
    protected void dismissAllowingStateLoss() {
        if (activity != null && !activity.isFinishing()) {
            dismiss();
        }
    }
}
