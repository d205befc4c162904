/*
 * Resolves one of two fixed sets of screen palette colours from the provider's Android context at
 * construction, then exposes them through getters and data-binding aliases. Variant 1 picks one
 * set, and every other value picks the default set. The getters read fields whose names often
 * differ from the getter's name. The aliases forward to the getters, so to find the colour behind
 * an alias, follow it from alias to getter to field and then to the constructor branch.
 */
package app.session2;

import com.bravara.ev.R;

public final class ColorPalette {
    /**
     * The fields are final colour ints. Each getter returns the same field in its 0 branch and its
     * default branch, so the stored variant never changes a getter's result; only the
     * constructor's branch does.
     */
    public final int accent;
    public final int background;
    public final int error;
    public final int onSurface;
    public final int suc;
    public final int warning;
    public final int onPri;
    public final int surf;
    public final int onBack;
    public final int sec;
    public final int focus;
    public final int border;
    public final int success;
    public final int warning_light;
    public final int onSurfVar;
    public final int variant;

    /**
     * Case 1 or default, with no other cases. Each value is read from the context once and kept in
     * a final field, so a later configuration change isn't reflected until a new palette is built.
     * Both branches must assign every final field.
     */
    public ColorPalette(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.accent = provider.context.getColor(R.color.GrayWarm10);
                this.background = provider.context.getColor(R.color.Azur50);
                provider.context.getColor(R.color.Azur100);
                this.error = provider.context.getColor(R.color.Tarocco100);
                provider.context.getColor(R.color.Tarocco200);
                this.onSurfVar = provider.context.getColor(R.color.Error600);
                this.onSurface = provider.context.getColor(R.color.NeutralWhite);
                this.onPri = provider.context.getColor(R.color.NeutralWhite);
                this.onBack = provider.context.getColor(R.color.GrayWarm900);
                this.surf = provider.context.getColor(R.color.GrayWarm15);
                this.sec = provider.context.getColor(R.color.GrayWarm15);
                this.border = provider.context.getColor(R.color.GrayWarm100);
                this.suc = provider.context.getColor(R.color.NeutralWhite);
                this.focus = provider.context.getColor(R.color.GreenLime100);
                provider.context.getColor(R.color.GreenLime200);
                this.success = provider.context.getColor(R.color.Success500);
                this.warning_light = provider.context.getColor(R.color.Yellow100);
                provider.context.getColor(R.color.Yellow300);
                this.warning = provider.context.getColor(R.color.Yellow600);
                return;
            default:
                this.accent = provider.context.getColor(R.color.GrayNeutral900);
                this.background = provider.context.getColor(R.color.Azur800);
                provider.context.getColor(R.color.Azur900);
                this.error = provider.context.getColor(R.color.Tarocco900);
                provider.context.getColor(R.color.Tarocco950);
                this.onSurfVar = provider.context.getColor(R.color.Tarocco500);
                this.onSurface = provider.context.getColor(R.color.GrayNeutral950);
                this.onPri = provider.context.getColor(R.color.GrayNeutral900);
                this.onBack = provider.context.getColor(R.color.GrayNeutral25);
                this.surf = provider.context.getColor(R.color.GrayNeutral900);
                this.sec = provider.context.getColor(R.color.GrayNeutral800);
                this.border = provider.context.getColor(R.color.GrayNeutral800);
                this.suc = provider.context.getColor(R.color.GrayNeutral15);
                this.focus = provider.context.getColor(R.color.GreenLime900);
                provider.context.getColor(R.color.GreenLime950);
                this.success = provider.context.getColor(R.color.Success500);
                this.warning_light = provider.context.getColor(R.color.Yellow800);
                provider.context.getColor(R.color.Yellow900);
                this.warning = provider.context.getColor(R.color.Yellow600);
                return;
        }
    }

    /**
     * Returns the error field: Tarocco100 for variant 1 and Tarocco900 otherwise. primary() and
     * tint() forward here.
     */
    public final int getPrimary() {
        switch (this.variant) {
            case 0:
                return this.error;
            default:
                return this.error;
        }
    }

    /**
     * Returns onSurfVar, not the error field: Error600 for variant 1 and Tarocco500 otherwise.
     * error() forwards here.
     */
    public final int getError() {
        switch (this.variant) {
            case 0:
                return this.onSurfVar;
            default:
                return this.onSurfVar;
        }
    }

    /**
     * Returns the background field: Azur50 for variant 1 and Azur800 otherwise. secondary(),
     * hinterColor() and accentColor() all resolve here.
     */
    public final int getAccent() {
        switch (this.variant) {
            case 0:
                return this.background;
            default:
                return this.background;
        }
    }

    /**
     * Returns the onSurface field: NeutralWhite for variant 1 and GrayNeutral950 otherwise.
     * getContainerBackground() forwards here.
     */
    public final int getSurface() {
        switch (this.variant) {
            case 0:
                return this.onSurface;
            default:
                return this.onSurface;
        }
    }

    /**
     * Returns onPri: NeutralWhite for variant 1 and GrayNeutral900 otherwise.
     */
    public final int getOnPrimary() {
        switch (this.variant) {
            case 0:
                return this.onPri;
            default:
                return this.onPri;
        }
    }

    /**
     * Returns onBack: GrayWarm900 for variant 1 and GrayNeutral25 otherwise. getText() forwards
     * here.
     */
    public final int getOnBackground() {
        switch (this.variant) {
            case 0:
                return this.onBack;
            default:
                return this.onBack;
        }
    }

    /**
     * Returns border: GrayWarm100 for variant 1 and GrayNeutral800 otherwise.
     */
    public final int getHover() {
        switch (this.variant) {
            case 0:
                return this.border;
            default:
                return this.border;
        }
    }

    /**
     * Returns the accent field: GrayWarm10 for variant 1 and GrayNeutral900 otherwise. The hint
     * and banner backgrounds both resolve here.
     */
    public final int getBackground() {
        switch (this.variant) {
            case 0:
                return this.accent;
            default:
                return this.accent;
        }
    }

    /**
     * Success500 in both sets.
     */
    public final int getSuccess() {
        switch (this.variant) {
            case 0:
                return this.success;
            default:
                return this.success;
        }
    }

    /**
     * Returns surf: GrayWarm15 for variant 1 and GrayNeutral900 otherwise. getNeutral() forwards
     * here.
     */
    public final int getOutline() {
        switch (this.variant) {
            case 0:
                return this.surf;
            default:
                return this.surf;
        }
    }

    /**
     * Returns sec: GrayWarm15 for variant 1 and GrayNeutral800 otherwise. For variant 1 this
     * equals the outline colour.
     */
    public final int getDivider() {
        switch (this.variant) {
            case 0:
                return this.sec;
            default:
                return this.sec;
        }
    }

    /**
     * Returns warning_light, not the warning field (Yellow600): Yellow100 for variant 1 and
     * Yellow800 otherwise.
     */
    public final int getWarning() {
        switch (this.variant) {
            case 0:
                return this.warning_light;
            default:
                return this.warning_light;
        }
    }

    /**
     * Returns suc, not the onSurface field: NeutralWhite for variant 1 and GrayNeutral15
     * otherwise.
     */
    public final int getOnSurface() {
        switch (this.variant) {
            case 0:
                return this.suc;
            default:
                return this.suc;
        }
    }

    /**
     * Short names the notices use for the feedback colours.
     */
    public final int success() {
        return getSuccess();
    }

    public final int error() {
        return getError();
    }

    /**
     * Names the data bindings use for the text on the background (onBackground) and the primary
     * and secondary (accent) colours.
     */
    public final int getText() {
        return getOnBackground();
    }

    public final int primary() {
        return getPrimary();
    }

    public final int secondary() {
        return getAccent();
    }

    /**
     * Backgrounds as the data bindings name them: of containers (the surface), of hints and
     * banners (the background colour), and the neutral outline. hinterColor(), tint() and
     * accentColor() are the colours screens give notices, tinted icons and highlighted text.
     */
    public final int getContainerBackground() {
        return getSurface();
    }

    public final int getHintBackground() {
        return getBackground();
    }

    public final int getBannerBackground() {
        return getBackground();
    }

    public final int getNeutral() {
        return getOutline();
    }

    public final int hinterColor() {
        return getAccent();
    }

    public final int tint() {
        return getPrimary();
    }

    public final int accentColor() {
        return getAccent();
    }
}
