/*
 * A composable text field wrapper that resolves defaults and colors, then calls
 * TextFieldImpl.TextField. It first builds a change slot per argument from two incoming flag
 * words. Bits in defaultFlags mark arguments the caller omitted, and those are replaced inside a
 * defaults group. The text color comes from the argument, the style, or the ambient color with
 * alpha, and it is wrapped in a remembered FixedColorSource. Container, cursor and selection
 * colors are merged into the style. A TextRecomposer is then registered with the resolved values
 * so a restart can rerun the call.
 */
package app.slider;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.Disposable;
import app.coroutines2.FunctionNodeFactory;
import app.dispatch6.TextFieldImpl;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;
import app.navstate.TextStyle;
import app.text.TextStyleHolder;
import app.units.DpConstants;
import app.ui.style.Color2;
import app.ui.style.ColorSource;
import app.util2.CallbackHolder;

import kotlin.jvm.functions.Function1;

public abstract class SliderLayout {
    /**
     * Supplies the TextStyle read when spanStyle is defaulted (defaultFlags bit 65536).
     */
    public static final FunctionNodeFactory defaultColors = new FunctionNodeFactory(new CallbackHolder(21));

    public static final void textField(String text, Modifier2 modifier, long textColor, long containerColor, long cursorColor, TextStyleHolder textStyle, long selectionColor, int minLines, boolean enabled, int maxLength, int keyboardType, Function1 onValueChange, TextStyle spanStyle, Composer composer, int changedFlags, int changedFlags2, int defaultFlags) {
        long j;
        int i4;
        int i5;
        Modifier2 modifier2;
        int i9;
        TextStyleHolder tS;
        Function1 fun1;
        TextStyle tS2;
        int i14;
        int keyboardType2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1028090691);

        // Slot 0 belongs to text and is compared only when the caller left bits 6 clear. A result
        // of 4 means changed, and 2 means same.
        i14 = (changedFlags & 6) == 0 ? (composerImpl.changed(text) ? 4 : 2) | changedFlags : changedFlags;

        // A defaulted argument gets both slot bits (48 = 32 | 16), so it is never compared. Its
        // low bit is set, so it counts as same in the skip test.
        if((defaultFlags & 2) != 0) {
            i14 |= 48;
        } else if ((changedFlags & 48) == 0) {
            i9 = composerImpl.changed(modifier) ? 32 : 16;
            i14 |= i9;
        }

        if((defaultFlags & 4) != 0) {
            i14 |= 384;
        } else if ((changedFlags & 384) == 0) {
            i9 = composerImpl.changed(textColor) ? 256 : 128;
            i14 |= i9;
        }

        if((defaultFlags & 8) != 0) {
            i14 |= 3072;
        } else if ((changedFlags & 3072) == 0) {
            i9 = composerImpl.changed(containerColor) ? 2048 : 1024;
            i14 |= i9;
        }

        if((defaultFlags & 16) != 0) {
            i14 |= 24576;
        } else if ((changedFlags & 24576) == 0) {
            // Slots 4, 5, 6 and 8 have no argument in this signature. They are compared against
            // null to fill their positions.
            i9 = composerImpl.changed((Object) null) ? 16384 : 8192;
            i14 |= i9;
        }

        if((defaultFlags & 32) != 0) {
            i14 |= 196608;
        } else if ((changedFlags & 196608) == 0) {
            i9 = composerImpl.changed((Object) null) ? 131072 : 65536;
            i14 |= i9;
        }

        if((defaultFlags & 64) != 0) {
            i14 |= 1572864;
        } else if ((changedFlags & 1572864) == 0) {
            i9 = composerImpl.changed((Object) null) ? 1048576 : 524288;
            i14 |= i9;
        }

        if((defaultFlags & 128) != 0) {
            i14 |= 12582912;
        } else if ((changedFlags & 12582912) == 0) {
            i9 = composerImpl.changed(cursorColor) ? 8388608 : 4194304;
            i14 |= i9;
        }

