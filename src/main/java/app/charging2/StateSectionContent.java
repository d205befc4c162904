/*
 * Forwards state to CollectionUtils.stateSection with D(1) as flags, acting as a two-argument
 * function. Both switch branches make the identical call, so neither mode nor the unused
 * constructor int changes what happens.
 */
package app.charging2;

import stationdetail.CollectionUtils;

public final class StateSectionContent implements r50.d_2 {
	public final int mode;
	public final c50.l_2 state;

	public StateSectionContent(c50.l_2 state, int unusedFlags, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int mode = this.mode;
		d3.n_2 h = (d3.n_2) obj;
		((Integer) obj2).intValue();
		switch (mode) {
			case 0:
				{
					int iUpdateChangedFlags = d3.t_2.D(1);
					CollectionUtils.stateSection(state, h, iUpdateChangedFlags);
					break;
				}
			default:
				{
					int iUpdateChangedFlags = d3.t_2.D(1);
					CollectionUtils.stateSection(state, h, iUpdateChangedFlags);
					break;
				}
		}
		return c50.f0_2.a;
	}
}
