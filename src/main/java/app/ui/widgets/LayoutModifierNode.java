/*
 * Keeps a layout state pointing at this node while it is attached and supplies bounds through
 * config. H0 and I0 set the state's c and b on attach and detach. H asks config for bounds, and y
 * returns d() of whatever H produced.
 */
package app.ui.widgets;

import app.ui.be_2;

import app.coroutines2.f0_2;
import app.coroutines2.t_2;

import app.dispatch6.c0_2;

import kotlinx.coroutines.Job;

import q4.w_2;

import app.textselection.handles.n0_2;

public final class LayoutModifierNode extends s4.k_2 implements s4.i_2, p2.e_2 {
    public Job job;
    public mj.b_2 layoutState;
    public be_2 constraints;
    public n0_2 params;
    public c0_2 config;
    public final f0_2 lazyInfo;
    public y3.b_2 cachedOffset;

    public LayoutModifierNode(mj.b_2 layoutState, be_2 constraints, n0_2 params, c0_2 config) {
        this.layoutState = layoutState;
        this.constraints = constraints;
        this.params = params;
        this.config = config;
        this.lazyInfo = t_2.k(new j7.d_2(this, 28));
        this.cachedOffset = y3.b_2.e;
    }

    @Override
    public final y3.b_2 H(w_2 coordinates) {
        // When X is false, or when config returns null, H returns the last bounds config gave,
        // which starts as y3.b_2.e.
        if (!this.X) {
            return this.cachedOffset;
        }
        y3.b_2 bounds = (y3.b_2) this.config.invoke(coordinates);
        if (bounds == null) {
            return this.cachedOffset;
        }
        this.cachedOffset = bounds;
        return bounds;
    }

    @Override
    public final void H0() {
        mj.b_2 state = this.layoutState;
        state.c = AttachState.Attached;
        state.b = this;
    }

    @Override
    public final void I0() {
        mj.b_2 state = this.layoutState;
        state.c = AttachState.Detached;
        state.b = null;
    }

    @Override
    public final l2.c_2 S() {
        // lazyInfo is computed from the j7.d_2 initializer on first read and reused after that.
        return (l2.c_2) this.lazyInfo.getValue();
    }

    @Override
    public final long y(w_2 coordinates) {
        return H(coordinates).d();
    }
}
