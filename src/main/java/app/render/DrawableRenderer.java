/*
 * Draws a Drawable or an Icon through calls on d3.s_2. renderIcon loads the Icon into a Drawable
 * using the current Context, keeps it via L() and j0(), and hands it to renderDrawable. Both
 * methods end by attaching to the object returned by r() a lambda that holds the same arguments.
 */
package app.render;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.dispatch6.ActionDispatcher;

import app.ui.compose.DrawableUpdateLambda;

import kotlin.jvm.functions.Function1;

public final class DrawableRenderer {
	public static final DrawableRenderer INSTANCE = new DrawableRenderer();

	public final void renderDrawable(Drawable drawable, d3.n_2 composer, int i) {
		d3.s_2 impl = (d3.s_2) composer;
		impl.a0(257732500);
		// The low bits come from h(drawable), 4 when true and 2 when false, ORed with i;
		// renderIcon's i of 48 with a true h gives 52.
		int dirty = ((impl.h(drawable) ? 4 : 2) | i);
		if (impl.O(dirty & 1, (dirty & 3) != 2)) {
			s3.r_2 modifier = z1.j2_2.m(s3.o_2.a, u1.e_2.j);
			boolean changed = impl.h(drawable);
			Object value = impl.L();
			if (changed || value == d3.m_2.a) {
				value = new ActionDispatcher(drawable, 23);
				impl.j0(value);
			}
			z1.q_2.a(w3.h_2.d(modifier, (Function1) value), impl, 0);
		} else {
			impl.R();
		}
		d3.u1_2 result = impl.r();
		if (result != null) {
			result.d = new DrawableUpdateLambda(this, drawable, i, 15);
		}
	}

	public final void renderIcon(Icon icon, d3.n_2 composer, int i) {
		d3.s_2 impl = (d3.s_2) composer;
		impl.a0(2116504409);
		int dirty = (impl.h(icon) ? 4 : 2) | i;
		d3.u1_2 result;
		IconDrawLambda lambda;
		if (impl.O(dirty & 1, (dirty & 0x13) != 18)) {
			Context context = (Context) impl.j(AndroidCompositionLocals_androidKt.b);
			// The non-short-circuit | makes both f calls run even when the first is true.
			boolean changed = impl.f(icon) | impl.f(context);
			Object value = impl.L();
			if (changed || value == d3.m_2.a) {
				value = icon.loadDrawable(context);
				impl.j0(value);
			}
			Drawable drawable = (Drawable) value;
			// Icon.loadDrawable can return null; in that case nothing is drawn, and variant 0 of
			// IconDrawLambda is attached instead.
			if (drawable == null) {
				result = impl.r();
				if (result != null) {
					lambda = new IconDrawLambda(this, icon, i, 0);
					result.d = lambda;
					return;
				}
				return;
			}
			renderDrawable(drawable, impl, 48);
		} else {
			impl.R();
		}
		result = impl.r();
		if (result == null) return;
		lambda = new IconDrawLambda(this, icon, i, 1);
		result.d = lambda;
	}
}
