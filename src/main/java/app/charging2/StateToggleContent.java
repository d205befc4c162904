/*
 * Calls CreditCardEntryRoute.stateToggleSection and stateToggle as a two-argument function. Unlike
 * OptionGroupContent, the two-argument constructor sets mode 1 and the one taking an ignored int
 * sets mode 0. Mode 0 calls only stateToggle with D(1). Mode 1 runs stateToggleSection and then
 * stateToggle with flags 0, and does so only when O allows it.
 */
package app.charging2;

import compose.CreditCardEntryRoute;

public final class StateToggleContent implements r50.d_2 {
	public final int mode;
	public final OpeningHours state;
	public final Boolean enabled;

	public StateToggleContent(OpeningHours openingHours, Boolean enabled) {
		this.mode = 1;
		this.state = openingHours;
		this.enabled = enabled;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int mode = this.mode;
		d3.n_2 h = (d3.n_2) obj;
		Integer changed = (Integer) obj2;
		switch (mode) {
			case 0:
				{
					changed.intValue();
					int iUpdateChangedFlags = d3.t_2.D(1);
					CreditCardEntryRoute.stateToggle(this.state, this.enabled, h, iUpdateChangedFlags);
					return c50.f0_2.a;
				}
			default:
				{
					int changedFlags = changed;
					// Only changed values whose low two bits equal 2 pass shouldRender false to O;
					// if O returns false, just R() runs.
					boolean shouldRender = (changedFlags & 3) != 2;
					int skipFlag = changedFlags & 1;
					d3.s_2 composerImpl = (d3.s_2) h;
					if (composerImpl.O(skipFlag, shouldRender)) {
						OpeningHours openingHours = this.state;
						CreditCardEntryRoute.stateToggleSection(openingHours, composerImpl, 0);
						CreditCardEntryRoute.stateToggle(openingHours, this.enabled, composerImpl, 0);
					} else {
						composerImpl.R();
					}
					return c50.f0_2.a;
				}
		}
	}

	public StateToggleContent(OpeningHours openingHours, Boolean enabled, int unusedFlags) {
		this.mode = 0;
		this.state = openingHours;
		this.enabled = enabled;
	}
}
