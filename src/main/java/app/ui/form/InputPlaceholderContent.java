/*
 * Holds seven ComposableLambda fields named after a personal data form's inputs and a dropdown
 * chevron, plus matching content methods. Each public content method forwards to a private method.
 * That method reads bits of the changed flags and asks the ComposerImpl, through shouldExecute,
 * whether to draw; otherwise it calls skipToGroupEnd. Six private methods draw one placeholder
 * string through TextComposables.text. The chevron method draws a 24-sized icon tinted from the
 * theme. All of them return Unit.INSTANCE.
 */
package app.ui.form;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

import app.ui.PainterComposables;
import app.ui.TextComposables;

import address2.AddressStepLambda;

import app.layout2.SizeKt;

import app.session2.ComponentColors;
import app.session2.ThemeColors;

import app.theme.AppThemeKt;

import app.ui.dialogs.DialogScreens;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import com.bravara.ev.R;

import graphics.FilterState;

import composition.ComposableLambda;

import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import utils.ViewUtils;

public abstract class InputPlaceholderContent {
    /**
     * Each field is assigned once in the static initializer below and never reassigned.
     */
    public static final ComposableLambda salutation;
    public static final ComposableLambda dropdownChevron;
    public static final ComposableLambda firstName;
    public static final ComposableLambda lastName;
    public static final ComposableLambda birthday;
    public static final ComposableLambda phone;
    public static final ComposableLambda email;

    // Composable lambdas for the personal data form's placeholders and the dropdown icon.
    static {
        // Each lambda wraps an AddressStepLambda with its own index, from 1 for salutation up to 7
        // for email, under a distinct integer key. The third argument is false for all seven.
        AddressStepLambda salutationStep = new AddressStepLambda(1);
        salutation = new ComposableLambda(1591355872, salutationStep, false);
        AddressStepLambda dropdownChevronStep = new AddressStepLambda(2);
        dropdownChevron = new ComposableLambda(-1870680863, dropdownChevronStep, false);
        AddressStepLambda firstNameStep = new AddressStepLambda(3);
        firstName = new ComposableLambda(768518807, firstNameStep, false);
        AddressStepLambda lastNameStep = new AddressStepLambda(4);
        lastName = new ComposableLambda(-55292008, lastNameStep, false);
        AddressStepLambda birthdayStep = new AddressStepLambda(5);
        birthday = new ComposableLambda(-879102823, birthdayStep, false);
        AddressStepLambda phoneStep = new AddressStepLambda(6);
        phone = new ComposableLambda(-1702913638, phoneStep, false);
        AddressStepLambda emailStep = new AddressStepLambda(7);
        email = new ComposableLambda(1024758459, emailStep, false);
    }

    /**
     * The public methods add no logic. Each passes its composer and changed flags unchanged to the
     * private method of the same name with a Lambda suffix.
     */
    public static Unit emailContent(Composer composer, int changed) {
        return emailContentLambda(composer, changed);
    }

    public static Unit birthdayContent(Composer composer, int changed) {
        return birthdayContentLambda(composer, changed);
    }

    public static Unit phoneContent(Composer composer, int changed) {
        return phoneContentLambda(composer, changed);
    }

    public static Unit firstNameContent(Composer composer, int changed) {
        return firstNameContentLambda(composer, changed);
    }

    public static Unit dropdownChevronContent(Composer composer, int changed) {
        return dropdownChevronContentLambda(composer, changed);
    }

    public static Unit lastNameContent(Composer composer, int changed) {
        return lastNameContentLambda(composer, changed);
    }

    public static Unit salutationContent(Composer composer, int changed) {
        return salutationContentLambda(composer, changed);
    }

    private static final Unit emailContentLambda(Composer composer, int changed) {
        // The flag is false only when the two low bits of changed are exactly binary 10. Changed 6
        // gives 6 & 3 = 2, so false, while changed 3 gives 3, so true.
        boolean skip = (changed & 3) != 2;
        // Only the lowest bit of changed is passed as the first argument of shouldExecute: changed
        // 6 gives 0 and changed 3 gives 1.
        int group = changed & 1;
        // The caller's Composer must be a ComposerImpl, or the cast throws before anything is
        // drawn.
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            // The placeholder string is resolved through the composer. Every other argument is
            // null, zero or false, with impl as the composer and a fixed mask last.
            TextComposables.text(DialogScreens.getStringResource(impl, R.string.user_data_personal_input_email_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        } else {
            // When shouldExecute returns false, skipToGroupEnd runs instead and no text is drawn
            // on that pass.
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flag handling as the email method, with the salutation placeholder string.
     */
    private static final Unit salutationContentLambda(Composer composer, int changed) {
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            TextComposables.text(DialogScreens.getStringResource(impl, R.string.user_data_personal_input_salutation_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern, showing the first name placeholder.
     */
    private static final Unit firstNameContentLambda(Composer composer, int changed) {
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            TextComposables.text(DialogScreens.getStringResource(impl, R.string.user_data_personal_input_first_name_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern, but the string comes from the registration contact phone number resource
     * rather than the personal input group.
     */
    private static final Unit phoneContentLambda(Composer composer, int changed) {
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            TextComposables.text(DialogScreens.getStringResource(impl, R.string.registration_contact_phone_number_input_placeholder), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the chevron icon instead of text, with the same flag checks and skip branch.
     */
    private static final Unit dropdownChevronContentLambda(Composer composer, int changed) {
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            Modifier2 sizeModifier = SizeKt.size(ModifierCompanion.INSTANCE, 24);
            FilterState icon = PainterResources_androidKt.painterResource(R.drawable.ic24_chevron_down, impl, 0);
            // The chain below copes both with a missing ThemeColors and with missing card colours.
            ThemeColors themeColors = (ThemeColors) impl.consume(AppThemeKt.DimensionsLocal);
            ComponentColors componentColors;
            Integer integer;
            // With no ThemeColors provided, integer stays null and ViewUtils.toColor receives
            // null; otherwise it receives the card background.
            if (themeColors != null && (componentColors = themeColors.getCardColors()) != null) {
                integer = componentColors.getBackground();
            } else {
                integer = null;
            }
            // Null is the second argument, and FilterState.$stable is OR-ed into the fixed flag
            // bits.
            PainterComposables.drawPainter(icon, null, sizeModifier, ViewUtils.toColor(integer), impl, FilterState.$stable | 0x1b0, 0);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern with the last name placeholder string.
     */
    private static final Unit lastNameContentLambda(Composer composer, int changed) {
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            TextComposables.text(DialogScreens.getStringResource(impl, R.string.user_data_personal_input_last_name_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern with the birthday placeholder string.
     */
    private static final Unit birthdayContentLambda(Composer composer, int changed) {
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(group, skip)) {
            TextComposables.text(DialogScreens.getStringResource(impl, R.string.user_data_personal_input_birthday_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
