/*
 * Holds two static composable content objects for a search bar: a close icon and a placeholder
 * text. Each l3.d_2 is built once in the static initializer with its own numeric key and a b0_2
 * value. The public closeIcon and searchBarPlaceholder methods forward to private bodies. Those
 * bodies draw the close drawable or the localized placeholder string when the composer check
 * passes, and otherwise skip the group.
 */
package app.invoice.ui2;

import app.ui.a6_2;
import app.ui.nd_2;

import c50.Unit;

import com.bravara.ev.R;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

import app.navstate.b0_2;

import e4.Painter;

import predicate.util.o_2;

public abstract class SearchBarIcons {

    public static final l3.d_2 closeIconContent;
    public static final l3.d_2 searchBarPlaceholderContent;

    static {
        // Both objects are created once at class load and shared by every use; each gets its own
        // key and passes false as the third argument.
        searchBarPlaceholderContent = new l3.d_2(-500924639, new b0_2(15), false);
        closeIconContent = new l3.d_2(439758288, new b0_2(16), false);
    }

    /**
     * Loads ic24_close_small into a Painter through the composer and passes it to a6_2.a with the
     * o_2.a modifier.
     */
    private static final Unit closeIconLambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Uses the same mask test as the placeholder: bit 0, plus whether the low two bits differ
        // from 2. For example, a mask of 3 gives 1 and true.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            Painter painter = ow.b_2.r(R.drawable.ic24_close_small, composerImpl, 0);
            o_2 modifier = o_2.a;
            // The flag argument combines Painter.$stable with 0x1b0 by bitwise OR.
            a6_2.a(painter, null, modifier, 0L, composerImpl, (Painter.$stable | 0x1b0), 8);
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Resolves operator_search_bar_placeholder through the composer, so the text follows the
     * current resources. Every other nd_2.b argument is a zero, null or false literal.
     */
    private static final Unit searchBarPlaceholderLambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            String string = oy.b_2.y(composerImpl, R.string.operator_search_bar_placeholder);
            int i = 262142;
            nd_2.b(
                string,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composerImpl,
                0,
                0,
                i
            );
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry that delegates directly to the private close icon body.
     */
    public static Unit closeIcon(Composer composer, int i) {
        return closeIconLambda(composer, i);
    }

    /**
     * Public entry that delegates directly to the private placeholder body.
     */
    public static Unit searchBarPlaceholder(Composer composer, int i) {
        return searchBarPlaceholderLambda(composer, i);
    }
}
