/*
 * Resolves one of two fixed sets of button colours from the provider's Android context when the
 * object is built, then hands them out through getters and through alias methods that the data
 * bindings call. The constructor picks the set by variant: 1 selects the set built from GrayWarm
 * resources, and any other value selects the set built from GrayNeutral resources. Every colour
 * field is final, so the values never change after construction. The alias methods only forward to
 * the basic getters, so changing what a getter returns also changes every alias built on it.
 */
package app.session2;

import com.bravara.ev.R;

public final class ButtonColors {
    /**
     * Field names don't match the getters that read them: getBrand reads background, getBackground
     * reads onSec and getWarning reads second, so check the getter before changing a field.
     */
    public final int background;
    public final int primary;
    public final int secondary;
    public final int second;
    public final int onBrand;
    public final int muted;
    public final int success;
    public final int onSec;
    public final int sum;
    public final int onSurface;
    public final int surface;
    public final int error;
    public final int border;
    public final int warning;
    /**
     * Each getter switches on this value but returns the same field in the 0 branch and otherwise,
     * so colours differ between variants only through the constructor's choice of set.
     */
    public final int variant;

    /**
     * Any variant but 1, for example 0 or 7, takes the default branch, and Context.getColor turns
     * each resource into a colour int at that moment. Java requires every final field to be
     * assigned in both branches, so a new field must be added to each branch or the class won't
     * compile.
     */
    public ButtonColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.surface = provider.context.getColor(R.color.GrayWarm900);
                this.onSurface = provider.context.getColor(R.color.NeutralWhite);
                this.onSec = provider.context.getColor(R.color.GrayWarm900);
                this.muted = provider.context.getColor(R.color.GrayWarm600);
                provider.context.getColor(R.color.NeutralWhite);
                this.primary = provider.context.getColor(R.color.BrandAccent);
                this.background = provider.context.getColor(R.color.BrandMain);
                this.secondary = provider.context.getColor(R.color.BrandMain);
                this.onBrand = provider.context.getColor(R.color.NeutralWhite);
                this.success = provider.context.getColor(R.color.Success500);
                this.warning = provider.context.getColor(R.color.TurtleGreen);
                provider.context.getColor(R.color.FunctionalYellow);
                this.error = provider.context.getColor(R.color.Error600);
                provider.context.getColor(R.color.Azur500);
                this.second = provider.context.getColor(R.color.Yellow800);
                this.border = provider.context.getColor(R.color.GrayWarm100);
                this.sum = provider.context.getColor(R.color.GrayWarm900);
                return;
            default:
                this.surface = provider.context.getColor(R.color.GrayNeutral15);
                this.onSurface = provider.context.getColor(R.color.GrayNeutral950);
                this.onSec = provider.context.getColor(R.color.GrayNeutral900);
                this.muted = provider.context.getColor(R.color.GrayNeutral500);
                provider.context.getColor(R.color.GrayNeutral500);
                this.primary = provider.context.getColor(R.color.BrandAccent);
                this.background = provider.context.getColor(R.color.Azur500);
                this.secondary = provider.context.getColor(R.color.BrandMain);
                this.onBrand = provider.context.getColor(R.color.GrayNeutral15);
                this.success = provider.context.getColor(R.color.Success500);
                this.warning = provider.context.getColor(R.color.FunctionalGreen);
                provider.context.getColor(R.color.FunctionalYellow);
                this.error = provider.context.getColor(R.color.Tarocco500);
                provider.context.getColor(R.color.Azur50);
                this.second = provider.context.getColor(R.color.FunctionalYellow);
                this.border = provider.context.getColor(R.color.GrayNeutral800);
                this.sum = provider.context.getColor(R.color.GrayNeutral950);
                return;
        }
    }

    /**
     * Returns onSec: GrayWarm900 for variant 1 and GrayNeutral900 otherwise. background() forwards
     * here, so it doesn't read the background field.
     */
    public final int getBackground() {
        switch (this.variant) {
            case 0: {
                return this.onSec;
            }
        }
        return this.onSec;
    }

    /**
     * Returns the background field: BrandMain for variant 1 and Azur500 otherwise. The ghost text,
     * the default colour and the secondary text all forward here.
     */
    public final int getBrand() {
        switch (this.variant) {
            case 0: {
                return this.background;
            }
        }
        return this.background;
    }

    /**
     * Returns secondary, which is BrandMain in both sets.
     */
    public final int getBrandHover() {
        switch (this.variant) {
            case 0: {
                return this.secondary;
            }
        }
        return this.secondary;
    }

    /**
     * Returns primary, which is BrandAccent in both sets.
     */
    public final int getAccent() {
        switch (this.variant) {
            case 0: {
                return this.primary;
            }
        }
        return this.primary;
    }

    /**
     * Returns onSurface: NeutralWhite for variant 1 and GrayNeutral950 otherwise. icon(),
     * getText(), text() and getLabelColor() all resolve to this value.
     */
    public final int getOnSurface() {
        switch (this.variant) {
            case 0: {
                return this.onSurface;
            }
        }
        return this.onSurface;
    }

    /**
     * Returns error: Error600 for variant 1 and Tarocco500 otherwise.
     */
    public final int getError() {
        switch (this.variant) {
            case 0: {
                return this.error;
            }
        }
        return this.error;
    }

    /**
     * Returns surface: GrayWarm900 for variant 1 and GrayNeutral15 otherwise.
     */
    public final int getSurface() {
        switch (this.variant) {
            case 0: {
                return this.surface;
            }
        }
        return this.surface;
    }

    /**
     * Reads muted: GrayWarm600 in variant 1, GrayNeutral500 otherwise.
     */
    public final int getMuted() {
        switch (this.variant) {
            case 0: {
                return this.muted;
            }
        }
        return this.muted;
    }

    /**
     * Reads success, which is Success500 in both sets.
     */
    public final int getSuccess() {
        switch (this.variant) {
            case 0: {
                return this.success;
            }
        }
        return this.success;
    }

    /**
     * Returns border: GrayWarm100 for variant 1 and GrayNeutral800 otherwise.
     */
    public final int getBorder() {
        switch (this.variant) {
            case 0: {
                return this.border;
            }
        }
        return this.border;
    }

    /**
     * Returns the second field, not warning: Yellow800 for variant 1 and FunctionalYellow
     * otherwise.
     */
    public final int getWarning() {
        switch (this.variant) {
            case 0: {
                return this.second;
            }
        }
        return this.second;
    }

    /**
     * Reads onBrand: NeutralWhite in variant 1, GrayNeutral15 otherwise.
     */
    public final int getOnBrand() {
        switch (this.variant) {
            case 0: {
                return this.onBrand;
            }
        }
        return this.onBrand;
    }

    /**
     * Names the data bindings use: the button background, the ripple (muted), the icon on the
     * button (onSurface) and the text of a ghost button (brand).
     */
    public final int background() {
        return getBackground();
    }

    public final int ripple() {
        return getMuted();
    }

    public final int icon() {
        return getOnSurface();
    }

    public final int getGhostText() {
        return getBrand();
    }

    /**
     * More names the data bindings use: the default button colour (the brand), its ripple (muted)
     * and the text on it (onBrand).
     */
    public final int getDefault() {
        return getBrand();
    }

    public final int getRipple() {
        return getMuted();
    }

    public final int getTextColor() {
        return getOnBrand();
    }

    /**
     * Text colours of buttons as the data bindings name them: on a primary button (onBrand), on a
     * secondary one (the brand colour), and text and labels on surfaces (onSurface); muted() is
     * getMuted().
     */
    public final int getPrimaryText() {
        return getOnBrand();
    }

    public final int getSecondaryText() {
        return getBrand();
    }

    public final int getText() {
        return getOnSurface();
    }

    public final int text() {
        return getOnSurface();
    }

    public final int getLabelColor() {
        return getOnSurface();
    }

    public final int muted() {
        return getMuted();
    }
}
