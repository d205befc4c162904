package app.onboarding2;

import androidx.compose.runtime.Composer;

import app.theme.AppThemeKt;

import app.ui.dialogs.DialogScreens;

import app.coroutines2.g_2;
import app.coroutines2.m_2;
import app.coroutines2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l3.e_2;

/**
 * Composable body chosen by id. Id 0 wraps an id 1 instance in the app theme; any other id draws
 * the personal-data request screen.
 */
public final class ScreenLambda implements Function2 {
    public final PersonalDataFragment $fragment;
    public final int id;

    public ScreenLambda(PersonalDataFragment personalDataFragment, int i) {
        this.id = i;
        this.$fragment = personalDataFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldExecute;
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Low two bits equal to 2 mean nothing changed, so the composer may skip this
                // group; otherwise it must run.
                shouldExecute = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(intValue & 1, shouldExecute)) {
                    AppThemeKt.ProvideAppTheme(null, e_2.c(1775643835, new ScreenLambda(this.$fragment, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                shouldExecute = (intValue2 & 3) != 2;
                s_2 composerImpl2 = (s_2) composer2;
                if (composerImpl2.O(intValue2 & 1, shouldExecute)) {
                    PersonalDataFragment personalDataFragment = this.$fragment;
                    boolean changed = composerImpl2.h(personalDataFragment);
                    Object rememberedValue = composerImpl2.L();
                    g_2 empty = m_2.a;
                    // Rebuild the callback only when the fragment changed since the last
                    // composition or the slot is still empty; otherwise the same instance is
                    // reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new RequirementsNavigation(personalDataFragment, 0);
                        composerImpl2.j0(rememberedValue);
                    }
                    Function0 firstAction = (Function0) rememberedValue;
                    boolean changed2 = composerImpl2.h(personalDataFragment);
                    Object rememberedValue2 = composerImpl2.L();
                    if (changed2 || rememberedValue2 == empty) {
                        // Same remembering rule as above, with id 1 for the second action.
                        rememberedValue2 = new RequirementsNavigation(personalDataFragment, 1);
                        composerImpl2.j0(rememberedValue2);
                    }
                    DialogScreens.AskForUserDataScreen(null, firstAction, (Function0) rememberedValue2, composerImpl2, 0);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
