/*
 * Produces a value from source according to kind when invoked. Kinds 0 and 1 both convert value
 * through q5.c_2.a0 and return the boxed float. Any other kind wraps an r1.t_2 and value in a new
 * f10.q_2.
 */
package app.ui;

public final class PxSupplier implements r50.a_2 {
    public final int kind;
    public final Object source;
    public final float value;

    public PxSupplier(Object source, float value, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        float px;
        switch (this.kind) {
            case 0:
                px = ((q5.c_2) this.source).a0(this.value);
                break;
            case 1:
                px = ((q5.c_2) this.source).a0(this.value);
                break;
            default:
                {
                    r1.t_2 state = (r1.t_2) this.source;
                    // Returns before the boxing below, with the last two arguments fixed at 0.
                    return new f10.q_2(state, this.value, 0.0F, 0.0F);
                }
        }
        return Float.valueOf(px);
    }
}
