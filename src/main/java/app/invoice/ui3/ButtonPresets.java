/*
 * Factory methods that each build a new ButtonConfig from a variant, a size option and fixed
 * arguments. Every preset passes true, false and null in the same middle positions. They differ
 * only in variant, size option and the final int.
 */
package app.invoice.ui3;

import com.bravara.ev.R;

public final class ButtonPresets {
    public static ButtonConfig primaryCircleConfig() {
        // Uses the same dimension resource for width and height. Its final value of 48 sits
        // between the 40 of the tertiary presets and the 56 of the other primary and secondary
        // ones.
        return new ButtonConfig(ButtonVariant.PRIMARY, new FixedButtonSize(R.dimen.circle_app_button_size, R.dimen.circle_app_button_size), true, false, null, 48);
    }

    public static ButtonConfig tertiaryAutoConfig() {
        // The three tertiary presets share 40 as the final value and differ only in size option:
        // auto, fill-width or wrap-content.
        return new ButtonConfig(ButtonVariant.TERTIARY, new AutoButtonSize(), true, false, null, 40);
    }

    public static ButtonConfig tertiaryWideConfig() {
        return new ButtonConfig(ButtonVariant.TERTIARY, new FillWidthButtonSize(), true, false, null, 40);
    }

    public static ButtonConfig tertiaryWrapConfig() {
        return new ButtonConfig(ButtonVariant.TERTIARY, new WrapContentButtonSize(), true, false, null, 40);
    }

    public static ButtonConfig primaryWideConfig() {
        return new ButtonConfig(ButtonVariant.PRIMARY, new FillWidthButtonSize(), true, false, null, 56);
    }

    public static ButtonConfig primaryWrapConfig() {
        return new ButtonConfig(ButtonVariant.PRIMARY, new WrapContentButtonSize(), true, false, null, 56);
    }

    public static ButtonConfig primaryAutoConfig() {
        return new ButtonConfig(ButtonVariant.PRIMARY, new AutoButtonSize(), true, false, null, 56);
    }

    public static ButtonConfig secondaryWideConfig() {
        // Only secondary preset; it matches primaryWideConfig except for the variant.
        return new ButtonConfig(ButtonVariant.SECONDARY, new FillWidthButtonSize(), true, false, null, 56);
    }
}
