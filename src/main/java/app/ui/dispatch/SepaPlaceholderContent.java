/*
 * Supplies the two SEPA input placeholder texts, the upper placeholder and the lower one shown
 * when not focused. Each is available as a static l3.d_2 built around a LambdaDispatcher, and
 * through a public render method. That method forwards to a private body, which reads the string
 * resource and draws it with nd_2.b.
 */
package app.ui.dispatch;

import app.ui.nd_2;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

import app.dispatch6.LambdaDispatcher;

import app.ui.dialogs.DialogScreens;

public abstract class SepaPlaceholderContent {

    /**
     * Both objects are created once, when the class loads, and are shared by every caller.
     */
    public static final l3.d_2 placeholderUpperLambda = new l3.d_2(-1295503032, new LambdaDispatcher(23), false);
    public static final l3.d_2 placeholderNotFocusedLambda = new l3.d_2(242541183, new LambdaDispatcher(24), false);

    public static f0_2 renderNotFocusedPlaceholder(n_2 composer, int i) {
        return notFocusedPlaceholder(composer, i);
    }

    public static f0_2 renderUpperPlaceholder(n_2 composer, int i) {
        return upperPlaceholder(composer, i);
    }

    private static final f0_2 notFocusedPlaceholder(n_2 composer, int i) {
        s_2 composerImpl = (s_2) composer;
        // When the flag check fails, R is called and no text is drawn. This body differs from
        // upperPlaceholder only in the string resource it reads.
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            nd_2.b(DialogScreens.getStringResource(composerImpl, R.string.payment_method_selection_sepa_input_lower_placeholder_not_focused), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    private static final f0_2 upperPlaceholder(n_2 composer, int i) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            nd_2.b(DialogScreens.getStringResource(composerImpl, R.string.payment_method_selection_sepa_input_upper_placeholder), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
