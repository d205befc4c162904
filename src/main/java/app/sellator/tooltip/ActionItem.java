/*
 * Holds one tooltip action entry: a label, optional icon and color resource ids, and a function to
 * call. Only callback can be reassigned after construction.
 */
package app.sellator.tooltip;

import kotlin.jvm.functions.Function0;

public final class ActionItem {
    public Function0 callback;

    public final Integer iconRes;

    public final Integer colorRes;

    public final String text;

    public ActionItem(String text, Integer iconRes, Integer colorRes, Function0 callback) {
        this.text = text;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.callback = callback;
    }
}
