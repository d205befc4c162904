/*
 * Builds LoginFragment's Compose content, picked by variant. Variant 0 calls
 * AppThemeKt.ProvideAppTheme around a nested variant-1 lambda. Variant 1 calls
 * ComposeScreens.AuthRequiredScreen with two AccessManagementBackAction callbacks, of kinds 0 and
 * 1. Each branch runs its body only when composerImpl.O returns true, otherwise calls R, and both
 * return f0_2.a.
 */
package app.login;

import app.theme.AppThemeKt;

import app.ui11.ComposeScreens;

import c50.f0_2;

import app.coroutines2.g_2;
import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

import predicate.util.o_2;
import predicate.util.r_2;

import app.layout2.f_2;

public final class ContentLambda implements r50.d_2 {
    /**
     * 0 selects the theme wrapper and any other value selects the screen body. Both variants share
     * the owner fragment.
     */
    public final int variant;
    public final LoginFragment owner;

    public ContentLambda(LoginFragment loginFragment, int i) {
        this.variant = i;
        this.owner = loginFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        n_2 composer = (n_2) obj;
        int intValue = (Integer) obj2;
        switch (variant) {
            case 0: {
                // Worked values: intValue 2 gives shouldRun false and skipFlag 0, intValue 3 gives
                // true and 1, and intValue 0 gives true and 0.
                boolean shouldRun = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(skipFlag, shouldRun)) {
                    // The nested lambda gets the same owner with variant 1, so the screen body
                    // runs inside the theme.
                    AppThemeKt.ProvideAppTheme(null, l3.e_2.c(629881809, new ContentLambda(this.owner, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            default: {
                boolean shouldRun = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(skipFlag, shouldRun)) {
                    r_2 modifier = f_2.H(o_2.a);
                    LoginFragment loginFragment = this.owner;
                    boolean changed = composerImpl.h(loginFragment);
                    Object remembered = composerImpl.L();
                    g_2 empty = m_2.a;
                    // A new kind-0 action is built and stored with j0 when h(loginFragment) is
                    // true or L returns the m_2.a marker. Otherwise the value from L is reused.
                    if (changed || remembered == empty) {
                        remembered = new AccessManagementBackAction(loginFragment, 0);
                        composerImpl.j0(remembered);
                    }
                    r50.a_2 firstCallback = (r50.a_2) remembered;
                    // The kind-1 action follows the same rebuild rule, checked right after the
                    // first action.
                    boolean changed2 = composerImpl.h(loginFragment);
                    Object remembered2 = composerImpl.L();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new AccessManagementBackAction(loginFragment, 1);
                        composerImpl.j0(remembered2);
                    }
                    ComposeScreens.AuthRequiredScreen(null, modifier, firstCallback, (r50.a_2) remembered2, composerImpl, 0, 1);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
        }
    }
}
