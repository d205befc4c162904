/*
 * Wraps a stored no-argument function as a click listener, so each click runs the function once
 * and the clicked view is ignored. The kind code only chooses a switch branch, and every branch,
 * including the default, invokes the same function.
 */
package app.sellator.tooltip;

import android.view.View;

import com.bravara.lib.mobile_ui.views.MobButton;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    /**
     * The action must not be null, because each branch in onClick calls it without checking.
     */
    public ActionClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 action = this.action;
        switch (this.kind) {
            case 0:
                action.invoke();
                return;
            case 1:
                action.invoke();
                return;
            case 2:
                action.invoke();
                return;
            default:
                int stability = MobButton.$stable;
                action.invoke();
                return;
        }
    }
}
