/*
 * Shows a short toast about a login result on DebugMenu.currentActivity. Id 0 reports
 * authentication and any other id reports log-out, with success appended. Example: success false
 * with id 0 gives "Authentication: false!".
 */
package app.debug;

import androidx.appcompat.app.AppCompatActivity;

import android.widget.Toast;

public final class LoginToastRunnable implements Runnable {
    public final int id;
    public final boolean success;

    public LoginToastRunnable(boolean success, int id) {
        this.id = id;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                {
                    AppCompatActivity activity = DebugMenu.currentActivity;
                    // Does nothing when no activity is set. Toast.makeText needs a Looper thread,
                    // so this should run on the main thread.
                    if (activity != null) {
                        Toast.makeText(activity, "Authentication: " + this.success + "!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            default:
                {
                    AppCompatActivity activity = DebugMenu.currentActivity;
                    if (activity != null) {
                        Toast.makeText(activity, "Logged out: " + this.success, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
        }
    }
}