        if((defaultFlags & 256) != 0) {
            i14 |= 100663296;
        } else if ((changedFlags & 100663296) == 0) {
            i9 = composerImpl.changed((Object) null) ? 67108864 : 33554432;
            i14 |= i9;
        }

        if((defaultFlags & 512) != 0) {
            i14 |= 805306368;
        } else if ((changedFlags & 805306368) == 0) {
            i9 = composerImpl.changed(textStyle) ? 536870912 : 268435456;
            i14 |= i9;
        }

        // The second flag word covers selectionColor and everything after it, one slot each.
        i9 = changedFlags2;

        if ((defaultFlags & 1024) != 0) {
            i9 |= 6;
        } else if ((changedFlags2 & 6) == 0) {
            i4 = composerImpl.changed(selectionColor) ? 4 : 2;
            i9 |= i4;
        }

        if ((defaultFlags & 2048) != 0) {
            i9 |= 48;
        } else if ((changedFlags2 & 48) == 0) {
            i4 = composerImpl.changed(minLines) ? 32 : 16;
            i9 |= i4;
        }

        if ((defaultFlags & 4096) != 0) {
            i9 |= 384;
        } else if ((changedFlags2 & 384) == 0) {
            i4 = composerImpl.changed(enabled) ? 256 : 128;
            i9 |= i4;
        }

        if((defaultFlags & 8192) != 0) {
            i9 |= 3072;
        } else if ((changedFlags2 & 3072) == 0) {
            i4 = composerImpl.changed(maxLength) ? 2048 : 1024;
            i9 |= i4;
        }

        int i22 = defaultFlags & 16384;
        if(i22 != 0){
            i9 |= 24576;
        } else if ((changedFlags2 & 24576) == 0) {
            i4 = composerImpl.changed(keyboardType) ? 16384 : 8192;
            i9 |= i4;
        }

        if((defaultFlags & 32768) != 0) {
            i9 |= 196608;
        } else if ((changedFlags2 & 196608) == 0) {
            // The ternary is written the other way round but gives the same result as elsewhere:
            // true yields 131072 (changed) and false yields 65536 (same).
            i4 = !composerImpl.changedInstance(onValueChange) ? 65536 : 131072;
            i9 |= i4;
        }
        i5 = i9;

        if((changedFlags2 & 1572864) == 0){
            // spanStyle is compared only when not defaulted. A defaulted one records 524288 here,
            // and its slot is cleared below once the default is read.
            i5 |= (defaultFlags & 65536) == 0 && composerImpl.changed(spanStyle) ? 1048576 : 524288;
        }

