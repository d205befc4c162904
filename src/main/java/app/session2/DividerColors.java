package app.session2;

import com.bravara.ev.R;

/**
 * The colour of dividers and tab separators for one theme variant. Variant 2 is the light set and
 * any other value the dark set (ThemeColors builds 2 for its light variant 1 and 1 otherwise).
 */
public final class DividerColors {
    public final int divider;
    public final int variant;

    public DividerColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 2:
                this.divider = provider.context.getColor(R.color.GrayWarm100);
                return;
            default:
                this.divider = provider.context.getColor(R.color.GrayNeutral800);
                return;
        }
    }

    public final int getDivider() {
        return divider;
    }

    public final int getPrimary() {
        return divider;
    }

    /**
     * The divider colour under the short name the bindings and composables call.
     */
    public final int d() {
        return divider;
    }
}
