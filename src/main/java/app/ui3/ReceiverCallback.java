/*
 * d_2 subclass whose y override runs the callback field, so callback must be set before y is
 * called.
 */
package app.ui3;

import androidx.appcompat.view.menu.d_2;

import i8.TaskScheduler;

import r50.Function0;

public final class ReceiverCallback extends d_2 {
    public Function0 callback;

    @Override
    public final void y() {
        this.callback.invoke();
    }

    public ReceiverCallback(TaskScheduler scheduler) {
        super(scheduler);
    }
}
