/*
 * Holds two composable bodies in one class, picked by variant. Variant 0 wraps AppTheme around a
 * new instance of variant 1, and any other variant draws the FAQ screen. Both instances share the
 * same activity, whose finish method becomes the screen's close callback. The theme must be
 * applied first so the screen reads its theme locals.
 */
package app.faq;

import app.faq.screen.FaqScreenKt;
import app.theme.AppThemeKt;
import c50.f0_2;
import com.bravara.lib.mobile_ui.faq.FaqActivity;
import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

public final class FaqScreenLambda implements r50.d_2 {
    public final int variant;
    public final FaqActivity activity;

    public FaqScreenLambda(FaqActivity activity, int i) {
        variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 unit = f0_2.a;
        n_2 composer = (n_2) obj;
        int intValue = (Integer) obj2;
        // variant 0 wraps the theme around variant 1, which shows the FAQ screen
        switch (variant) {
            case 0:
                {
                    // The screen composes only when the changed flags do not allow skipping;
                    // otherwise R skips it.
                    boolean z = (intValue & 3) != 2;
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.O(intValue & 1, z)) {
                        AppThemeKt.AppTheme(null, l3.e_2.c(-167410145, new FaqScreenLambda(this.activity, 1), composerImpl), composerImpl, 48);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            default:
                {
                    boolean z = (intValue & 3) != 2;
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.O(intValue & 1, z)) {
                        FaqActivity faqActivity = this.activity;
                        // The finish callback is cached in the composer's slot table. It is
                        // rebuilt only when a different activity arrives or the slot is still
                        // empty (m_2.a), so recompositions hand FaqScreen the same callback
                        // object.
                        boolean activityChanged = composerImpl.h(faqActivity);
                        Object remembered = composerImpl.L();
                        if (activityChanged || remembered == m_2.a) {
                            // This is a function reference bound to this activity's finish().
                            FaqFinishReference finishReference = new FaqFinishReference(0, faqActivity, FaqActivity.class, "finish", "finish()V", 0, 0);
                            composerImpl.j0(finishReference);
                            remembered = finishReference;
                        }
                        FaqScreenKt.FaqScreen(null, (r50.a_2) (y50.f_2) remembered, composerImpl, 0);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
        }
    }
}
