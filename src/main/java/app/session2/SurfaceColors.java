/*
 * Resolves one of four fixed sets of surface colours from the provider's Android context at
 * construction. Variants 1, 2 and 3 each have a branch, and any other value takes the default.
 * Getters read the final fields, and the alias methods forward to the getters. ThemeColors builds
 * its input group with variant 3 or 1 and its toast group with variant 2 or 0, so this one class
 * gives those groups different colours.
 */
package app.session2;

import com.bravara.ev.R;

public final class SurfaceColors {
    /**
     * Field names differ from their getters: onsecondary feeds getSuccess, secrmc feeds
     * getHighlight, secondarit feeds getMuted, secondary feeds getPrimary, and pr feeds both
     * getBorder and getSeparator.
     */
    public final int onsecondary;
    public final int warning_strong;
    public final int second;
    public final int secondary;
    public final int secondarit;
    public final int secrmc;
    public final int surf;
    public final int onSurf;
    public final int pr;
    public final int variant;

    /**
     * Java requires every case to assign all the final fields. For example, variant 3 sets surf to
     * GrayWarm900 and onSurf to GrayWarm15, while variant 1 sets them to GrayNeutral25 and
     * GrayNeutral900.
     */
    public SurfaceColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.surf = provider.context.getColor(R.color.GrayNeutral25);
                this.onSurf = provider.context.getColor(R.color.GrayNeutral900);
                this.pr = provider.context.getColor(R.color.GrayNeutral500);
                provider.context.getColor(R.color.BrandAccent);
                this.onsecondary = provider.context.getColor(R.color.FunctionalGreen);
                this.secrmc = provider.context.getColor(R.color.TurtleGreen);
                this.warning_strong = provider.context.getColor(R.color.FunctionalYellow);
                this.secondarit = provider.context.getColor(R.color.GrayNeutral800);
                this.secondary = provider.context.getColor(R.color.BrandMain);
                this.second = provider.context.getColor(R.color.GrayNeutral500);
                provider.context.getColor(R.color.Tarocco100);
                return;
            case 2:
                this.surf = provider.context.getColor(R.color.GreenLime800);
                this.onSurf = provider.context.getColor(R.color.GreenLime800);
                this.pr = provider.context.getColor(R.color.GreenLime100);
                this.onsecondary = provider.context.getColor(R.color.Error600);
                this.secrmc = provider.context.getColor(R.color.Error600);
                this.warning_strong = provider.context.getColor(R.color.Tarocco100);
                this.secondarit = provider.context.getColor(R.color.GrayWarm600);
                this.secondary = provider.context.getColor(R.color.GrayWarm600);
                this.second = provider.context.getColor(R.color.GrayWarm100);
                return;
            case 3:
                this.surf = provider.context.getColor(R.color.GrayWarm900);
                this.onSurf = provider.context.getColor(R.color.GrayWarm15);
                this.pr = provider.context.getColor(R.color.GrayWarm500);
                provider.context.getColor(R.color.BrandAccent);
                this.onsecondary = provider.context.getColor(R.color.FunctionalGreen);
                this.secrmc = provider.context.getColor(R.color.Tusk);
                this.warning_strong = provider.context.getColor(R.color.FunctionalYellow);
                this.secondarit = provider.context.getColor(R.color.GrayNeutral10);
                this.secondary = provider.context.getColor(R.color.BrandMain);
                this.second = provider.context.getColor(R.color.Azur500);
                provider.context.getColor(R.color.Tarocco100);
                return;
            default:
                this.surf = provider.context.getColor(R.color.GrayNeutral15);
                this.onSurf = provider.context.getColor(R.color.GrayNeutral15);
                this.pr = provider.context.getColor(R.color.GreenLime900);
                this.onsecondary = provider.context.getColor(R.color.GrayNeutral15);
                this.secrmc = provider.context.getColor(R.color.GrayNeutral15);
                this.warning_strong = provider.context.getColor(R.color.Tarocco900);
                this.secondarit = provider.context.getColor(R.color.GrayNeutral15);
                this.secondary = provider.context.getColor(R.color.GrayNeutral15);
                this.second = provider.context.getColor(R.color.GrayNeutral800);
                return;
        }
    }

    /**
     * Returns surf: GrayNeutral25 for variant 1, GreenLime800 for 2, GrayWarm900 for 3 and
     * GrayNeutral15 otherwise. background(), getBackground(), getContainer(), getFill() and
     * getCard() all forward here.
     */
    public int getSurface() {
        switch (this.variant) {
            case 0:
                return this.surf;
            default:
                return this.surf;
        }
    }

    /**
     * Returns secondary: BrandMain for variants 1 and 3, GrayWarm600 for 2 and GrayNeutral15
     * otherwise. getAccent() and accent() forward here.
     */
    public int getPrimary() {
        switch (this.variant) {
            case 0: {
                return this.secondary;
            }
        }
        return this.secondary;
    }

    /**
     * Reads pr, the same field as getSeparator, so border and separator always match:
     * GrayNeutral500, GreenLime100, GrayWarm500, or GreenLime900 for the default.
     */
    public int getBorder() {
        switch (this.variant) {
            case 0:
                return this.pr;
            default:
                return this.pr;
        }
    }

    /**
     * FunctionalYellow for variants 1 and 3, Tarocco100 for 2 and Tarocco900 otherwise.
     */
    public int getWarning() {
        switch (this.variant) {
            case 0:
                return this.warning_strong;
            default:
                return this.warning_strong;
        }
    }

    public int getSeparator() {
        switch (this.variant) {
            case 0:
                return this.pr;
            default:
                return this.pr;
        }
    }

    /**
     * Returns secondarit: GrayNeutral800 for variant 1, GrayWarm600 for 2, GrayNeutral10 for 3 and
     * GrayNeutral15 otherwise. hint(), getIconTint() and so getIconColor() resolve here.
     */
    public int getMuted() {
        switch (this.variant) {
            case 0: {
                return this.secondarit;
            }
        }
        return this.secondarit;
    }

    /**
     * Returns onsecondary: FunctionalGreen for variants 1 and 3, Error600 for 2 and GrayNeutral15
     * otherwise.
     */
    public int getSuccess() {
        switch (this.variant) {
            case 0:
                return this.onsecondary;
            default:
                return this.onsecondary;
        }
    }

    /**
     * Returns secrmc: TurtleGreen for variant 1, Error600 for 2, Tusk for 3 and GrayNeutral15
     * otherwise. getSurfaceSecondary() forwards here.
     */
    public int getHighlight() {
        switch (this.variant) {
            case 0: {
                return this.secrmc;
            }
        }
        return this.secrmc;
    }

    /**
     * Returns onSurf: GrayNeutral900 for variant 1, GreenLime800 for 2, GrayWarm15 for 3 and
     * GrayNeutral15 otherwise. text() forwards here.
     */
    public int getOnSurface() {
        switch (this.variant) {
            case 0:
                return this.onSurf;
            default:
                return this.onSurf;
        }
    }

    /**
     * Names the data bindings use: the surface itself and the tint of icons on it (muted).
     */
    public int background() {
        return getSurface();
    }

    public int getIconTint() {
        return getMuted();
    }

    /**
     * More names the data bindings use: the background and container of a surface (the surface
     * colour), its secondary surface (highlight), hint text (muted) and text (onSurface).
     */
    public int getBackground() {
        return getSurface();
    }

    public int getContainer() {
        return getSurface();
    }

    public int getSurfaceSecondary() {
        return getHighlight();
    }

    public int hint() {
        return getMuted();
    }

    public int text() {
        return getOnSurface();
    }

    /**
     * The fill of an input and of a card (the surface colour), its accent (primary) and the colour
     * of its icons (the icon tint), as the data bindings name them.
     */
    public int getFill() {
        return getSurface();
    }

    public int getCard() {
        return getSurface();
    }

    public int getAccent() {
        return getPrimary();
    }

    public int accent() {
        return getPrimary();
    }

    /**
     * Reaches secondarit in two hops, through getIconTint and then getMuted.
     */
    public int getIconColor() {
        return getIconTint();
    }
}
