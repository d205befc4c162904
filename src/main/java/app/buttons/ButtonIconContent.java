/*
 * Draws a button's trailing content inside a composition. When loading, it shows a progress
 * indicator sized by the ButtonSize and tinted with the captured color, over a track color taken
 * from the theme. Otherwise it paints an icon from a resource id. The six constructor values are
 * captured once and read on every invocation, while the composer and the changed flags arrive as
 * the two invoke arguments. Each branch opens and closes its own group keyed by a distinct number,
 * so the spinner and icon layouts keep separate slots when loading toggles.
 */
package app.buttons;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.a6_2;
import app.ui.h9_2;
import androidx.recyclerview.widget.x2_2;
import app.theme.AppThemeKt;
import app.session2.ThemeColors;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.util.ViewUtils;
import c50.f0_2;
import com.bravara.ev.R;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import kotlin.NoWhenBranchMatchedException;
import app.units.f_2;
import predicate.util.o_2;
import predicate.util.r_2;
import app.layout2.j2_2;

public final class ButtonIconContent implements r50.d_2 {
    public final long $color;
    public final f_2 $icon;
    public final float $iconSize;
    public final int $iconResId;
    public final boolean $loading;
    public final ButtonSize $size;

    public ButtonIconContent(boolean z, ButtonSize buttonSize, long j, f_2 unitValue, float f, int i) {
        this.$loading = z;
        this.$size = buttonSize;
        this.$color = j;
        this.$icon = unitValue;
        this.$iconSize = f;
        this.$iconResId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        int i = (Integer) obj2;
        // The low two bits equal 2 only when no input changed and skipping is allowed; O then
        // decides whether the body runs or is skipped through R.
        boolean changed = (i & 3) != 2;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(i & 1, changed)) {
            o_2 companion = o_2.a;
            boolean z = this.$loading;
            long j = this.$color;
            if (z) {
                composerImpl.Y(935512081);
                float progressSize;
                // The indicator diameter depends on size: SMALL 4, SMALLMEDIUM 6, MEDIUM 8, LARGE
                // 12. The default branch only keeps the switch exhaustive over the enum.
                switch (this.$size) {
                    case SMALL:
                        progressSize = 4;
                        break;
                    case SMALLMEDIUM:
                        progressSize = 6;
                        break;
                    case MEDIUM:
                        progressSize = 8;
                        break;
                    case LARGE:
                        progressSize = 12;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                r_2 modifier2Size = z1.f_2.B(companion, progressSize);
                ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.LocalThemeColors);
                x2_2 stylistTabColors;
                Integer disabledColor;
                // The track color is the theme's stylist tab color field f, and both switch
                // branches read that same field. A missing theme or missing tab colors yields
                // null, which is still handed to ViewUtils.toColor.
                if (themeColors != null && (stylistTabColors = themeColors.getStylistTabColors()) != null) {
                    int color;
                    switch (stylistTabColors.a) {
                        case 1:
                            color = stylistTabColors.f;
                            break;
                        default:
                            color = stylistTabColors.f;
                            break;
                    }
                    disabledColor = color;
                } else {
                    disabledColor = null;
                }
                long trackColor = ViewUtils.toColor(disabledColor);
                h9_2.a(modifier2Size, j, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_button_progress_width, composerImpl, 0), trackColor, 0, 0.0F, composerImpl, 0, 48);
                // This closes the group opened by Y above, and it must stay paired with it or the
                // composer's group structure breaks.
                composerImpl.p(false);
            } else {
                composerImpl.Y(936224027);
                // The height is fixed from the margin_medium_large dimension before the size is
                // applied.
                r_2 modifier2Height = j2_2.m(companion, PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium_large, composerImpl, 0));
                f_2 unitValue = this.$icon;
                // The icon size is the unit value's a when an icon unit was supplied, and the
                // plain $iconSize float only when $icon is null.
                r_2 modifier2Size2 = z1.f_2.B(modifier2Height, unitValue != null ? unitValue.a : this.$iconSize);
                // The string "icon" is the accessibility description, and the captured color tints
                // the painter.
                a6_2.a(PainterResources_androidKt.painterResource(this.$iconResId, composerImpl, 0), "icon", modifier2Size2, j, composerImpl, e4.c_2.$stable | 0x30, 0);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
