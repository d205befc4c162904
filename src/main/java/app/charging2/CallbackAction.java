/*
 * Wraps a one-argument callback as a no-argument function whose invoke passes holder.category to
 * callback and returns Unit.INSTANCE.
 */
package app.charging2;

import kotlin.jvm.functions.Function1;

import app.chargingstations.model.ChargingLocationPointsOfInterest;

public final class CallbackAction implements kotlin.jvm.functions.Function0 {
	public final int mode;
	public final Function1 callback;
	public final ChargingLocationPointsOfInterest holder;

	public CallbackAction(Function1 callback, ChargingLocationPointsOfInterest holder, int mode) {
		this.mode = mode;
		this.callback = callback;
		this.holder = holder;
	}

	@Override
	public final Object invoke() {
		// Both branches make the same call, so mode never changes what invoke does; holder must be
		// non-null by the time invoke runs.
		switch (this.mode) {
			case 0:
				{
					callback.invoke(holder.category);
					break;
				}
			default:
				{
					callback.invoke(holder.category);
					break;
				}
		}
		return kotlin.Unit.INSTANCE;
	}
}
