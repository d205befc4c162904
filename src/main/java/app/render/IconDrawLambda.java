/*
 * Two-argument callback that casts its first argument to d3.n_2 and requires the second to be a
 * non-null Integer. Both variants call renderIcon on the owner with the held icon and
 * d3.t_2.D(49), then return c50.f0_2.a.
 */
package app.render;

import android.graphics.drawable.Icon;

public final class IconDrawLambda implements r50.d_2 {
	public final DrawableRenderer owner;
	public final Icon icon;
	public final int variant;

	public IconDrawLambda(DrawableRenderer owner, Icon icon, int flags, int variant) {
		this.variant = variant;
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int variant = this.variant;
		d3.n_2 composer = (d3.n_2) composerArg;
		((Integer) changedArg).getClass();
		switch (variant) {
		case 0: {
			int key = d3.t_2.D(49);
			owner.renderIcon(this.icon, composer, key);
			break;
		}
		default: {
			int key = d3.t_2.D(49);
			owner.renderIcon(this.icon, composer, key);
			break;
		}
		}
		return c50.f0_2.a;
	}
}
