/*
 * Click listener that wraps another listener, forwards each click to it, and then puts the
 * ActionDialogFragment into LoadState.LOADING. Both switch branches do the same thing, so variant
 * does not change the behaviour.
 */
package app.dialog;

import android.view.View;

import app.base.LoadState;

/**
 * Internal class to decorate a the button listener to show loader when is clicked.
 */
public final class LoadingOnClickListener implements View.OnClickListener {

    public final int variant;
    public final View.OnClickListener wrappedListener;
    public final ActionDialogFragment stateHolder;

    public LoadingOnClickListener(View.OnClickListener listener, ActionDialogFragment stateHolder, int variant) {
        this.variant = variant;
        this.wrappedListener = listener;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0: {
                wrappedListener.onClick(v);
                // This call runs after the wrapped listener, so if that listener throws, the
                // loading state is never set.
                stateHolder.onStateChanged(LoadState.LOADING);
                return;
            }
            default: {
                wrappedListener.onClick(v);
                stateHolder.onStateChanged(LoadState.LOADING);
                return;
            }
        }
    }

}
