/*
 * Composable content lambda that draws one of four buttons, chosen by kind, and passes it the
 * stored modifier, enabled flag and click handler. Kind 0 draws the menu icon button itself and
 * asks the composer whether it can skip the group. The other kinds each hand off to a single
 * button composable.
 */
package app.sellator.overlay;

import app.order.ui.EvveViaUtils;

import buttons.IconButtons;

import c50.f0_2;

import com.bravara.ev.R;

import compose.CreditCardEntryRoute;

import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;

import menu.MenuButtons;

public final class ComposeLambda implements r50.d_2 {

    /**
     * Selects what is drawn: 0 the menu icon button, 1 the anchor menu button, 2 the action
     * button, and any other value the credit card entry content.
     */
    public final int kind;

    public final s3.r_2 modifier;

    public final boolean enabled;

    public final r50.a_2 onClick;

    public ComposeLambda(int changed, int kind, r50.a_2 onClick, s3.r_2 modifier, boolean enabled) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    public ComposeLambda(s3.r_2 modifier, boolean enabled, r50.a_2 onClick) {
        super();
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        n_2 composer = (n_2) object;
        Integer changed = (Integer) object2;
        switch (this.kind) {
            case 0: {
                int intValue = changed;
                // The group is redrawn unless the low two bits of changed equal 2. For example,
                // changed 6 gives 6 & 3 = 2, so shouldCompose is false; changed 7 gives 3, so it
                // is true.
                boolean shouldCompose = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                // Draws the menu button unless the group can be skipped.
                if (composerImpl.O(skipFlag, shouldCompose)) {
                    Integer icon = R.drawable.ic24_menu;
                    IconButtons.IconButton(this.modifier, icon, 0L, this.enabled, "charge.map.search.bar.menu_button", this.onClick, composerImpl, 196608, 20);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            case 1: {
                // Kinds 1 to 3 do not pass the incoming changed value on; they pass a fresh value
                // built from 1.
                MenuButtons.AnchorMenuButton(t_2.D(1), composer, this.onClick, this.modifier, this.enabled);
                break;
            }
            case 2: {
                EvveViaUtils.ActionButton(t_2.D(1), composer, this.onClick, this.modifier, this.enabled);
                break;
            }
            default: {
                CreditCardEntryRoute.Content(t_2.D(1), composer, this.onClick, this.modifier, this.enabled);
                break;
            }
        }
        return f0_2.a;
    }
}
