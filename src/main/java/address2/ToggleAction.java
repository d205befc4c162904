/*
 * Click handler that updates two holders when invoked: it calls b(true) on the state cast to o_2
 * and sets expanded to a Boolean chosen by the variant. Variants 0 and 2 call b first and then set
 * expanded to TRUE. Variants 1, 3 and 4 set expanded to FALSE before calling b. Any other variant
 * sets TRUE and then calls b. It returns f0_2.a.
 */
package address2;

import c50.f0_2;

import app.coroutines2.z0_2;

import x3.l_2;
import x3.o_2;

public final class ToggleAction implements r50.a_2 {
    public final int variant;
    public final l_2 state;
    public final z0_2 expanded;

    public ToggleAction(l_2 state, z0_2 expanded, int variant) {
        this.variant = variant;
        this.state = state;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((o_2) this.state).b(true);
                this.expanded.setValue(Boolean.TRUE);
                break;
            case 1:
                this.expanded.setValue(Boolean.FALSE);
                ((o_2) this.state).b(true);
                break;
            case 2:
                ((o_2) this.state).b(true);
                this.expanded.setValue(Boolean.TRUE);
                break;
            case 3:
                this.expanded.setValue(Boolean.FALSE);
                ((o_2) this.state).b(true);
                break;
            case 4:
                this.expanded.setValue(Boolean.FALSE);
                ((o_2) this.state).b(true);
                break;
            // AddressFieldLambda uses variant 5, which lands here.
            default:
                this.expanded.setValue(Boolean.TRUE);
                ((o_2) this.state).b(true);
                break;
        }
        return f0_2.a;
    }
}
