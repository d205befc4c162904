/*
 * Resolves a small set of card colours from the provider's Android context at construction, taking
 * the set for variant 1 or the default set for any other value. It exposes them through getters
 * plus two aliases of the primary colour. The fields are final, so the colours stay fixed once the
 * object is built.
 */
package app.session2;

import com.bravara.ev.R;

public final class ComponentColors {
    public final int background;
    public final int error;
    public final int text;
    public final int success;
    public final int border;
    public final int primary;
    public final int onPrimary;
    public final int variant;

    /**
     * Java requires both branches to assign every final field. For example, variant 1 gives
     * primary BrandMain on onPrimary NeutralWhite, while variant 0 gives Azur500 on GrayNeutral15.
     */
    public ComponentColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.background = provider.context.getColor(R.color.GrayWarm900);
                this.border = provider.context.getColor(R.color.GrayWarm600);
                provider.context.getColor(R.color.GrayWarm100);
                this.primary = provider.context.getColor(R.color.BrandMain);
                this.onPrimary = provider.context.getColor(R.color.NeutralWhite);
                provider.context.getColor(R.color.NeutralWhite);
                this.text = provider.context.getColor(R.color.NeutralBlack);
                provider.context.getColor(R.color.Success500);
                this.success = provider.context.getColor(R.color.GreenLime800);
                provider.context.getColor(R.color.FunctionalYellow);
                this.error = provider.context.getColor(R.color.Error600);
                return;
            default:
                this.background = provider.context.getColor(R.color.GrayNeutral15);
                this.border = provider.context.getColor(R.color.GrayNeutral500);
                provider.context.getColor(R.color.GrayNeutral800);
                this.primary = provider.context.getColor(R.color.Azur500);
                this.onPrimary = provider.context.getColor(R.color.GrayNeutral15);
                provider.context.getColor(R.color.GrayNeutral15);
                this.text = provider.context.getColor(R.color.GrayNeutral950);
                provider.context.getColor(R.color.Success500);
                this.success = provider.context.getColor(R.color.Success500);
                provider.context.getColor(R.color.FunctionalYellow);
                this.error = provider.context.getColor(R.color.Tarocco500);
                return;
        }
    }

    /**
     * Both branches return text: NeutralBlack for variant 1 and GrayNeutral950 otherwise.
     */
    public final int getText() {
        switch (this.variant) {
            case 0:
                return this.text;
            default:
                return this.text;
        }
    }

    public final int getPrimary() {
        switch (this.variant) {
            case 0:
                return this.primary;
            default:
                return this.primary;
        }
    }

    /**
     * Returns background: GrayWarm900 for variant 1 and GrayNeutral15 otherwise.
     */
    public final int getBackground() {
        switch (this.variant) {
            case 0:
                return this.background;
            default:
                return this.background;
        }
    }

    /**
     * Returns border: GrayWarm600 for variant 1 and GrayNeutral500 otherwise.
     */
    public final int getBorder() {
        switch (this.variant) {
            case 0:
                return this.border;
            default:
                return this.border;
        }
    }

    public final int getOnPrimary() {
        switch (this.variant) {
            case 0:
                return this.onPrimary;
            default:
                return this.onPrimary;
        }
    }

    /**
     * The accent of a card (its primary colour), as the data bindings name it.
     */
    public final int getAccent() {
        return getPrimary();
    }

    /**
     * Gives the same value as getAccent(), because both read primary.
     */
    public final int getIconTint() {
        return getPrimary();
    }
}
