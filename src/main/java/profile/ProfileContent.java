/*
 * Two-mode composable lambda for the profile screen when no profile exists. Mode 0 wraps a mode 1
 * instance of this class, built through l3.e_2.c, inside ProvideAppTheme. Mode 1 reads the view
 * model's title, builds or reuses three no-argument callbacks bound to that view model, and passes
 * all four to noProfileOverview. Each callback comes from L() and is rebuilt only when
 * h(viewModel) is true or L() returned m_2.a.
 */
package profile;

import app.ui.dispatch.ActionFunctionReference;

import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.theme.AppThemeKt;

public final class ProfileContent implements Function2 {
    /**
     * 0 selects the themed wrapper; any other value selects the overview body.
     */
    public final int mode;
    public final ProfileViewModel viewModel;

    public ProfileContent(ProfileViewModel viewModel, int dispatchId) {
        this.mode = dispatchId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                d3.n_2 composer = (d3.n_2) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean changedInstance1 = true;
                // The flag is false only when the low two bits equal 2, for example 2 or 6; 0, 1
                // and 3 give true.
                if ((intValue & 3) == 2) {
                    changedInstance1 = false;
                }
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(intValue & 1, changedInstance1)) {
                    // The wrapped lambda reuses this.viewModel, so both modes drive the same view
                    // model.
                    AppThemeKt.ProvideAppTheme(null, l3.e_2.c(630781807, new ProfileContent(this.viewModel, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                d3.n_2 $composer2 = (d3.n_2) obj;
                int $changed2 = ((Integer) obj2).intValue();
                d3.s_2 composer = (d3.s_2) $composer2;
                // Same test as mode 0, written inline: bit 0 is passed first, then whether the low
                // two bits differ from 2.
                if (composer.O($changed2 & 1, ($changed2 & 3) != 2)) {
                    ProfileViewModel viewModel = this.viewModel;
                    String title = viewModel.title;
                    boolean changedInstance2 = composer.h(viewModel);
                    Object rememberedValue = composer.L();
                    d3.g_2 empty = d3.m_2.a;
                    // A new reference to onAddFirstProfile is made and passed to j0 when
                    // h(viewModel) is true or L() returned m_2.a; otherwise the value from L() is
                    // reused.
                    if (changedInstance2 || rememberedValue == empty) {
                        ActionFunctionReference value = new ActionFunctionReference(0, viewModel, ProfileViewModel.class, "onAddFirstProfile", "onAddFirstProfile()V", 0, 13);
                        composer.j0(value);
                        rememberedValue = value;
                    }
                    Function0 rememberedValue2 = (Function0) (KFunction) rememberedValue;
                    boolean changedInstance3 = composer.h(viewModel);
                    Object rememberedValue3 = composer.L();
                    // Same read-or-build step for onAccessCodeClicked, using the value from its
                    // own L() call.
                    if (changedInstance3 || rememberedValue3 == empty) {
                        ActionFunctionReference value2 = new ActionFunctionReference(0, viewModel, ProfileViewModel.class, "onAccessCodeClicked", "onAccessCodeClicked()V", 0, 14);
                        composer.j0(value2);
                        rememberedValue3 = value2;
                    }
                    Function0 rememberedValue4 = (Function0) (KFunction) rememberedValue3;
                    boolean changedInstance4 = composer.h(viewModel);
                    Object rememberedValue5 = composer.L();
                    // Same step again, for onLoginDataClicked.
                    if (changedInstance4 || rememberedValue5 == empty) {
                        ActionFunctionReference value3 = new ActionFunctionReference(0, viewModel, ProfileViewModel.class, "onLoginDataClicked", "onLoginDataClicked()V", 0, 15);
                        composer.j0(value3);
                        rememberedValue5 = value3;
                    }
                    // The callbacks go in the order add first profile, access code, login data;
                    // the null argument and the trailing 0 are passed as they are.
                    ComposeUtilsKt.noProfileOverview(title, rememberedValue2, rememberedValue4, (Function0) (KFunction) rememberedValue5, null, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
