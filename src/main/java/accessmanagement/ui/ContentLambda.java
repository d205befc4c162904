/*
 * Compose content for AddProfileFragment in two kinds. Kind 0 wraps a kind 1 instance in
 * ProvideAppTheme. Kind 1 passes a create-profile callback (ActionLambda kind 0) and a back
 * callback (ActionLambda kind 1) to AskForProfileCreationScreen. In both kinds, impl.O decides
 * from the flags whether to emit content or to call impl.R instead.
 */
package accessmanagement.ui;

import c50.f0_2;

import app.coroutines2.g_2;
import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

import app.theme.AppThemeKt;

import app.ui12.AppUiUtils;

public final class ContentLambda implements r50.d_2 {
    public final int kind;
    public final AddProfileFragment owner;

    public ContentLambda(AddProfileFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public Object invoke(Object p1, Object p2) {

        n_2 composer = (n_2) p1;
        int flags = ((Integer) p2);
        switch (kind) {
            default: {
                final AddProfileFragment fa = owner;
                s_2 impl = (s_2) composer;
                // impl.O gets flags & 1 and whether the two low bits differ from 2. For example,
                // flags 2 gives O(0, false) and flags 3 gives O(1, true).
                if (impl.O(flags & 1, (flags & 3) != 2)) {
                    // Both callbacks are remembered and recreated when the fragment changes.
                    boolean ownerChanged = impl.h(fa);
                    Object onCreateProfile = impl.L();
                    g_2 empty = m_2.a;
                    if (ownerChanged || onCreateProfile == empty) {
                        onCreateProfile = new ActionLambda(fa, 0);
                        impl.j0(onCreateProfile);
                    }
                    // Each of the two callback slots pairs its own h(fa) call with its own L read.
                    boolean ownerChangedAgain = impl.h(fa);
                    Object onBack = impl.L();
                    if (ownerChangedAgain || onBack == empty) {
                        onBack = new ActionLambda(fa, 1);
                        impl.j0(onBack);
                    }
                    AppUiUtils.AskForProfileCreationScreen((r50.a_2) onCreateProfile, (r50.a_2) onBack, impl, 0);
                } else {
                    impl.R();
                }
                return f0_2.a;
            }
            case 0: {
                s_2 impl = (s_2) composer;
                if (impl.O(flags & 1, (flags & 3) != 2)) {
                    // The inner lambda is kind 1 with the same owner, so the profile screen always
                    // renders inside the app theme.
                    AppThemeKt.ProvideAppTheme(null, l3.e_2.c(-213612483, new ContentLambda(owner, 1), impl), impl, 48);
                } else {
                    impl.R();
                }
                return f0_2.a;
            }
        }
    }
}
