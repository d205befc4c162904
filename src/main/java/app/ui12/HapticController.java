/*
 * Holds the activity and haptic state; its ChangeObserver is bound to this object and rewrites
 * hapticEnabled from the system setting on each change.
 */
package app.ui12;

import android.os.Vibrator;

import androidx.fragment.app.n0_2;

public final class HapticController {
    public final n0_2 activity;
    public final ChangeObserver settingsObserver;
    public boolean hapticEnabled;
    public long lastChangeTime;
    public Vibrator vibrator;

    public HapticController(n0_2 activity) {
        this.activity = activity;
        this.settingsObserver = new ChangeObserver(this);
    }
}
