/*
 * Stores the arguments of a switch-with-description composable and replays them when invoked with
 * a Composer. Kind 0 forwards to PermissionSettingsScreens.renderSwitchDescription and kind 1 to
 * CollectionUtils.renderSwitchDescriptionAlt. Both receive the same arguments in the same order.
 * The constructor picks the target: both take the same types, differing only in whether title
 * comes before or after onClick.
 */
package app.screen;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import collections.CollectionUtils;

import kotlin.jvm.functions.Function1;

import predicate.util.Modifier2;

import settings.PermissionSettingsScreens;

public final class ScreenComposable implements r50.d_2 {
    public final int kind;
    public final Modifier2 modifier;
    public final String label;
    public final boolean enabled;
    public final String title;
    public final Function1 onClick;
    public final int flags;

    /**
     * Sets kind 0; title is the fourth argument and onClick the fifth.
     */
    public ScreenComposable(Modifier2 modifier, String str, boolean z, String str2, Function1 function1, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = str;
        this.enabled = z;
        this.title = str2;
        this.onClick = function1;
        this.flags = i2;
    }

    /**
     * Sets kind 1; onClick and title swap places compared with the kind 0 constructor.
     */
    public ScreenComposable(Modifier2 modifier, String str, boolean z, Function1 function1, String str2, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = str;
        this.enabled = z;
        this.onClick = function1;
        this.title = str2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is ignored. Bit 0 of the stored flags is set before
                // normalizing, so flags 4 go in as 5.
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                PermissionSettingsScreens.renderSwitchDescription(iUpdateChangedFlags, composer, this.label, this.title, this.onClick, this.modifier, this.enabled);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                // Same argument order as kind 0; only the rendering function differs.
                CollectionUtils.renderSwitchDescriptionAlt(iUpdateChangedFlags2, composer2, this.label, this.title, this.onClick, this.modifier, this.enabled);
                break;
        }
        return c50.f0_2.a;
    }
}
