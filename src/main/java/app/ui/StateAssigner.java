/*
 * A callback that copies its three stored values into fields f, g and d of the target and returns
 * c50.f0_2.a. Both variants perform identical assignments.
 */
package app.ui;

public final class StateAssigner implements r50.a_2 {
    public final int variant;
    public final a3.ka_2 target;
    public final r1.c1_2 firstValue;
    public final r1.c1_2 secondValue;
    public final r1.c1_2 thirdValue;

    public StateAssigner(a3.ka_2 target, r1.c1_2 firstValue, r1.c1_2 secondValue, r1.c1_2 thirdValue, int variant) {
        this.variant = variant;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                a3.ka_2 receiver = this.target;
                // Writes happen in order f, g, d with no null checks, so null stored values are
                // written as is. A null target throws NullPointerException before any field is
                // set.
                receiver.f = this.firstValue;
                receiver.g = this.secondValue;
                receiver.d = this.thirdValue;
                return c50.f0_2.a;
            }
            default: {
                a3.ka_2 receiver = this.target;
                receiver.f = this.firstValue;
                receiver.g = this.secondValue;
                receiver.d = this.thirdValue;
                return c50.f0_2.a;
            }
        }
    }
}
