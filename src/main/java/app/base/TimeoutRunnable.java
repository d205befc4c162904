package app.base;

import app.fragment.FragmentNavigator;

/**
 * What TimeoutTask posts to the main looper: clears the navigator's pending flag, then tells the
 * callback that the timer ran out.
 */
public final class TimeoutRunnable implements Runnable {
    public final FragmentNavigator navigator;
    public final TimerTaskCallback callback;

    public TimeoutRunnable(FragmentNavigator navigator, TimerTaskCallback callback) {
        this.navigator = navigator;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Pending is cleared before the timeout callback runs, so the callback sees the navigator
        // as not pending.
        navigator.setPending(false);
        callback.onTimeout();
    }
}
