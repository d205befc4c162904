/*
 * Holds two composable lambdas built once in the static initializer, each from a
 * FunctionDispatcher with its own index and a fixed integer key, plus the bodies that render a
 * placeholder text and a tinted QR icon. Each body checks the composer's changed flags and either
 * emits its content or takes the skip path through R. The public methods only delegate to the
 * private bodies.
 */
package app.belvarix;

import app.session2.ComponentColors;
import app.session2.ThemeColors;

import app.theme.AppThemeKt;

import app.ui.TextComposables;
import app.ui.dialogs.DialogScreens;
import app.ui.screens2.ScreenComposablesKt;
import app.ui.voucher.FunctionDispatcher;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

import e4.FilterState;

import l3.d_2;

import yb.ViewUtils;

public abstract class ZendaVoComposableSingletons {
    public static final d_2 placeholderComposable;
    public static final d_2 qrIconComposable;
    static {
        // Indices 10 and 11 are the only difference between the two dispatchers; both d_2
        // constants exist for the life of the class.
        FunctionDispatcher placeholderDispatcher = new FunctionDispatcher(10);
        placeholderComposable = new d_2(236403496, placeholderDispatcher, false);
        FunctionDispatcher qrIconDispatcher = new FunctionDispatcher(11);
        qrIconComposable = new d_2(538464805, qrIconDispatcher, false);
    }

    private static final f0_2 placeholderContentBody(n_2 composer, int i) {
        // Content is emitted only when the changed flags do not allow skipping.
        boolean isNotSkipping = (i & 3) != 2;
        // Example: i = 2 gives isNotSkipping false and changedBit 0, so the composer may skip; i =
        // 3 gives isNotSkipping true and changedBit 1.
        int changedBit = i & 1;
        s_2 composerImpl = (s_2)composer;
        if (composerImpl.O(changedBit, isNotSkipping)) {
            // Only the placeholder string and the composer are supplied; the other arguments are
            // null, zero or false.
            TextComposables.b(DialogScreens.getStringResource(composerImpl, R.string.enable_charge_card_textfield_placeholder), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    private static final f0_2 qrIconContentBody(n_2 composer, int i) {
        // Content is emitted only when the changed flags do not allow skipping.
        boolean isNotSkipping = (i & 3) != 2;
        int changedBit = i & 1;
        s_2 composerImpl = (s_2)composer;
        if (composerImpl.O(changedBit, isNotSkipping)) {
            FilterState painter = ScreenComposablesKt.painterResource(R.drawable.ic24_qrcode, composerImpl, 0);
            // The theme is read from the composition local, and its card background colour becomes
            // the icon tint.
            ThemeColors themeColors = (ThemeColors)composerImpl.j(AppThemeKt.DimensionsLocal);
            ComponentColors componentColors;
            Integer integer;
            // A missing theme or missing card colours both leave integer null, which is still
            // passed to ViewUtils.e0 to produce a colour.
            if ( themeColors != null && (componentColors = themeColors.getCardColors())!= null) {
                integer = componentColors.getBackground();
            } else {
                integer = null;
            }
            long backgroundColor = ViewUtils.e0(integer);
            // The painter is drawn with a z3.l_2 built from the background colour; the remaining
            // optional arguments are null or 0.
            t1.n_2.c(painter, null, null, null, null, 0.0F, new z3.l_2(backgroundColor, 5), composerImpl,
                    FilterState.$stable | 48, 60);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    public static f0_2 qrIconContent(n_2 composer, int i) {
        return qrIconContentBody(composer, i);
    }

    public static f0_2 placeholderContent(n_2 composer, int i) {
        return placeholderContentBody(composer, i);
    }

}
