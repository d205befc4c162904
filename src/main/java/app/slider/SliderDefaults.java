/*
 * Holds the default thumb size and shape and two composable functions that draw a slider thumb.
 * slider derives the active-track color from the track color, then calls thumb with the shared
 * thumbShape, repacking its change flags into thumb's bit layout. thumb records which arguments
 * changed and wraps shape, colors and content in a composable lambda. It draws that lambda through
 * ComposeHelpers.showCardBackground with a fixed text unit. Each function registers a recomposer
 * that reruns it with the values it last used.
 */
package app.slider;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.Disposable;
import app.layout2.ContentAlignment;
import app.layout2.LocalsResolver;
import app.layout2.RoundedShape;
import app.layout2.ShapeHolder;
import app.layout2.SizeKt;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;
import app.ui.compose.ComposableLambda;
import app.ui.compose.ComposableLambdaFactory;
import app.ui.compose3.ComposeHelpers;
import app.ui.style.ColorUtils;
import app.ui.style.TextUnit;

public abstract class SliderDefaults {
    public static final float thumbSize;
    public static final RoundedShape thumbShape;

    static {
        thumbSize = 56;
        float f = 4;
        ModifierCompanion companionSizeModifier = ModifierCompanion.INSTANCE;
        SizeKt.sizeFor(companionSizeModifier, 16 - f);
        SizeKt.sizeFor(SizeKt.fillFraction(companionSizeModifier, 1.0f), 72 - f);
        thumbShape = LocalsResolver.createShape(0);
    }

    public static final void slider(Modifier2 modifier, long trackColor, long activeTrackColor, float elevation, ContentAlignment colors, ComposableLambda content, Composer composer, int changedFlags) {
        int i3;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2030536439);
        // Each argument has a three-bit slot where 2 means same and 4 means changed. Modifier
        // takes the first slot and elevation the fourth (1024 or 2048). The 128 marks the third
        // slot as same without comparing anything.
        i3 = changedFlags | (composerImpl.changed(modifier) ? 4 : 2) | 128 | (composerImpl.changed(elevation) ? 2048 : 1024);

        // The test fails only when bit 0 is clear and every checked slot has its low bit set
        // (74898). For example, a changed modifier leaves 4 in its slot, so the body runs.
        if(composerImpl.shouldExecute(i3 & 1, (i3 & 74899) != 74898)){
            composerImpl.startDefaults();
            // With bit 0 set outside a skipping pass, the defaults are skipped and
            // activeTrackColor is kept. Otherwise the passed activeTrackColor is always
            // overwritten with a default derived from trackColor. Both branches clear the third
            // slot.
            if((changedFlags & 1) != 0 && !composerImpl.getSkipping()){
                composerImpl.skipToGroupEnd();
                i3 &= ~896;
            } else {
                activeTrackColor = ColorSchemeFactory.defaultColor(trackColor, composerImpl);
                i3 &= ~896;
            }
            composerImpl.endDefaults();
            // Slots are moved into thumb's layout. For example, modifier's 2 shifted left 18
            // becomes 524288 in thumb's modifier slot, and elevation's 1024 shifted right 3
            // becomes 128. The constant 0x36006 fills the first color, text unit and shape-holder
            // slots, so thumb compares only color2, colors and content.
            thumb(trackColor, activeTrackColor, elevation, colors, SliderDefaults.thumbShape, modifier, content, composerImpl, i3 << 18 & 3670016 | (i3 >> 3 & 896 | 0x36006));
        } else {
            composerImpl.skipToGroupEnd();
        }

        Disposable scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The recomposer stores activeTrackColor as resolved above, not as it was passed.
            scopeUpdateScope.updateScope = new TrackRecomposer(modifier, trackColor, activeTrackColor, elevation, colors, content, changedFlags);
        }
    }

    public static final void thumb(long color1, long color2, float elevation, ContentAlignment colors, ShapeHolder shapeHolder, Modifier2 modifier, ComposableLambda content, Composer composer, int changedFlags) {
        int j;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1222317265);
        // A slot is compared only when the caller left it zero. A nonzero slot is kept as is.
        if ((changedFlags & 6) == 0) {
            j = (composerImpl.changed(color1) ? 4 : 2) | changedFlags;
        } else {
            j = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            j |= composerImpl.changed(color2) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            j |= composerImpl.changed(elevation) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            j |= composerImpl.changed(colors) ? 2048 : 1024;
        }
        int shapeFlags = changedFlags & 24576;
        // The text unit is a fixed default, yet it still takes its own changed slot.
        TextUnit shape = ColorUtils.DEFAULT_TEXT_UNIT;
        if (shapeFlags == 0) {
            j |= composerImpl.changed(shape) ? 16384 : 8192;
        }
        if ((changedFlags & 196608) == 0) {
            j |= composerImpl.changed(shapeHolder) ? 131072 : 65536;
        }
        if ((changedFlags & 1572864) == 0) {
            j |= composerImpl.changed(modifier) ? 1048576 : 524288;
        }
        if ((changedFlags & 12582912) == 0) {
            j |= composerImpl.changedInstance(content) ? 8388608 : 4194304;
        }
        // 4793490 is the same-bit pattern across all eight slots with bit 0 clear. Any slot
        // reading 4 (changed) or 0 (unknown) makes the body run.
        if (composerImpl.shouldExecute(j & 1, (j & 4793491) != 4793490)) {
            // shapeHolder, colors and content are captured in a composable lambda with a fixed
            // key, created through the composer.
            ComposableLambda composeComposable = ComposableLambdaFactory.composableLambda(-1628734195, new ThumbLambda(shapeHolder, colors, content, 0), composerImpl);
            int shifted = j << 6;
            // Flags are remapped for showCardBackground. For example, modifier's 1048576 shifted
            // right 18 becomes 4 in the first slot, and color1's 2 shifted left 6 becomes 128.
            ComposeHelpers.showCardBackground(modifier, shape, color1, color2, elevation, composeComposable, composerImpl, 1572864 | j >> 18 & 14 | j >> 9 & 112 | shifted & 896 | shifted & 7168 | j << 9 & 458752, 16);
        } else {
            composerImpl.skipToGroupEnd();
        }
        Disposable scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope = new SliderRecomposer(color1, color2, elevation, colors, shapeHolder, modifier, content, changedFlags);
        }
    }
}
