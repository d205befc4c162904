/*
 * One Function5 serves three jobs, picked by kind. Kind 0 launches an outside text-processing
 * activity for the selected part of a text. Kind 1 and any other kind forward their five arguments
 * to MenuItemLayouts to render a menu item. Arguments arrive untyped and are cast per case, so
 * callers must pass them in the order each case reads.
 */
package app.texttools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.coroutines2.Composer;

import app.functions.Function0;
import app.functions.Function5;

import app.itemstate.ItemState;

import app.lang.Unit;

import app.menu.ListItemContent;

import app.navstate.Duration;

import app.render.MenuItemLayouts;

public final class ProcessTextLauncher implements Function5 {
    public final int kind;

    public ProcessTextLauncher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        switch (this.kind) {
            case 0:
                Context context = (Context) first;
                ResolveInfo info = (ResolveInfo) second;
                boolean readonly = ((Boolean) third).booleanValue();
                CharSequence charSequence = (CharSequence) fourth;
                Duration duration = (Duration) fifth;
                // The selection range comes from the packed value: if getMin gives 6 and getMax
                // gives 11 on "hello world", the extra carries "world". An out-of-range pair makes
                // subSequence throw.
                String selectedText = charSequence.subSequence(Duration.getMin(duration.packedValue), Duration.getMax(duration.packedValue)).toString();
                Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readonly);
                ActivityInfo activityInfo = info.activityInfo;
                // setClassName targets the exact resolved activity, so only that one activity
                // receives the text.
                Intent launchIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);
                launchIntent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
                context.startActivity(launchIntent);
                return Unit.INSTANCE;
            case 1:
                return MenuItemLayouts.renderItem((ListItemContent) first, (ItemState) second, (Function0) third, (Composer) fourth, (Integer) fifth);
            default:
                return MenuItemLayouts.renderDefaultItem((ListItemContent) first, (ItemState) second, (Function0) third, (Composer) fourth, (Integer) fifth);
        }
    }
}
