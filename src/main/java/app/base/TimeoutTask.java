package app.base;

import android.content.Context;
import android.os.Handler;

import java.util.TimerTask;

import app.fragment.FragmentNavigator;

/**
 * This class extends the TimerTask class and implements the run() method.
 *
 * The TimeoutTask class is used to handle timeouts for a given context, navigator, and callback.
 * When the task runs and the context is not null, it posts a task with the navigator and the
 * callback to the context's main looper.
 */
public final class TimeoutTask extends TimerTask {
    public final FragmentNavigator navigator;
    public final Context context;
    public final TimerTaskCallback callback;

    public TimeoutTask(Context context, FragmentNavigator navigator, TimerTaskCallback callback) {
        this.context = context;
        this.navigator = navigator;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // run executes on the timer's thread, so the work is handed to the main looper. With a
        // null context nothing is posted and the callback never fires.
        if (context != null) {
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new TimeoutRunnable(navigator, callback));
        }
    }
}
