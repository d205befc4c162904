/*
 * Calls CollectionUtils.openingHours and openingHoursSummary as a two-argument function, with mode
 * fixed by the constructor used: 0 for the two-argument one and 1 for the one taking an ignored
 * int. Mode 0 draws both pieces in that order, and mode 1 draws only the summary.
 */
package app.charging2;

import stationdetail.CollectionUtils;

public final class OptionGroupContent implements r50.d_2 {
	public final int mode;
	public final OpeningHoursV2 options;
	public final Boolean enabled;

	public OptionGroupContent(OpeningHoursV2 openingHoursV2, Boolean enabled) {
		this.mode = 0;
		this.options = openingHoursV2;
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
					int changedFlags = changed;
					// Example: changed 2 gives shouldRender false and skipFlag 0, while changed 3
					// gives true and 1; when O returns false, R() runs instead of the two
					// CollectionUtils calls.
					boolean shouldRender = (changedFlags & 3) != 2;
					int skipFlag = changedFlags & 1;
					d3.s_2 composerImpl = (d3.s_2) h;
					if (composerImpl.O(skipFlag, shouldRender)) {
						OpeningHoursV2 optionV2 = this.options;
						CollectionUtils.openingHours(optionV2, composerImpl, 0);
						CollectionUtils.openingHoursSummary(optionV2, enabled, composerImpl, 0);
					} else {
						composerImpl.R();
					}
					return c50.f0_2.a;
				}
			default:
				{
					changed.intValue();
					// The incoming Integer is unboxed but not used, so D always receives 1 here.
					int iUpdateChangedFlags = d3.t_2.D(1);
					CollectionUtils.openingHoursSummary(options, this.enabled, h, iUpdateChangedFlags);
					return c50.f0_2.a;
				}
		}
	}

	public OptionGroupContent(OpeningHoursV2 openingHoursV2, Boolean enabled, int unusedFlags) {
		this.mode = 1;
		this.options = openingHoursV2;
		this.enabled = enabled;
	}
}
