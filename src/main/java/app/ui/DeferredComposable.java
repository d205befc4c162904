/*
 * Replays one of two composables later, as a two-argument lambda taking a composer and boxed
 * changed flags. The constructor used fixes the mode. Mode 0 stores two NoArgLambda values for
 * CountdownBanner.render, and mode 1 stores two strings for EvUiKt.BaseFeeText. Both modes share
 * the delay and enabled values. invoke always returns UnitValue.VALUE.
 */
package app.ui;

import app.core.UnitValue;
import app.coroutines2.ComposeFlags;
import app.coroutines2.ComposeHost;
import shared.EvUiKt;
import app.functions.NoArgLambda;
import app.functions.TwoArgLambda;

public final class DeferredComposable implements TwoArgLambda {

    public final int mode;
    public final boolean enabled;
    public final Object firstArg;
    public final Object secondArg;
    public final long delayMillis;
    public final int flags;

    /**
     * Mode 0: firstArg and secondArg hold lambdas, and invoke casts them back to NoArgLambda.
     */
    public DeferredComposable(boolean enabled, NoArgLambda firstLambda, NoArgLambda secondLambda, long delayMillis, int flags) {
        this.mode = 0;
        this.enabled = enabled;
        this.firstArg = firstLambda;
        this.secondArg = secondLambda;
        this.delayMillis = delayMillis;
        this.flags = flags;
    }

    /**
     * Mode 1: firstArg and secondArg hold strings passed as label and text to BaseFeeText.
     */
    public DeferredComposable(String label, String text, long delayMillis, boolean enabled, int flags) {
        this.mode = 1;
        this.firstArg = label;
        this.secondArg = text;
        this.delayMillis = delayMillis;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int i;
        switch (mode) {
            case 0: {
                NoArgLambda composable = (NoArgLambda) this.firstArg;
                NoArgLambda onNotch = (NoArgLambda) this.secondArg;
                ComposeHost composer2 = (ComposeHost) composer;
                ((Integer) changed).intValue();
                // The replay flags are the stored flags with bit 0 set, run through
                // ComposeFlags.updateChanged. The incoming changed value is only unboxed, which
                // throws if it is not an Integer.
                i = ComposeFlags.updateChanged(flags | 1);
                CountdownBanner.render(this.enabled, composable, onNotch, delayMillis, composer2, i);
                break;
            }
            // Every mode other than 0 lands here, so these casts rely on the instance having been
            // built by the string constructor.
            default: {
                String text1 = (String) this.firstArg;
                String text2 = (String) this.secondArg;
                ComposeHost composer2 = (ComposeHost) composer;
                ((Integer) changed).intValue();
                i = ComposeFlags.updateChanged(flags | 1);
                EvUiKt.BaseFeeText(text1, text2, delayMillis, this.enabled, composer2, i);
                break;
            }
        }
        return UnitValue.VALUE;
    }
}
