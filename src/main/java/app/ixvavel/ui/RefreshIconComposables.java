/*
 * Provides two cached composable lambdas that draw the refresh drawable at a fixed size, labelled
 * with the app name string. Both lambdas are built once in the static initializer around a
 * DispatchingFunction, and the public invoke methods forward to the private bodies. The two bodies
 * differ only in tint: one uses the partner's secondary icon colour and the other the partner's
 * primary surface colour. When no partner colours are available, toColor receives null.
 */
package app.ixvavel.ui;

import app.ui.a6_2;

import app.caltetec.DispatchingFunction;
import app.ui.atoms.AtomCommonsKt;
import app.ui.dialogs.DialogScreens;
import app.ui.screens2.ScreenComposablesKt;
import ui.theme.PartnerColors;
import app.ui.util.ViewUtils;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

import partner.PrineNo;

import app.layout2.j0_2;
import app.layout2.j2_2;

public abstract class RefreshIconComposables {
    public static final l3.d_2 refreshIconContent;
    public static final l3.d_2 refreshIconContentAlt;

    static {
        // Each lambda is created once when the class loads, so all callers share the same two
        // instances.
        DispatchingFunction function = new DispatchingFunction(5);
        refreshIconContent = new l3.d_2(-422287104, function, false);
        DispatchingFunction function1 = new DispatchingFunction(6);
        refreshIconContentAlt = new l3.d_2(85201559, function1, false);
    }

    public static f0_2 invokeRefreshIconContentAlt(n_2 composer, int i) {
        return refreshIconContentAltBody(composer, i);
    }

    public static f0_2 invokeRefreshIconContent(n_2 composer, int i) {
        return refreshIconContentBody(composer, i);
    }

    private static final f0_2 refreshIconContentAltBody(n_2 composer, int i) {
        // Example: i = 2 gives z false, while i = 0, 1 or 3 gives z true; the low bit is passed to
        // O separately, and when O returns false the composer's R runs instead of drawing.
        boolean z = (i & 3) != 2;
        int forceFlag = i & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(forceFlag, z)) {
            j0_2 size = j2_2.c;
            e4.c_2 painter = ScreenComposablesKt.painterResource(R.drawable.ic48_refresh, composerImpl, 0);
            PrineNo prineNo = (PrineNo) composerImpl.j(AtomCommonsKt.IconsLocal);
            PartnerColors partnerColors;
            Integer tint;
            // A missing provider or missing partner colours leave the tint null.
            if (prineNo != null && (partnerColors = prineNo.partnerColors) != null) {
                tint = partnerColors.icons.secondary;
            } else {
                tint = null;
            }
            // toColor turns the optional tint into the long colour value the icon call takes.
            long color = ViewUtils.toColor(tint);
            // The app name string is passed as the icon's label, and 0x180 is ORed into the
            // painter's $stable flags.
            a6_2.a(painter, DialogScreens.getStringResource(composerImpl, R.string.app_name), size, color, composerImpl, e4.c_2.$stable | 0x180, 0);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    private static final f0_2 refreshIconContentBody(n_2 composer, int i) {
        boolean z = (i & 3) != 2;
        int forceFlag = i & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(forceFlag, z)) {
            j0_2 size = j2_2.c;
            e4.c_2 painter = ScreenComposablesKt.painterResource(R.drawable.ic48_refresh, composerImpl, 0);
            PrineNo prineNo = (PrineNo) composerImpl.j(AtomCommonsKt.IconsLocal);
            PartnerColors partnerColors;
            Integer tint;
            if (prineNo != null && (partnerColors = prineNo.partnerColors) != null) {
                // This body differs from the alternate one only here: it reads surface.primary
                // instead of icons.secondary.
                tint = partnerColors.surface.primary;
            } else {
                tint = null;
            }
            long color = ViewUtils.toColor(tint);
            a6_2.a(painter, DialogScreens.getStringResource(composerImpl, R.string.app_name), size, color, composerImpl, e4.c_2.$stable | 0x180, 0);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