        // Both words are checked by low bits alone (306783378 over ten slots, 599186 over seven).
        // Any slot holding 4 or 0 makes the body run; for example, a changed text leaves 4 in slot
        // 0.
        if (!composerImpl.shouldExecute(i14 & 1, (i14 & 306783379) != 306783378 || (i5 & 599187) != 599186)) {
            composerImpl.skipToGroupEnd();
            tS = textStyle;
            fun1 = onValueChange;
            modifier2 = modifier;
            tS2 = spanStyle;
            keyboardType2 = keyboardType;
        } else {
            composerImpl.startDefaults();

            // With bit 0 set outside a skipping pass, the caller's values are kept. Only a
            // defaulted spanStyle's slot is cleared.
            if ((changedFlags & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                if ((defaultFlags & 65536) != 0) {
                    i5 &= -3670017;
                }
                tS2 = spanStyle;
                tS = textStyle;
                fun1 = onValueChange;
                modifier2 = modifier;
                keyboardType2 = keyboardType;
            } else {
                // Omitted arguments get defaults: the empty modifier, the UNSPECIFIED colors, no
                // style holder, one line, enabled, maxLength Integer.MAX_VALUE, keyboard type 1
                // and no callback.
                if (((defaultFlags & 2) != 0)) {
                    modifier2 = ModifierCompanion.INSTANCE;
                } else {
                    modifier2 = modifier;
                }

                if (((defaultFlags & 4) != 0)) {
                    textColor = Color2.UNSPECIFIED;
                }

                if (((defaultFlags & 8) != 0)) {
                    containerColor = DpConstants.UNSPECIFIED;
                }

                if (((defaultFlags & 128) != 0)) {
                    cursorColor = DpConstants.UNSPECIFIED;
                }

                if (((defaultFlags & 512) != 0)) {
                    tS = null;
                } else {
                    tS = textStyle;
                }

                if (((defaultFlags & 1024) != 0)) {
                    selectionColor = DpConstants.UNSPECIFIED;
                }

                if (((defaultFlags & 2048) != 0)) {
                    minLines = 1;
                }

                if (((defaultFlags & 4096) != 0)) {
                    enabled = true;
                }

                if (((defaultFlags & 8192) != 0)) {
                    maxLength = Integer.MAX_VALUE;
                }

                if (i22 != 0) {
                    keyboardType2 = 1;
                } else {
                    keyboardType2 = keyboardType;
                }

                if (((defaultFlags & 32768) != 0)) {
                    fun1 = null;
                } else {
                    fun1 = onValueChange;
                }

                if ((defaultFlags & 65536) != 0) {
                    // The defaulted style is read from defaultColors. Clearing its slot with
                    // ~3670016 tells the callee the value is not known to be unchanged.
                    tS2 = (TextStyle) composerImpl.consume(defaultColors);
                    i5 &= -3670017;
                } else {
                    tS2 = spanStyle;
                }
            }

            composerImpl.endDefaults();
            // The ambient color and alpha are read from composition locals for the last fallback
            // below.
            long color = ((Color2) composerImpl.consume(ScheduleState.DEFAULT_COLOR)).value;
            float alpha = ((Number) composerImpl.consume(LocalAlpha.DEFAULT)).floatValue();

            // An unspecified color falls back to the style's color, then to the ambient color.
            if (textColor != 16L) {
                j = textColor;
            } else if (tS2.getColor() != 16L) {
                j = tS2.getColor();
            } else {
                // Example: with neither the argument nor the style giving a color, the ambient
                // color is used with the ambient alpha applied.
                j = Color2.copyWithAlpha(color, alpha);
            }

            // The style holder contributes its value, or 0 when there is none, and tS2 supplies
            // everything not overridden.
            TextStyle mergeWith = TextStyle.merge(tS2, 0L, containerColor, null, null, cursorColor, tS != null ? tS.value : 0, selectionColor, 16609105);

            // The color source is rebuilt only when the chosen color changes, so TextField
            // receives the same instance while the color stays the same.
            boolean changed = composerImpl.changed(j);
            ComposerEmpty composerEmpty = ComposerEmpty2.EMPTY;
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == composerEmpty) {
                rememberedValue = new FixedColorSource(j);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ColorSource colorSource = (ColorSource) rememberedValue;

            // Slots are repacked for TextField. text and modifier pass through via i14 & 126.
            // onValueChange's 65536 shifted right 6 becomes 1024, and minLines' 16 shifted left 9
            // becomes 8192.
            int shifted = i5 << 9;
            TextFieldImpl.TextField(text, modifier2, mergeWith, fun1, minLines, enabled, maxLength, keyboardType2, colorSource, composerImpl, (i14 & 126) | (i5 >> 6 & 7168) | (shifted & 57344) | (shifted & 458752) | (shifted & 3670016) | (shifted & 29360128), 512);
        }

        Disposable scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The recomposer captures the resolved values together with the original flag words
            // and defaultFlags.
            scopeUpdateScope.updateScope = new TextRecomposer(text, modifier2, textColor, containerColor, cursorColor, tS, selectionColor, minLines, enabled, maxLength, keyboardType2, fun1, tS2, changedFlags, changedFlags2, defaultFlags);
        }
    }
}
