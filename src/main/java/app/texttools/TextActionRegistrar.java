/*
 * Builds the process-text entries for a text selection menu. addTextMenuItems stops early for a
 * collapsed selection, empty text or no matching activities. Otherwise it adds a separator, then
 * one labelled entry per activity whose action launches it with the selection, then a closing
 * separator.
 */
package app.texttools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.editing.SwitchFunction1;

import app.holders.MultiValueHolder;

import app.menu.ItemIndex;
import app.menu.ListItemEntry;
import app.menu.ListMarker;

import app.navstate.Duration;

import app.signal.TwoChannelHolder;

import java.util.List;

public abstract class TextActionRegistrar {
    public static final SwitchFunction1 resolveQuery = new SwitchFunction1(9);
    public static final ProcessTextLauncher launcher = new ProcessTextLauncher(0);

    public static final void addTextMenuItems(TwoChannelHolder twoChannelHolder, Context context, boolean readOnly, String text, long selection) {
        if (Duration.isCollapsed(selection) || text.length() == 0) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        // The candidate activities come from resolveQuery applied to the context; its result is
        // cast to a List of ResolveInfo.
        List list = (List) resolveQuery.invoke(context);
        if (list.isEmpty()) {
            return;
        }
        MultiValueHolder separatorTarget = twoChannelHolder.first;
        MultiValueHolder itemTarget = twoChannelHolder.first;
        ListMarker listMarker = ListMarker.SEPARATOR;
        separatorTarget.add(listMarker);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
            // Each entry is labelled with the activity's loaded label, and its ItemIndex is its
            // position i in the query result, so the third activity gets index 2.
            itemTarget.add(new ListItemEntry(resolveInfo.loadLabel(packageManager).toString(), new ProcessTextMenuItemAction(context, resolveInfo, readOnly, text, selection), 0, new ItemIndex(i)));
        }
        itemTarget.add(listMarker);
    }
}
