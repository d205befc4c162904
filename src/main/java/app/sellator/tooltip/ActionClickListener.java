package app.sellator.tooltip;

import android.view.View;

import com.bravara.lib.mobile_ui.views.MobButton;

import r50.a_2;

/**
 * Every click runs the stored action, whatever the kind. The kind only picks a branch, and no
 * branch checks the action for null.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final a_2 action;

    public ActionClickListener(int kind, a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        a_2 action = this.action;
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
                int stability = MobButton.stability;
                action.invoke();
                return;
        }
    }
}
