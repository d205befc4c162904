/*
 * Wraps a shared MutableValueHolder and, depending on variant, either writes a computed relative
 * offset into it or hands it to a composable. Variant 0 takes two DataSource bounds and stores
 * where their overlap's centre falls inside the second. Variant 1 shows a loading dialog with the
 * holder, and variant 2 shows an activity dialog with it. Any other variant reads the holder's
 * current value as a Function2 and invokes it with the composer.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.MutableValueHolder;
import app.ui.dialogs.DialogScreens;
import app.ui.screens2.ScreenComposablesKt;
import app.units.DataSource;
import graphics.ColorUtils;
import graphics.OffsetValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotAction implements Function2 {
    /**
     * Chosen by the caller, unlike the other wrappers; every value above 2 takes the default
     * branch.
     */
    public final int variant;
    /**
     * Written in variant 0 and passed on in variants 1 and 2. The default branch reads it, and
     * there it must hold a Function2 or the cast throws.
     */
    public final MutableValueHolder onState;

    public SlotAction(MutableValueHolder mutableValueHolder, int variant) {
        this.variant = variant;
        this.onState = mutableValueHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MutableValueHolder mutableValueHolder = this.onState;
        switch (this.variant) {
            case 0:
                DataSource boundsA = (DataSource) obj;
                DataSource boundsB = (DataSource) obj2;
                float f = DropDownMenuKt.DefaultPadding;
                // Position of the overlap's centre inside boundsB, as a fraction of its width and height
                float fHeight = 1.0f;
                float fWidth;
                // The horizontal case: boundsB wholly left of boundsA gives 1, wholly right gives
                // 0, and a zero-width boundsB gives 0. For example, A spans 0..100 and B spans
                // 50..150, so the overlap is 50..100. Its centre is (100 + 50) / 2 = 75, and (75 -
                // 50) / 100 = 0.25. The centre uses integer division before the float division.
                if (boundsB.left < boundsA.right) {
                    if (boundsB.right <= boundsA.left) {
                        fWidth = 1.0f;
                    } else if (boundsB.width() != 0) {
                        int fMax = Math.max(boundsA.left, boundsB.left);
                        fWidth = (float) ((Math.min(boundsA.right, boundsB.right) + fMax) / 2 - boundsB.left) / boundsB.width();
                    } else {
                        fWidth = 0.0f;
                    }
                } else {
                    fWidth = 0.0f;
                }
                // The vertical case mirrors it: B wholly above A keeps the initial 1, B wholly
                // below gives 0, and a zero-height B gives 0.
                if (boundsB.top < boundsA.bottom) {
                    if (boundsB.bottom > boundsA.top) {
                        if (boundsB.height() != 0) {
                            int fMax2 = Math.max(boundsA.top, boundsB.top);
                            fHeight = (float) ((Math.min(boundsA.bottom, boundsB.bottom) + fMax2) / 2 - boundsB.top) / boundsB.height();
                        } else {
                            fHeight = 0.0f;
                        }
                    }
                } else {
                    fHeight = 0.0f;
                }
                // Both fractions are packed into one long and wrapped in OffsetValue, which
                // replaces the holder's previous value.
                long packedOffset = ColorUtils.packOffset(fWidth, fHeight);
                mutableValueHolder.setValue(new OffsetValue(packedOffset));
                return unit;
            case 1:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ScreenComposablesKt.showLoadingDialog(mutableValueHolder, composer, ComposerKt.changedFlags(1));
                return unit;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                DialogScreens.ActivityDialog(mutableValueHolder, composer2, ComposerKt.changedFlags(1));
                return unit;
            default:
                int iIntValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj);
                // As in the other wrappers, shouldExecute decides from the low two bits of the
                // int; false skips the group without reading the holder.
                if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    ((Function2) mutableValueHolder.getValue()).invoke(composerImpl, 0);
                } else {
                    composerImpl.skipCurrentGroup();
                }
                return unit;
        }
    }

    public SlotAction(MutableValueHolder mutableValueHolder, int flags, int variant) {
        this.variant = variant;
        this.onState = mutableValueHolder;
    }
}
