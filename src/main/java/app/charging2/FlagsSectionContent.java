/*
 * Adapts CollectionUtils.flagsSection to a two-argument function: invoke casts the first argument
 * to d3.n_2, forwards enabled, selected and onClick with adjusted flags, and returns c50.f0_2.a.
 */
package app.charging2;

import stationdetail.CollectionUtils;

public final class FlagsSectionContent implements r50.d_2 {
	public final boolean enabled;
	public final boolean selected;
	public final r50.a_2 onClick;
	public final int changed;

	public FlagsSectionContent(boolean enabled, boolean selected, r50.a_2 onClick, int changed) {
		this.enabled = enabled;
		this.selected = selected;
		this.onClick = onClick;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		d3.n_2 h = (d3.n_2) obj;
		((Integer) obj2).intValue();
		// The low bit is forced on before D, so a stored changed of 6 passes 7 and a changed of 1
		// passes 1.
		int iUpdateChangedFlags = d3.t_2.D(changed | 1);
		CollectionUtils.flagsSection(enabled, selected, onClick, h, iUpdateChangedFlags);
		return c50.f0_2.a;
	}
}
