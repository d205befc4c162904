/*
 * Composable body that holds every argument for ScreenComposablesKt.InfoCard and replays them on
 * each invoke, so the card can be redrawn with the same title, styles, icons, badge and masks.
 */
package button.config;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.navstate.TextStyle;
import app.screens.ScreenComposablesKt;

import com.bumptech.glide.d_2;

import core.Unit;

import functions.Function2;

import holders.ViewModelHolder;

import predicate.util.Modifier2;

public final class ButtonContent implements Function2 {
    public final Modifier2 navigator;
    public final String title;
    public final TextStyle titleStyle;
    public final String subtitle;
    public final TextStyle subtitleStyle;
    public final long timeoutMillis;
    public final ViewModelHolder shape;
    public final d_2 leadingIcon;
    public final d_2 trailingIcon;
    public final Integer badgeCount;
    /**
     * These are the caller's changed bits; invoke ORs in 1 before converting them.
     */
    public final int changedFlags;
    public final int defaultMask;

    public ButtonContent(Modifier2 navigator, String title, TextStyle titleStyle, String subtitle, TextStyle subtitleStyle, long timeoutMillis, ViewModelHolder shape, d_2 leadingIcon, d_2 trailingIcon, Integer badgeCount, int changedFlags, int defaultMask) {
        this.navigator = navigator;
        this.title = title;
        this.titleStyle = titleStyle;
        this.subtitle = subtitle;
        this.subtitleStyle = subtitleStyle;
        this.timeoutMillis = timeoutMillis;
        this.shape = shape;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.badgeCount = badgeCount;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Integer) changedArg).intValue();
        // The low bit is forced on before conversion: a stored value of 6 becomes
        // changedFlagsFor(7), while a value that is already odd, such as 5, is left unchanged by
        // the OR.
        int updatedChanged = ComposerKt.changedFlagsFor(changedFlags | 1);
        // Arguments go out in constructor order, with the composer inserted before the flags and
        // defaultMask last; reordering them here would misalign InfoCard's parameters.
        ScreenComposablesKt.InfoCard(navigator, title, titleStyle, subtitle, subtitleStyle, timeoutMillis, shape, leadingIcon, trailingIcon, badgeCount, composer, updatedChanged, defaultMask);
        return Unit.INSTANCE;
    }
}
