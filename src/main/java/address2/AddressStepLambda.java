/*
 * Routes one two-argument invoke to a placeholder or content function chosen by a fixed variant
 * number. Variant 0 goes to the house-number placeholder of AddressPlaceholders. Variants 1 to 6
 * go to InputPlaceholderContent functions for salutation, chevron, first name, last name, birthday
 * and phone. Every other value goes to the email content.
 */
package address2;

import app.ui.form.InputPlaceholderContent;

import app.coroutines2.n_2;

public final class AddressStepLambda implements r50.d_2 {
    public final int variant;

    public AddressStepLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        n_2 composerArg = (n_2) composer;
        int intValue = (Integer) changed;
        switch (variant) {
            case 0:
                return AddressPlaceholders.houseNumberPlaceholder(composerArg, intValue);
            case 1:
                return InputPlaceholderContent.salutationContent(composerArg, intValue);
            case 2:
                return InputPlaceholderContent.dropdownChevronContent(composerArg, intValue);
            case 3:
                return InputPlaceholderContent.firstNameContent(composerArg, intValue);
            case 4:
                return InputPlaceholderContent.lastNameContent(composerArg, intValue);
            case 5:
                return InputPlaceholderContent.birthdayContent(composerArg, intValue);
            case 6:
                return InputPlaceholderContent.phoneContent(composerArg, intValue);
            // Any variant above 6, or a negative one, ends here and draws the email content.
            default:
                return InputPlaceholderContent.emailContent(composerArg, intValue);
        }
    }
}
