/*
 * Turns off callbacks according to kind. For kind 0 the target is a ReceiverCallback, and its
 * ActionView and BackCallbackHandler are disabled. For any other kind the target is a
 * ChannelBackCallback, which gets updateEnabled(false). The provider argument is not kept.
 */
package app.ui3;

import androidx.appcompat.view.menu.d_2;

import app.activity.ActionView;
import app.navigation2.BackCallbackHandler;

import lifecycle.LifecycleProvider;

public final class DisableTask {
    public final int kind;
    public final d_2 target;

    public DisableTask(LifecycleProvider provider, d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void disable() {
        switch (kind) {
            case 0:
                {
                    // The cast throws ClassCastException unless target is a ReceiverCallback.
                    d_2 task = (ReceiverCallback) target;
                    ((ActionView) task.a_3).setEnabled(false);
                    ((BackCallbackHandler) task.b).setEnabled(false);
                    return;
                }
            default:
                ((ChannelBackCallback) target).updateEnabled(false);
                return;
        }
    }
}
