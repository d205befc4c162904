/*
 * Draws one of seven composable screens, chosen by variant, each taking the two callbacks
 * primaryAction and secondaryAction. Variants 0, 4 and 5 draw a SetUtils.TitleBar with different
 * title strings. Variant 1 draws a UiHelpers.ContentSheet with a close button and content built
 * from secondaryAction. Variants 2, 3 and any other value call ViewUtils.ActionContent,
 * DialogScreens.MissingProfileDialog or AppUiUtils.AskForProfileCreationScreen. Variants 0, 1, 4
 * and 5 first ask composerImpl.O whether to draw and call composerImpl.R otherwise; the other
 * three always draw and pass d3.t_2.D(1) as flags.
 */
package address.search;

import app.charge.ui.ComposeContentLambda;
import app.charging3.SetUtils;
import app.session2.ComponentColors;
import app.session2.ThemeColors;
import app.storage.IconButtonWithDotConfig;
import app.theme.AppThemeKt;
import app.ui.compose4.UiHelpers;
import app.ui.dialogs.DialogScreens;
import app.ui12.AppUiUtils;

import c50.f0_2;

import com.bravara.ev.R;

import views.ViewUtils;

public final class ComposeScreenLambda implements r50.d_2 {
    public final int variant;
    public final r50.a_2 primaryAction;
    public final r50.a_2 secondaryAction;

    /**
     * variant picks the branch in invoke: 0 to 5 have their own branches, and every other value
     * draws AskForProfileCreationScreen.
     */
    public ComposeScreenLambda(r50.a_2 primaryAction, r50.a_2 secondaryAction, int i, int variant) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                d3.n_2 composer = (d3.n_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // The content is skipped when the composer reports no changes.
                boolean changed = true;
                // The low two bits of changedArg decide changed: 2 gives false, while 0, 1 and 3
                // give true. For example 6 (binary 110) gives false and 7 gives true.
                if ((intValue & 3) == 2) {
                    changed = false;
                }
                // Only bit 0 goes on with changed, so changedArg 7 yields flags 1 and changedArg 6
                // yields flags 0.
                int flags = intValue & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(flags, changed)) {
                    // The title comes from a string resource resolved through composerImpl. Both
                    // callbacks go to TitleBar with no test tags, unlike variant 5.
                    SetUtils.TitleBar(DialogScreens.getStringResource(composerImpl, R.string.search_map_favorites_favorite_text), true, this.primaryAction, this.secondaryAction, null, null, composerImpl, 48, 48);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            case 1: {
                d3.n_2 composer = (d3.n_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                boolean changed = true;
                if ((intValue & 3) == 2) {
                    changed = false;
                }
                int flags = intValue & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(flags, changed)) {
                    ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
                    ComponentColors cardColors;
                    Integer background;
                    // A missing ThemeColors and missing card colors both leave background null,
                    // which is still handed to ViewUtils.toColor.
                    if (themeColors != null && (cardColors = themeColors.getCardColors()) != null) {
                        background = cardColors.getBackground();
                    } else {
                        background = null;
                    }
                    long backgroundColor = ViewUtils.toColor(background);
                    Integer closeIcon = R.drawable.ic24_close;
                    r50.a_2 action = this.primaryAction;
                    // Remember the close action so it is only recreated when the callback changes.
                    boolean actionChanged = composerImpl.f(action);
                    Object remembered = composerImpl.L();
                    // A fresh ClickActionWrapper is built and stored through j0 when the action
                    // changed or when L returns d3.m_2.a; otherwise the stored object is reused.
                    if (actionChanged || remembered == d3.m_2.a) {
                        // Variant 20 makes the wrapper simply run primaryAction when the close
                        // button is pressed.
                        remembered = new ClickActionWrapper(20, action);
                        composerImpl.j0(remembered);
                    }
                    // In this branch secondaryAction reaches the sheet only through
                    // ComposeContentLambda variant 8, wrapped by l3.e_2.c with a fixed key.
                    // primaryAction reaches it only through the remembered close wrapper.
                    UiHelpers.ContentSheet(null, null, "", null, null, new IconButtonWithDotConfig(closeIcon, backgroundColor, false, "charge_monitor.thank_you.close", (r50.a_2) remembered, 28), null, false, false, null, l3.e_2.c(1680462143, new ComposeContentLambda(8, this.secondaryAction), composerImpl), composerImpl, 384, 987);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            case 2: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // There is no skip check here: changedArg is only type-checked, and flags is
                // always d3.t_2.D(1).
                int flags = d3.t_2.D(1);
                ViewUtils.ActionContent(this.primaryAction, this.secondaryAction, composer, flags);
                return f0_2.a;
            }
            case 3: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = d3.t_2.D(1);
                DialogScreens.MissingProfileDialog(this.primaryAction, this.secondaryAction, composer, flags);
                return f0_2.a;
            }
            case 4: {
                d3.n_2 composer = (d3.n_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                boolean changed = true;
                if ((intValue & 3) == 2) {
                    changed = false;
                }
                int flags = intValue & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(flags, changed)) {
                    SetUtils.TitleBar(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_charge_point_selection_title_bar_title), true, this.primaryAction, this.secondaryAction, null, null, composerImpl, 48, 48);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            case 5: {
                d3.n_2 composer = (d3.n_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                boolean changed = true;
                if ((intValue & 3) == 2) {
                    changed = false;
                }
                int flags = intValue & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(flags, changed)) {
                    // Passes test tags for the back and close buttons, plus trailing numbers
                    // (221232, 0) that differ from those of variants 0 and 4 (48, 48).
                    SetUtils.TitleBar(DialogScreens.getStringResource(composerImpl, R.string.charge_station_detail_point_of_interest_title), true, this.primaryAction, this.secondaryAction, "points_of_interest.back", "points_of_interest.close", composerImpl, 221232, 0);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            default: {
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = d3.t_2.D(1);
                AppUiUtils.AskForProfileCreationScreen(this.primaryAction, this.secondaryAction, composer, flags);
                return f0_2.a;
            }
        }
    }

    /**
     * Builds the same object as the first constructor for the same callbacks and variant.
     */
    public ComposeScreenLambda(r50.a_2 primaryAction, r50.a_2 secondaryAction, int variant) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
