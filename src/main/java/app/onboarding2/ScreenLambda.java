/*
 * Composable content for PersonalDataFragment, chosen by id. Id 0 wraps a remembered ScreenLambda
 * with id 1 in ProvideAppTheme. Any other id builds AskForUserDataScreen with two remembered
 * RequirementsNavigation callbacks bound to the fragment. Both branches skip their group when the
 * low two bits of the change flags equal 2 and the composer is skipping.
 */
package app.onboarding2;

import androidx.compose.runtime.Composer;

import app.theme.AppThemeKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScreenLambda implements Function2 {
    public final PersonalDataFragment fragment;
    public final int id;

    /**
     * The id only picks a branch in invoke: 0 means the themed wrapper, and every other value
     * means the screen itself.
     */
    public ScreenLambda(PersonalDataFragment personalDataFragment, int id) {
        this.id = id;
        this.fragment = personalDataFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldExecute;
        switch (this.id) {
            case 0: {
                Composer composerImpl = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits decide skipping. For example, flags 6 give 6 & 3 = 2, so the
                // body may be skipped if the composer is skipping, while flags 3 give 3, so the
                // body always runs.
                shouldExecute = (intValue & 3) != 2;
                if (shouldExecute || !composerImpl.getSkipping()) {
                    // The inner lambda is remembered and carries id 1, so inside the theme invoke
                    // takes the default branch.
                    AppThemeKt.ProvideAppTheme(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1775643835, true, new ScreenLambda(this.fragment, 1), composerImpl, 54), composerImpl, 48, 1);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerImpl2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                shouldExecute = (intValue2 & 3) != 2;
                if (shouldExecute || !composerImpl2.getSkipping()) {
                    PersonalDataFragment personalDataFragment = this.fragment;
                    // The callback is rebuilt only when the fragment differs from the last
                    // composition or the slot is still empty. Otherwise the same instance is
                    // reused across recompositions.
                    boolean changed = composerImpl2.changed(personalDataFragment);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new RequirementsNavigation(personalDataFragment, 0);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    Function0 firstAction = (Function0) rememberedValue;
                    // This second remembered read must stay after the first. Each rememberedValue
                    // call takes the next slot, so swapping them would mix up the two callbacks.
                    boolean changed2 = composerImpl2.changed(personalDataFragment);
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new RequirementsNavigation(personalDataFragment, 1);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    AskForUserDataScreenKt.AskForUserDataScreen(null, firstAction, (Function0) rememberedValue2, composerImpl2, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
