/*
 * Builds every colour group of one theme at once from a ThemeProvider and an int variant, then
 * hands the groups out through getters and many alias methods that data bindings and screens call.
 * The variant decides which number each group's constructor receives: 1 builds one set of groups,
 * and any other value builds the default set. Each group is created once and stored in a final
 * field, and every accessor returns that same instance. Because the groups resolve their colours
 * in their own constructors, showing another variant takes a new ThemeColors.
 */
package app.session2;

import com.bravara.ev.R;

import theme.IconColors;
import theme.TextColors;

public final class ThemeColors {
    public final ComponentColors cardColors;
    /**
     * toastColors and inputColors are separate SurfaceColors instances built with different
     * variants, so toasts and inputs don't share surface colours.
     */
    public final SurfaceColors toastColors;
    public final ColorPalette paletteColors;
    public final IconColors iconColors;
    public final SurfaceColors inputColors;
    public final ColorGradientParser dialogColors;
    public final int variant;
    /**
     * tabColors is the only DividerColors instance, so every tab, divider and list accessor
     * returns this one object.
     */
    public final DividerColors tabColors;
    public final ButtonColors buttonColors;
    public final ColorGradientParser sheetColors;
    public final TextColors textColors;

    /**
     * Numbers passed to each group, traced. For variant 1: buttons 1, icons 2, text 1, tabs 2,
     * inputs 3, palette 1, cards 1, dialog 4, sheet 5, toasts 2. For any other value: buttons 0,
     * icons 1, text 0, tabs 1, inputs 1, palette 0, cards 0, dialog 1, sheet 2, toasts 0. The
     * numbering is per class, so check the receiving class's constructor before changing one.
     * Every final field must be set in both branches.
     */
    public ThemeColors(ThemeProvider provider, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.buttonColors = new ButtonColors(provider, 1);
                this.iconColors = new IconColors(provider, 2);
                this.textColors = new TextColors(provider, 1);
                this.tabColors = new DividerColors(provider, 2);
                this.inputColors = new SurfaceColors(provider, 3);
                provider.context.getColor(R.color.NeutralWhite);
                provider.context.getColor(R.color.NeutralBlack);
                this.paletteColors = new ColorPalette(provider, 1);
                this.cardColors = new ComponentColors(provider, 1);
                this.dialogColors = new ColorGradientParser(provider, 4);
                this.sheetColors = new ColorGradientParser(provider, 5);
                this.toastColors = new SurfaceColors(provider, 2);
                provider.context.getColor(R.color.BrandAccent);
                provider.context.getColor(R.color.NeutralWhite);
                return;
            default:
                this.buttonColors = new ButtonColors(provider, 0);
                this.iconColors = new IconColors(provider, 1);
                this.textColors = new TextColors(provider, 0);
                this.tabColors = new DividerColors(provider, 1);
                this.inputColors = new SurfaceColors(provider, 1);
                provider.context.getColor(R.color.NeutralBlack);
                provider.context.getColor(R.color.NeutralWhite);
                this.paletteColors = new ColorPalette(provider, 0);
                this.cardColors = new ComponentColors(provider, 0);
                this.dialogColors = new ColorGradientParser(provider, 1);
                this.sheetColors = new ColorGradientParser(provider, 2);
                this.toastColors = new SurfaceColors(provider, 0);
                provider.context.getColor(R.color.BrandAccent);
                provider.context.getColor(R.color.NeutralWhite);
                return;
        }
    }

    /**
     * Returns the single ColorPalette in both branches. palette(), getPalette(), getBackground(),
     * getColorPalette(), feedback(), backgroundColors(), getBackgroundColors() and colors() all
     * return this same object.
     */
    public final ColorPalette getPaletteColors() {
        switch (this.variant) {
            case 0:
                return this.paletteColors;
            default:
                return this.paletteColors;
        }
    }

    public final DividerColors getTabColors() {
        switch (this.variant) {
            case 0:
                return this.tabColors;
            default:
                return this.tabColors;
        }
    }

    public final ComponentColors getCardColors() {
        switch (this.variant) {
            case 0:
                return this.cardColors;
            default:
                return this.cardColors;
        }
    }

    /**
     * icons(), getIcon() and getTopBar() return this same instance, so the top bar can't be given
     * separate icon colours without a new field.
     */
    public final IconColors getIconColors() {
        switch (this.variant) {
            case 0:
                return this.iconColors;
            default:
                return this.iconColors;
        }
    }

    public final ColorGradientParser getSheetColors() {
        switch (this.variant) {
            case 0:
                return this.sheetColors;
            default:
                return this.sheetColors;
        }
    }

    public final SurfaceColors getToastColors() {
        switch (this.variant) {
            case 0:
                return this.toastColors;
            default:
                return this.toastColors;
        }
    }

    /**
     * Returns the input set (SurfaceColors variant 3 or 1), never the toast set. surface(),
     * getSurfaceColors(), surfaceColors() and neutral() return it as well.
     */
    public final SurfaceColors getInputColors() {
        switch (this.variant) {
            case 0:
                return this.inputColors;
            default:
                return this.inputColors;
        }
    }

    /**
     * buttons() and getRippleColors() return this same ButtonColors.
     */
    public final ButtonColors getButtonColors() {
        switch (this.variant) {
            case 0:
                return this.buttonColors;
            default:
                return this.buttonColors;
        }
    }

    /**
     * Short names the data bindings use. surface() and getSurfaceColors() are the input surface
     * colours (search bars, fields, the surface views sit on).
     */
    public final ButtonColors buttons() {
        return getButtonColors();
    }

    public final SurfaceColors surface() {
        return getInputColors();
    }

    public final SurfaceColors getSurfaceColors() {
        return getInputColors();
    }

    public final ColorPalette getColorPalette() {
        return getPaletteColors();
    }

    /**
     * Names the data bindings and Compose screens read the colour groups by. The text group:
     * text(), textColors(), getTextColors() (Kotlin: text). The icon group: icons(), getIcon()
     * (Kotlin: icon, topBar for the icons of the top bar). The divider group (tab separators and
     * list dividers): dividerColors(), getDividerColors(), getDivider(). The screen palette:
     * palette(), getPalette(), getBackground() (its background, surface and divider colours). The
     * card colours: getComponentColors(). The input surface colours: surfaceColors().
     */
    public final TextColors getTextColors() {
        // Unlike the other group getters, the four text accessors read the field directly with no
        // variant switch. They return the same TextColors instance either way.
        return this.textColors;
    }

    public final TextColors text() {
        return this.textColors;
    }

    public final TextColors textColors() {
        return this.textColors;
    }

    public final TextColors getText() {
        return this.textColors;
    }

    public final IconColors icons() {
        return getIconColors();
    }

    public final IconColors getIcon() {
        return getIconColors();
    }

    public final IconColors getTopBar() {
        return getIconColors();
    }

    public final DividerColors getDividerColors() {
        return getTabColors();
    }

    public final DividerColors dividerColors() {
        return getTabColors();
    }

    public final DividerColors getDivider() {
        return getTabColors();
    }

    public final ColorPalette palette() {
        return getPaletteColors();
    }

    public final ColorPalette getPalette() {
        return getPaletteColors();
    }

    /**
     * Returns the palette object, not a colour. Its own getBackground() gives GrayWarm10 for
     * variant 1 or GrayNeutral900 otherwise.
     */
    public final ColorPalette getBackground() {
        return getPaletteColors();
    }

    public final ComponentColors getComponentColors() {
        return getCardColors();
    }

    public final SurfaceColors surfaceColors() {
        return getInputColors();
    }

    /**
     * The colour groups of notices (NoticeContent): the feedback colours (success, error) of the
     * palette and the neutral surface colours.
     */
    public final ColorPalette feedback() {
        return getPaletteColors();
    }

    /**
     * Because this is the input surface set, notices share surface colours with input fields:
     * GrayWarm900 for variant 1 and GrayNeutral25 otherwise.
     */
    public final SurfaceColors neutral() {
        return getInputColors();
    }

    /**
     * The divider colours of lists, as FinderScreenBinding2 names them.
     */
    public final DividerColors listColors() {
        // Same tabColors instance as the divider getters, so list and tab dividers always share
        // colours.
        return getTabColors();
    }

    /**
     * The ripple of pressed buttons (the button colours' getRipple()), the background colours
     * (the palette) and the colours of notices, tints and highlights (colors(), the palette).
     */
    public final ButtonColors getRippleColors() {
        // Its getRipple() resolves to the button muted colour: GrayWarm600 for variant 1 and
        // GrayNeutral500 otherwise.
        return getButtonColors();
    }

    public final ColorPalette getBackgroundColors() {
        return getPaletteColors();
    }

    public final ColorPalette backgroundColors() {
        return getPaletteColors();
    }

    public final ColorPalette colors() {
        return getPaletteColors();
    }
}
