/*
 * Draws one of two clickable trailing icons for address input fields, picked by variant: 0 draws
 * an icon tagged for the country field, and any other value draws a calendar-days drawable on a
 * 24-sized modifier. Each branch builds a ToggleAction over the same state and expanded holder,
 * keeps it in the composer's remembered slot, and uses it as the click handler of its modifier.
 * The color argument comes from the background of the theme's component colors read through
 * LocalThemeColors. Both branches return f0_2.a whether or not they draw.
 */
package address2;

import app.ui.a6_2;

import app.session2.ComponentColors;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.z0_2;

import predicate.util.o_2;
import predicate.util.r_2;

import viewutils.ViewUtils;

import x3.l_2;

import app.layout2.j2_2;

public final class AddressFieldLambda implements r50.d_2 {
    /**
     * Selects the branch in invoke: 0 is the country icon, every other value the calendar icon.
     */
    public final int variant;
    public final l_2 state;
    public final z0_2 expanded;

    public AddressFieldLambda(l_2 state, z0_2 expanded, int variant) {
        this.variant = variant;
        this.state = state;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The field is copied to a local and switched on once, so each call takes exactly one
        // branch.
        int variant = this.variant;
        n_2 composerArg = (n_2) composer;
        int intValue = (Integer) changed;
        switch (variant) {
            case 0:
                {
                    // False only when the low two bits of the flags equal 2: changed 2 or 6 gives
                    // false, while 0, 1 or 3 give true.
                    boolean shouldCompose = (intValue & 3) != 2;
                    int changedBit = intValue & 1;
                    s_2 composerImpl = (s_2) composerArg;
                    if (composerImpl.O(changedBit, shouldCompose)) {
                        // The test tag lets UI tests find this icon in the country input field.
                        r_2 taggedModifier = ViewUtils.trailingIconForTest(o_2.a, "address_data.input_field.country", composerImpl);
                        l_2 state = this.state;
                        boolean stateChanged = composerImpl.h(state);
                        Object remembered = composerImpl.L();
                        // Recreate the click action when the state changed or nothing was remembered yet.
                        if (stateChanged || remembered == m_2.a) {
                            // Variant 2 calls b(true) on the state and then sets expanded to TRUE,
                            // so a click opens the list.
                            remembered = new ToggleAction(state, this.expanded, 2);
                            composerImpl.j0(remembered);
                        }
                        r50.a_2 onClick = (r50.a_2) remembered;
                        // Stays null when the theme colors or their component colors are missing,
                        // and is passed to colorOf either way.
                        Integer background = null;
                        // The same remembered action becomes the click handler, so it is not
                        // rebuilt on every call while the state stays the same.
                        r_2 clickableModifier = t1.n_2.n(taggedModifier, false, null, onClick, 15);
                        f4.f_2 icon = p10.r_2.x();
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.LocalThemeColors);
                        if (themeColors != null) {
                            ComponentColors componentColors = themeColors.getComponentColors();
                            if (componentColors != null) {
                                background = componentColors.getBackground();
                            }
                        }
                        a6_2.b(icon, null, clickableModifier, ViewUtils.colorOf(background), composerImpl, 48, 0);
                    } else {
                        composerImpl.R();
                    }
                    return f0_2.a;
                }
            default:
                {
                    boolean shouldCompose = (intValue & 3) != 2;
                    int changedBit = intValue & 1;
                    s_2 composerImpl = (s_2) composerArg;
                    if (composerImpl.O(changedBit, shouldCompose)) {
                        // This branch sizes the icon to 24 instead of tagging it for tests.
                        r_2 sizedModifier = j2_2.m(o_2.a, 24);
                        l_2 state = this.state;
                        boolean stateChanged = composerImpl.h(state);
                        Object remembered = composerImpl.L();
                        // Recreate the click action when the state changed or nothing was remembered yet.
                        if (stateChanged || remembered == m_2.a) {
                            // Variant 5 falls to ToggleAction's default case, which sets expanded
                            // to TRUE and then calls b(true), the reverse of variant 2's order.
                            remembered = new ToggleAction(state, this.expanded, 5);
                            composerImpl.j0(remembered);
                        }
                        r50.a_2 onClick = (r50.a_2) remembered;
                        Integer background = null;
                        r_2 clickableModifier = t1.n_2.n(sizedModifier, false, null, onClick, 15);
                        e4.c_2 painter = ow.b_2.r(R.drawable.ic24_calendar_days, composerImpl, 0);
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.LocalThemeColors);
                        if (themeColors != null) {
                            ComponentColors componentColors = themeColors.getComponentColors();
                            if (componentColors != null) {
                                background = componentColors.getBackground();
                            }
                        }
                        // The calendar icon is drawn from a painter via a6_2.a, while the country
                        // branch passes an icon object to a6_2.b.
                        a6_2.a(painter, null, clickableModifier, ViewUtils.colorOf(background), composerImpl, e4.c_2.$stable | 0x30, 0);
                    } else {
                        composerImpl.R();
                    }
                    return f0_2.a;
                }
        }
    }
}
