/*
 * Four-argument function that renders one of two composable screens. Kind chooses the screen, and
 * both stored callbacks are passed to it.
 */
package compose;

import app.storage.BuilderUtils;

import com.bumptech.glide.d_2;

public final class AnimatedComposable implements r50.f_2 {
    public final int kind;
    public final r50.a_2 first;
    public final r50.a_2 second;

    public AnimatedComposable(r50.a_2 function0, r50.a_2 function02, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
    }

    @Override // r50.f_2
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i2 = this.kind;
        q1.d0_2 animatedScope = (q1.d0_2) obj;
        d8.k_2 backStackEntry = (d8.k_2) obj2;
        d3.n_2 composer = (d3.n_2) obj3;
        Integer integer = (Integer) obj4;
        switch (i2) {
            case 0:
                // Checks the scope and back-stack entry for null before rendering, then passes the
                // composer on with a final argument of 0.
                BuilderUtils.checkNotNullParams(integer, animatedScope, "$this$composableWithAnimation", backStackEntry, "it");
                d_2.h(null, this.first, this.second, composer, 0);
                break;
            default:
                BuilderUtils.checkNotNullParams(integer, animatedScope, "$this$composableWithAnimation", backStackEntry, "it");
                // Any kind other than 0 calls CreditCardEntryRoute.show with the same callbacks
                // and composer.
                CreditCardEntryRoute.show(null, this.first, this.second, composer, 0);
                break;
        }
        return c50.f0_2.a;
    }
}
