/*
 * Routes content change notifications to one of three targets, picked by the constructor used. The
 * haptic form re-reads the system haptic feedback setting into its controller, the channel form
 * pushes Unit into a coroutine channel, and the adapter form requeries the adapter's open cursor.
 * The two-argument onChange handles only the channel form itself and passes the others to
 * ContentObserver, which forwards to the one-argument form where their work is done.
 */
package app.ui12;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.widget.l3_2;

import common.Unit;

import cursors.CursorListAdapter;

import kotlinx.coroutines.channels.Channel;

public final class ChangeObserver extends ContentObserver {
    // Selects the target: 0 haptic settings, 1 channel, 2 cursor adapter
    public final int kind;
    public final Object target;

    public ChangeObserver(HapticController hapticController) {
        // A null handler means callbacks are not posted to a looper but run on the thread that
        // delivers the notification.
        super(null);
        this.kind = 0;
        this.target = hapticController;
    }

    public ChangeObserver(Channel channel, Handler handler) {
        super(handler);
        this.kind = 1;
        this.target = channel;
    }

    public ChangeObserver(l3_2 adapter) {
        // new Handler() binds to the looper of the constructing thread, so this form must be built
        // on a thread that has one, and its callbacks run there.
        super(new Handler());
        this.kind = 2;
        this.target = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return super.deliverSelfNotifications();
            // Only the adapter form also receives changes it triggered itself.
            case 2:
                return true;
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                HapticController hapticController = (HapticController) this.target;
                // Enabled only when the setting reads exactly 1; a missing setting falls back to 0
                // and so reads as disabled.
                hapticController.hapticEnabled = Settings.System.getInt(hapticController.activity.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
                break;
            case 1:
            default:
                super.onChange(z);
                break;
            case 2:
                CursorListAdapter adapter = (l3_2) this.target;
                // The requery is skipped when autoRequery is off or the cursor is null or already
                // closed, and dataValid then keeps its previous value.
                if (adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.dataValid = adapter.cursor.requery();
                    }
                }
                break;
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z, Uri uri) {
        switch (this.kind) {
            case 1:
                ((Channel) this.target).trySend_JP2dKIU(Unit.INSTANCE);
                break;
            default:
                // ContentObserver's default forwards to onChange(boolean), where the haptic and
                // adapter forms do their work.
                super.onChange(z, uri);
                break;
        }
    }
}
