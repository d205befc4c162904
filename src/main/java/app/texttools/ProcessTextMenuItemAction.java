/*
 * Menu-item click handler that captures what is needed to process a text selection. When invoked,
 * it runs the shared launcher in TextActionRegistrar and then closes the menu content it was
 * given.
 */
package app.texttools;

import android.content.Context;
import android.content.pm.ResolveInfo;

import app.lang.Unit;

import app.menu.ListItemContent;

import app.navstate.Duration;

import kotlin.jvm.functions.Function1;

public final class ProcessTextMenuItemAction implements Function1 {
    public final Context context;
    public final boolean readOnly;
    public final ResolveInfo resolveInfo;
    /**
     * Packed selection range, rewrapped in a Duration when passed to the launcher, which reads its
     * min and max ends.
     */
    public final long selection;
    public final String text;

    public ProcessTextMenuItemAction(Context context, ResolveInfo resolveInfo, boolean readOnly, String text, long selection) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object menu) {
        ListItemContent listItemContent = (ListItemContent) menu;
        Context context = this.context;
        TextActionRegistrar.launcher.invoke(context, this.resolveInfo, Boolean.valueOf(this.readOnly), this.text, new Duration(this.selection));
        // Closing follows the launch, so the menu is dismissed once the intent has been sent.
        listItemContent.close();
        return Unit.INSTANCE;
    }
}
