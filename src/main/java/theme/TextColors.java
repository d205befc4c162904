package theme;

import com.bravara.ev.R;

import app.session2.ThemeProvider;

/**
 * Text colour ints of one theme variant, resolved once at construction. Variant 1 is the light
 * set (warm greys on the light warm surfaces, titles in the brand colour); any other value is the
 * dark set (neutral greys, titles in light azure).
 */
public final class TextColors {
    public final int primary;
    public final int secondary;
    public final int tertiary;
    public final int disabled;
    public final int inverse;
    public final int title;
    public final int variant;

    public TextColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.primary = provider.context.getColor(R.color.GrayWarm900);
                this.secondary = provider.context.getColor(R.color.GrayWarm600);
                this.tertiary = provider.context.getColor(R.color.GrayWarm500);
                this.disabled = provider.context.getColor(R.color.GrayWarm100);
                this.inverse = provider.context.getColor(R.color.NeutralWhite);
                this.title = provider.context.getColor(R.color.BrandMain);
                return;
            default:
                this.primary = provider.context.getColor(R.color.GrayNeutral15);
                this.secondary = provider.context.getColor(R.color.GrayNeutral200);
                this.tertiary = provider.context.getColor(R.color.GrayNeutral500);
                this.disabled = provider.context.getColor(R.color.GrayNeutral800);
                this.inverse = provider.context.getColor(R.color.GrayNeutral950);
                this.title = provider.context.getColor(R.color.Azur50);
                return;
        }
    }

    public final int getPrimary() {
        return primary;
    }

    public final int getSecondary() {
        return secondary;
    }

    public final int getTertiary() {
        return tertiary;
    }

    public final int getDisabled() {
        return disabled;
    }

    public final int getInverse() {
        return inverse;
    }

    public final int getTitle() {
        return title;
    }

    /**
     * Short names the data bindings use: titles, the body text (primary), descriptions and
     * secondary lines (secondary), and text on buttons (the title colour).
     */
    public final int title() {
        return title;
    }

    public final int primary() {
        return primary;
    }

    public final int secondary() {
        return secondary;
    }

    public final int description() {
        return secondary;
    }

    public final int buttonText() {
        return title;
    }

    /**
     * Text on a success or error notice (the inverse colour) and on a neutral one (primary).
     */
    public final int onFeedback() {
        return inverse;
    }

    public final int onNeutral() {
        return primary;
    }

    /**
     * More names the data bindings use: body text (primary), headings (the title colour) and
     * hints (tertiary).
     */
    public final int getBody() {
        return primary;
    }

    public final int getHeading() {
        return title;
    }

    public final int getHint() {
        return tertiary;
    }

    public final int hint() {
        return tertiary;
    }

    /**
     * Captions (secondary) and text on an accent colour (inverse).
     */
    public final int getCaption() {
        return secondary;
    }

    public final int onAccent() {
        return inverse;
    }
}
