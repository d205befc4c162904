/*
 * Holds the observable state the logout item binds to: it starts expanded and not collapsed, reads
 * the app name and the primary button label from string resources at construction, and keeps the
 * binding callback and action dispatcher it was given.
 */
package actions;

import app.base.ContextHolder;
import kotlin.jvm.functions.Function0;
import app.ui11.ComposeUiHelpers;

import android.content.Context;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bravara.ev.R;


public final class ProfileOverviewLogoutItem extends ContextHolder {
    public final Function0 binding;
    public final ActionDispatcher callbacks;
    public final ObservableBoolean collapsedState;
    public final ObservableBoolean expandedState;
    public final ObservableField<String> logoutButtonLabel;
    /** The app's name, which the logout screen's body text names. */
    public final String name;

    public ProfileOverviewLogoutItem(Context context, Function0 binding, ActionDispatcher callbacks) {
        super(context);
        this.binding = binding;
        this.callbacks = callbacks;
        this.expandedState = new ObservableBoolean(true);
        this.collapsedState = new ObservableBoolean(false);
        this.name = context.getString(R.string.app_name);
        // The label sits in an ObservableField so bound views update if it is later replaced.
        this.logoutButtonLabel = new ObservableField<>(ComposeUiHelpers.getStringResource(R.string.profile_overview_whitescreen_logout_primary_button_title, context));
    }
}
