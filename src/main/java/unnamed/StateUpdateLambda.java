/*
 * A zero-argument callback over one z0_2 state, where kind 0 to 28 picks one action. Kinds 0, 16,
 * 18, 20, 26 and 27 store TRUE. Kinds 1, 2, 7, 12, 17, 19, 21, 22, 23, 24 and 25 store FALSE, and
 * kinds 9 and 10 store null. Kinds 3, 11 and 15 flip the Boolean, and the rest read, wrap or
 * invoke the value. Setters return f0_2.a; readers return what they read.
 */
package unnamed;

import c50.f0_2;

import app.merge.b0_2;

import app.coroutines2.z0_2;
import app.coroutines2.z2_2;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

import q4.w_2;

/**
 * Small lambdas over a single mutable state: set, clear, toggle or read it.
 */
public final class StateUpdateLambda implements r50.a_2 {
    public final int kind;
    public final z0_2 state;

    public StateUpdateLambda(z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override public Object invoke() {

        switch (kind) {
            case 13: {
                z2_2 h = state;
                // Yields null only when no state was supplied; otherwise the stored value is cast
                // to List and returned as is.
                return h != null ? (List) h.getValue() : null;
            }
            case 14: {
                Boolean value = (Boolean) state.getValue();
                // getClass throws NullPointerException if the stored Boolean is null, so kind 14
                // never returns null.
                value.getClass();
                return value;
            }
            // Kind 28 matches the default branch: a null value goes through y1.a_2.d to
            // KotlinNothingValueException, so callers get a non-null w_2 or an exception.
            case 28: {
                // getValue() with a null check
                w_2 ch = (w_2) state.getValue();
                if (ch == null) {
                    y1.a_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return ch;
            }
            case 12:
            case 25:
                state.setValue(Boolean.FALSE); return f0_2.a;
            case 10:
            case 9:
                state.setValue(null); return f0_2.a;
            // Unlike kind 28, kind 4 returns the stored w_2 even when it is null.
            case 4: return (w_2) state.getValue();
            case 5: return new b2.i_2((Function1) state.getValue());
            case 6: return new c2.i_2((Function1) state.getValue());
            case 20: state.setValue(Boolean.TRUE); return f0_2.a;
            // Invokes the stored function on every call and casts its result to b0_2; nothing is
            // cached.
            case 8: return ((b0_2) ((r50.a_2) state.getValue()).invoke());
            case 11: case 15: {
                Boolean b = (Boolean) state.getValue();
                // Unboxing throws NullPointerException if the state holds null; otherwise TRUE
                // becomes FALSE and FALSE becomes TRUE.
                state.setValue(Boolean.valueOf(!b.booleanValue()));
                return f0_2.a;
            }

            // Kind 1 (FALSE) and kind 0 (TRUE) serve as the sheet and button callbacks in
            // CheckoutContentLambda.
            case 1:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 0:
                state.setValue(Boolean.TRUE);
                return f0_2.a;
            case 18:
                state.setValue(Boolean.TRUE);
                return f0_2.a;
            case 21:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 19:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 22:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 17:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 2:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 16:
                state.setValue(Boolean.TRUE);
                return f0_2.a;
            case 23:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 3: {
                Boolean cur = (Boolean) state.getValue();
                state.setValue(Boolean.valueOf(!cur.booleanValue()));
                return f0_2.a;
            }
            case 7:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 26:
                state.setValue(Boolean.TRUE);
                return f0_2.a;
            case 24:
                state.setValue(Boolean.FALSE);
                return f0_2.a;
            case 27:
                state.setValue(Boolean.TRUE);
                return f0_2.a;
            default: {
                // getValue() with a null check
                w_2 ch = (w_2) state.getValue();
                if (ch == null) {
                    y1.a_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return ch;
            }
        }

    }
}
