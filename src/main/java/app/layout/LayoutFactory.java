/*
 * Builds a state object on demand: invoke() casts the held source to the type that kind selects
 * and builds one state object from its fields. Kinds 0 to 5 each expect a specific source type,
 * and any other kind falls to the default branch, which expects a w10.j. If the kind and the
 * source don't agree, the cast throws ClassCastException when invoke runs, not when the factory is
 * constructed.
 */
package app.layout;

import d50.u_2;
import d50.v_2;

import app.telemetry.state.d0_2;
import app.telemetry.state.l0_2;
import app.telemetry.state.o0_2;
import app.telemetry.state.q0_2;
import app.telemetry.state.s0_2;

import app.embedded.b2_2;
import app.embedded.h0_2;
import app.embedded.i0_2;
import app.embedded.l3_2;
import app.embedded.r1_2;
import app.embedded.s1_2;
import app.embedded.w1_2;
import app.embedded.y_2;

public final class LayoutFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final l3_2 source;

    public LayoutFactory(l3_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Example: kind 2 with a w1_2 source returns new q0_2(source.a(), null, true), while kind
        // 7 reaches the default branch.
        switch (this.kind) {
            case 0: {
                i0_2 buttonInfo = (h0_2) this.source;
                String identifier = buttonInfo.a.a();
                String value = buttonInfo.b;
                u_2 emptyCollection = u_2.a;
                t10.b_2 stateFlag = t10.b_2.c;
                // Cases 0 and 1 build l0_2 with the same argument layout and differ only in the
                // second argument. Here it is the shared constant t10.b_2.c, and in case 1 it is a
                // t10.c_2 wrapping the source's g field.
                return new l0_2(identifier, stateFlag, value, buttonInfo.e, null, null, false, false, false, emptyCollection, 1008);
            }
            case 1: {
                r1_2 toggleSource = (r1_2) this.source;
                String identifier = toggleSource.a.a();
                t10.c_2 npsState = new t10.c_2(toggleSource.g);
                String value = toggleSource.b;
                u_2 emptyCollection = u_2.a;
                return new l0_2(identifier, npsState, value, toggleSource.e, null, null, false, false, false, emptyCollection, 1008);
            }
            case 2:
                return new q0_2(((w1_2) this.source).a(), null, true);
            case 3:
                return new s0_2(((b2_2) this.source).a(), null, true);
            case 4: {
                y_2 chargingStatus = (y_2) this.source;
                return new t10.i0_2(chargingStatus.a.a(), chargingStatus.d, chargingStatus.e, v_2.a, true);
            }
            case 5: {
                s1_2 clickableTarget = (s1_2) this.source;
                return new o0_2(clickableTarget.a.a(), 0, 0, false, null, null, 0, false, false, clickableTarget.c, false, 7166);
            }
            default:
                return new d0_2(((w10.j) this.source).b.a);
        }
    }
}
