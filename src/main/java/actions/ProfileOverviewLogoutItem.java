package actions;

import app.base.ContextHolder;
import kotlin.jvm.functions.Function0;
import app.ui11.ComposeUiHelpers;

import c7.g_2;
import c7.h_2;

import com.bravara.ev.R;

import x40.j;

public final class ProfileOverviewLogoutItem extends ContextHolder {
    public final Function0 binding;
    public final ActionDispatcher callbacks;
    public final g_2 collapsedState;
    public final g_2 expandedState;
    public final h_2 logoutButtonLabel;

    public ProfileOverviewLogoutItem(j context, Function0 binding, ActionDispatcher callbacks) {
        super(context);
        this.binding = binding;
        this.callbacks = callbacks;
        this.expandedState = new g_2(true);
        this.collapsedState = new g_2(false);
        // The label is read from resources once, here. A later configuration change does not
        // update it.
        this.logoutButtonLabel = new h_2(ComposeUiHelpers.getStringResource(R.string.profile_overview_whitescreen_logout_primary_button_title, context));
    }
}
