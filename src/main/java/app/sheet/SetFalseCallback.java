/*
 * Takes a Throwable argument. When conditionalSuspender.e() is false, it runs callback and then
 * stores false in holder; otherwise it does nothing.
 */
package app.sheet;

import app.ui.ka_2;

import c50.f0_2;

import app.coroutines2.z0_2;

import kotlin.jvm.functions.Function1;

public final class SetFalseCallback implements Function1 {
    /**
     * Every value of kind, including those outside 0 to 2, leads to the same steps, so kind does
     * not change behavior.
     */
    public final int kind;
    public final ka_2 conditionalSuspender;
    public final r50.a_2 callback;
    public final z0_2 holder;

    public SetFalseCallback(ka_2 conditionalSuspender, r50.a_2 callback, z0_2 holder, int kind) {
        this.kind = kind;
        this.conditionalSuspender = conditionalSuspender;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value) {
        int switchKind = this.kind;
        // A non-Throwable argument fails this cast with a ClassCastException before any branch
        // runs, while null passes.
        Throwable throwable = (Throwable) value;
        switch (switchKind) {
            case 0:
                if (!this.conditionalSuspender.e()) {
                    // callback runs before holder is set to false, so callback sees holder's
                    // previous value if it reads it.
                    callback.invoke();
                    Boolean flag = Boolean.FALSE;
                    holder.setValue(flag);
                }
                return f0_2.a;
            case 1:
                if (!this.conditionalSuspender.e()) {
                    callback.invoke();
                    Boolean flag = Boolean.FALSE;
                    holder.setValue(flag);
                }
                return f0_2.a;
            case 2:
                if (!this.conditionalSuspender.e()) {
                    callback.invoke();
                    Boolean flag = Boolean.FALSE;
                    holder.setValue(flag);
                }
                return f0_2.a;
            default:
                if (!this.conditionalSuspender.e()) {
                    callback.invoke();
                    Boolean flag = Boolean.FALSE;
                    holder.setValue(flag);
                }
                return f0_2.a;
        }
    }
}
