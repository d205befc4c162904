/*
 * Captures three booleans, three callbacks and a flag word, and replays them into
 * PermissionSettingsScreens.renderOfferChannels when invoked with a Composer. The fields keep
 * their constructor order and are passed in that order, followed by the composer and the
 * normalized flags.
 */
package app.screen;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import kotlin.jvm.functions.Function1;

import settings.PermissionSettingsScreens;

public final class ScreenContentWrapper implements r50.d_2 {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isLoading;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onReset;
    public final int flags;

    public ScreenContentWrapper(boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, Function1 function13, int i2) {
        this.isEnabled = z;
        this.isVisible = z2;
        this.isLoading = z3;
        this.onSelect = function1;
        this.onChange = function12;
        this.onReset = function13;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's Integer is discarded. The stored flags get bit 0 set and are normalized, so
        // flags 2 go in as 3.
        int iUpdateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        PermissionSettingsScreens.renderOfferChannels(this.isEnabled, this.isVisible, this.isLoading, this.onSelect, this.onChange, this.onReset, composer, iUpdateChangedFlags);
        return c50.f0_2.a;
    }
}
