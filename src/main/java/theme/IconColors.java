package theme;

import com.bravara.ev.R;

import app.session2.ThemeProvider;

/**
 * Icon colour ints of one theme variant, resolved once at construction. Variant 2 is the light set
 * and any other value the dark set (ThemeColors builds 2 for its light variant 1 and 1 otherwise).
 */
public final class IconColors {
    public final int primary;
    public final int background;
    public final int tint;
    public final int ripple;
    public final int variant;

    public IconColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 2:
                this.primary = provider.context.getColor(R.color.GrayWarm900);
                this.background = provider.context.getColor(R.color.GrayWarm15);
                this.tint = provider.context.getColor(R.color.BrandMain);
                this.ripple = provider.context.getColor(R.color.GrayWarm100);
                return;
            default:
                this.primary = provider.context.getColor(R.color.GrayNeutral15);
                this.background = provider.context.getColor(R.color.GrayNeutral900);
                this.tint = provider.context.getColor(R.color.Azur50);
                this.ripple = provider.context.getColor(R.color.GrayNeutral800);
                return;
        }
    }

    public final int getPrimary() {
        return primary;
    }

    public final int getBackground() {
        return background;
    }

    /**
     * The colour of an icon on its surface (the primary icon colour), as the top bar draws it.
     */
    public final int getIcon() {
        return primary;
    }

    /**
     * Short names the data bindings use: the tint of highlighted icons, the ripple behind a
     * pressed icon and the plain icon colour.
     */
    public final int tint() {
        return tint;
    }

    public final int ripple() {
        return ripple;
    }

    public final int icon() {
        return primary;
    }
}
