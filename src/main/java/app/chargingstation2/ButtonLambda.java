/*
 * Turns a call that takes a composer and an Integer into a call to UiHelper.PhotoCarousel. It
 * passes the nine values captured at construction, then the composer, then a flags value derived
 * from the captured int. The primary field selects a switch branch, but both branches make the
 * same call, so every instance behaves the same whatever primary holds.
 */
package app.chargingstation2;

import androidx.compose.runtime.Composer;

import app.ui.shared.UiHelper;

import app.coroutines2.t_2;

import app.navstate.q0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.layout2.n1_2;

public final class ButtonLambda implements Function2 {
    /**
     * This value is OR'ed with 1 and then passed through t_2.D before each call; for example, a
     * stored 4 becomes 5 before that step.
     */
    public final int $$changed;
    public final long $contentPadding;
    public final long $textStyle;
    public final q0_2 $trailingTextColor;
    public final long $underlineOffsetPx;
    public final GalleryUiState $uiState;
    public final Function1 $onClick;
    public final n1_2 changed;
    public final Function1 flags;
    public final q0_2 initialCardTopPadding;
    public final int primary;

    /**
     * Arguments go into fields by position, not by name: the n1_2 argument goes into changed, the
     * first long into $textStyle, and the final int into primary.
     */
    public ButtonLambda(GalleryUiState galleryUiState, n1_2 contentPadding, long j, q0_2 textStyle, long j2, long j3, q0_2 textStyle2, Function1 function1, Function1 function12, int i, int i2) {
        this.primary = i2;
        this.$uiState = galleryUiState;
        this.changed = contentPadding;
        this.$textStyle = j;
        this.$trailingTextColor = textStyle;
        this.$contentPadding = j2;
        this.$underlineOffsetPx = j3;
        this.initialCardTopPadding = textStyle2;
        this.$onClick = function1;
        this.flags = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.primary;
        // obj must be a Composer and obj2 an Integer, or a cast throws ClassCastException; the
        // Integer's own value is never used.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                int changedFlags = t_2.D(this.$$changed | 1);
                UiHelper.PhotoCarousel(this.$uiState, this.changed, this.$textStyle, this.$trailingTextColor, this.$contentPadding, this.$underlineOffsetPx, this.initialCardTopPadding, this.$onClick, this.flags, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedFlags2 = t_2.D(this.$$changed | 1);
                UiHelper.PhotoCarousel(this.$uiState, this.changed, this.$textStyle, this.$trailingTextColor, this.$contentPadding, this.$underlineOffsetPx, this.initialCardTopPadding, this.$onClick, this.flags, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
