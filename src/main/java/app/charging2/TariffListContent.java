/*
 * Draws a tariff section as a two-argument function over a d3.n_2 and an Integer, in one of four
 * ways picked by mode. Modes 0 and 2 lay out nodes inline: an outer node first, then an inner node
 * holding the title and possibly the shared description when title is non-null, and finally the
 * tariffs through AppUtils.PlugTypeColumn (mode 0) or PlugTypeRow (mode 2). Mode 1 hands the same
 * values to CollectionUtils.tariffListSection, and any other mode hands them to
 * CreditCardEntryRoute.tariffSection.
 */
package app.charging2;

import app.ui.nd_2;

import android.text.SpannableString;

import app.session2.ButtonColors;
import app.session2.ThemeColors;

import app.coroutines2.p1_2;

import graphics.ColorValues;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import plugs.AppUtils;

import stationdetail.CollectionUtils;

import compose.CreditCardEntryRoute;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import app.layout2.c2_2;
import app.layout2.e2_2;
import app.layout2.j2_2;

public final class TariffListContent implements r50.d_2 {
	/**
	 * Values other than 0, 1 and 2 all reach the default branch.
	 */
	public final int mode;
	public final String title;
	public final SpannableString description;
	/**
	 * Raw list: when title is non-null, mode 0 casts the elements it scans to Plug and mode 2
	 * casts them to PlugType, so the first scanned element of another type fails with
	 * ClassCastException.
	 */
	public final List tariffs;

	/**
	 * Parameter order is title, description, tariffs; the fourth int is not stored.
	 */
	public TariffListContent(String title, SpannableString description, List tariffs, int unusedFlags, int mode) {
		this.mode = mode;
		this.title = title;
		this.description = description;
		this.tariffs = tariffs;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				{
					d3.n_2 composer = (d3.n_2) obj;
					int changed = (Integer) obj2;
					// Example: changed 2 gives shouldRender false and skipFlag 0, while changed 4
					// gives true and 0; if h.O returns false, only h.R() runs and none of the
					// layout below happens.
					boolean shouldRender = (changed & 3) != 2;
					int skipFlag = changed & 1;
					d3.s_2 h = (d3.s_2) composer;
					if (h.O(skipFlag, shouldRender)) {
						// The outer node's values are gathered before c0: the measure policy, the
						// hash of h.T, h.l() and the materialized modifier.
						z1.x_2 measurePolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, h, 0);
						int compositeKeyHashCode = Long.hashCode(h.T);
						p1_2 cCurrentCompositionContext = h.l();
						s3.o_2 modifierCompanion2 = s3.o_2.a;
						s3.r_2 modifierMaterialize = s3.a_2.c(h, modifierCompanion2);
						s4.h_2.i0.getClass();
						s4.f_2 composeNodeFactory2 = s4.g_2.b;
						h.c0();
						// h.S chooses between h.k with the node factory and h.m0(); both paths
						// then push the same values through the updaters f, e, g, h and d in that
						// order.
						if (h.S) {
							h.k(composeNodeFactory2);
						} else {
							h.m0();
						}
						s4.e_2 composeNodeUpdater = s4.g_2.f;
						// The inner node below repeats these pushes in the same order, but passes
						// the key hash and the g and h updaters to h0.y_2.B in one call.
						d3.t_2.z(h, measurePolicy, composeNodeUpdater);
						s4.e_2 composeNodeUpdater2 = s4.g_2.e;
						d3.t_2.z(h, cCurrentCompositionContext, composeNodeUpdater2);
						Integer keyHash = compositeKeyHashCode;
						s4.e_2 composeNodeUpdater3 = s4.g_2.g;
						d3.t_2.p(h, keyHash, composeNodeUpdater3);
						s4.d_2 composeNodeBlock = s4.g_2.h;
						d3.t_2.v(h, composeNodeBlock);
						s4.e_2 composeNodeUpdater4 = s4.g_2.d;
						d3.t_2.z(h, modifierMaterialize, composeNodeUpdater4);
						String str = this.title;
						List tariffList2 = this.tariffs;
						// A null title skips both the inner node and the description, running a
						// single Y/p(false) pair, yet the tariffs are still drawn afterwards.
						if (str != null) {
							h.Y(-266452991);
							s3.r_2 modifier2D = z1.f_2.F(j2_2.d(modifierCompanion2, 1.0F), 0.0F, 0.0F, 0.0F, 19, 7);
							e2_2 measurePolicyA = c2_2.a(z1.k_2.g, s3.c_2.o, h, 6);
							int compositeKeyHashCode2 = Long.hashCode(h.T);
							p1_2 cCurrentCompositionContext2 = h.l();
							s3.r_2 modifierMaterialize2 = s3.a_2.c(h, modifier2D);
							h.c0();
							if (h.S) {
								h.k(composeNodeFactory2);
							} else {
								h.m0();
							}
							d3.t_2.z(h, measurePolicyA, composeNodeUpdater);
							d3.t_2.z(h, cCurrentCompositionContext2, composeNodeUpdater2);
							h0.y_2.B(compositeKeyHashCode2, h, composeNodeUpdater3, h, composeNodeBlock);
							d3.t_2.z(h, modifierMaterialize2, composeNodeUpdater4);
							// Colors come through null-safe chains, so a missing ThemeColors or
							// ButtonColors hands null to ColorValues.toColorValue.
							ThemeColors themeColors3 = (ThemeColors) h.j(AppThemeKt.LocalThemeColors);
							ButtonColors buttonColors = themeColors3 != null ? themeColors3.getButtonColors() : null;
							long titleColor = ColorValues.toColorValue(buttonColors != null ? buttonColors.getSurface() : null);
							// Mode 0 uses titleStyle for both the title and the description,
							// whereas mode 2 uses bodyStyle for both.
							d5.q0_2 textStyle = ((AppTypography) h.j(AppThemeKt.LocalTypography)).titleStyle;
							nd_2.b(str, null, titleColor, 0L, null, null, 0L, new o5.k_2(5), 0L, 0, false, 0, 0, textStyle, h, 0, 0, 130042);
							Iterable iterable = (Iterable) tariffList2;
							// The shared description is shown only when no plug carries its own one
							plugsChecked: {
								noPlugDescription: {
									// An empty Collection skips the loop and goes straight to the
									// shared description; any other Iterable is scanned until an
									// element with a non-null description appears.
									if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
										Iterator it = iterable.iterator();
										// Example: for three plugs whose descriptions are null,
										// text and null, the loop stops at the second plug, the
										// third is never cast, and the shared text is left out.
										do {
											if (!it.hasNext()) {
												break noPlugDescription;
											}
										} while (((Plug) it.next()).description == null);
										// The skipped case still makes its own Y/p(false) pair,
										// matching the pair made when the description is shown.
										h.Y(1232341363);
										h.p(false);
										break plugsChecked;
									}
								}
								h.Y(1232049498);
								// String.valueOf turns a null description into the text "null",
								// and calling toString on a SpannableString drops its spans.
								String string = String.valueOf(this.description);
								ThemeColors themeColors4 = (ThemeColors) h.j(AppThemeKt.LocalThemeColors);
								ButtonColors buttonColors3 = themeColors4 != null ? themeColors4.getButtonColors() : null;
								long descriptionColor = ColorValues.toColorValue(buttonColors3 != null ? buttonColors3.getMuted() : null);
								d5.q0_2 textStyle3 = ((AppTypography) h.j(AppThemeKt.LocalTypography)).titleStyle;
								nd_2.b(string, null, descriptionColor, 0L, null, null, 0L, new o5.k_2(5), 0L, 0, false, 0, 0, textStyle3, h, 0, 0, 130042);
								h.p(false);
							}
							// p(true) matches the inner c0 and p(false) matches the Y opened for a
							// non-null title; on each path, every c0 is followed by exactly one
							// p(true).
							h.p(true);
							h.p(false);
						} else {
							h.Y(-265542924);
							h.p(false);
						}
						// The final p(true) below matches the outer c0, so the tariffs are drawn
						// inside the outer node.
						AppUtils.PlugTypeColumn(tariffList2, h, 0);
						h.p(true);
					} else {
						h.R();
					}
					return c50.f0_2.a;
				}
			case 1:
				{
					d3.n_2 h2 = (d3.n_2) obj;
					((Integer) obj2).intValue();
					int iUpdateChangedFlags = d3.t_2.D(1);
					// Mode 1 and the default branch unbox the incoming Integer but pass D(1) as
					// flags.
					CollectionUtils.tariffListSection(this.title, this.description, tariffs, h2, iUpdateChangedFlags);
					break;
				}
			case 2:
				{
					d3.n_2 composer = (d3.n_2) obj;
					int changed = (Integer) obj2;
					boolean shouldRender = (changed & 3) != 2;
					int skipFlag = changed & 1;
					d3.s_2 h3 = (d3.s_2) composer;
					// Mode 2 follows mode 0 step for step. Apart from the keys passed to Y, it
					// differs only in using bodyStyle text, in the extra h5.t_2.o argument with
					// flags 1572864 and mask 129978 on the title, in scanning PlugType elements,
					// and in drawing the tariffs with PlugTypeRow.
					if (h3.O(skipFlag, shouldRender)) {
						z1.x_2 measurePolicy2 = z1.w_2.a(z1.k_2.c, s3.c_2.v, h3, 0);
						int compositeKeyHashCode3 = Long.hashCode(h3.T);
						p1_2 cCurrentCompositionContext3 = h3.l();
						s3.o_2 modifierCompanion3 = s3.o_2.a;
						s3.r_2 modifierMaterialize3 = s3.a_2.c(h3, modifierCompanion3);
						s4.h_2.i0.getClass();
						s4.f_2 composeNodeFactory3 = s4.g_2.b;
						h3.c0();
						if (h3.S) {
							h3.k(composeNodeFactory3);
						} else {
							h3.m0();
						}
						s4.e_2 composeNodeUpdater5 = s4.g_2.f;
						d3.t_2.z(h3, measurePolicy2, composeNodeUpdater5);
						s4.e_2 composeNodeUpdater6 = s4.g_2.e;
						d3.t_2.z(h3, cCurrentCompositionContext3, composeNodeUpdater6);
						Integer keyHash3 = compositeKeyHashCode3;
						s4.e_2 composeNodeUpdater7 = s4.g_2.g;
						d3.t_2.p(h3, keyHash3, composeNodeUpdater7);
						s4.d_2 composeNodeBlock3 = s4.g_2.h;
						d3.t_2.v(h3, composeNodeBlock3);
						s4.e_2 composeNodeUpdater8 = s4.g_2.d;
						d3.t_2.z(h3, modifierMaterialize3, composeNodeUpdater8);
						String str2 = this.title;
						List tariffList3 = this.tariffs;
						if (str2 != null) {
							h3.Y(1189460735);
							s3.r_2 modifier2D2 = z1.f_2.F(j2_2.d(modifierCompanion3, 1.0F), 0.0F, 0.0F, 0.0F, 19, 7);
							e2_2 measurePolicyA2 = c2_2.a(z1.k_2.g, s3.c_2.o, h3, 6);
							int compositeKeyHashCode4 = Long.hashCode(h3.T);
							p1_2 cCurrentCompositionContext4 = h3.l();
							s3.r_2 modifierMaterialize4 = s3.a_2.c(h3, modifier2D2);
							h3.c0();
							if (h3.S) {
								h3.k(composeNodeFactory3);
							} else {
								h3.m0();
							}
							d3.t_2.z(h3, measurePolicyA2, composeNodeUpdater5);
							d3.t_2.z(h3, cCurrentCompositionContext4, composeNodeUpdater6);
							h0.y_2.B(compositeKeyHashCode4, h3, composeNodeUpdater7, h3, composeNodeBlock3);
							d3.t_2.z(h3, modifierMaterialize4, composeNodeUpdater8);
							ThemeColors themeColors = (ThemeColors) h3.j(AppThemeKt.LocalThemeColors);
							ButtonColors buttonColors = themeColors != null ? themeColors.getButtonColors() : null;
							long titleColor2 = ColorValues.toColorValue(buttonColors != null ? buttonColors.getSurface() : null);
							d5.q0_2 textStyle2 = ((AppTypography) h3.j(AppThemeKt.LocalTypography)).bodyStyle;
							nd_2.b(str2, null, titleColor2, 0L, h5.t_2.o, null, 0L, new o5.k_2(5), 0L, 0, false, 0, 0, textStyle2, h3, 1572864, 0, 129978);
							Iterable iterable2 = (Iterable) tariffList3;
							// The shared description is shown only when no plug type carries its own one
							plugTypesChecked: {
								noPlugTypeDescription: {
									if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
										Iterator it2 = iterable2.iterator();
										do {
											if (!it2.hasNext()) {
												break noPlugTypeDescription;
											}
										} while (((PlugType) it2.next()).description == null);
										h3.Y(-1606641093);
										h3.p(false);
										break plugTypesChecked;
									}
								}
								h3.Y(-1606942568);
								String string2 = String.valueOf(this.description);
								ThemeColors themeColors2 = (ThemeColors) h3.j(AppThemeKt.LocalThemeColors);
								ButtonColors buttonColors2 = themeColors2 != null ? themeColors2.getButtonColors() : null;
								long descriptionColor2 = ColorValues.toColorValue(buttonColors2 != null ? buttonColors2.getMuted() : null);
								d5.q0_2 textStyle4 = ((AppTypography) h3.j(AppThemeKt.LocalTypography)).bodyStyle;
								nd_2.b(string2, null, descriptionColor2, 0L, null, null, 0L, new o5.k_2(5), 0L, 0, false, 0, 0, textStyle4, h3, 0, 0, 130042);
								h3.p(false);
							}
							h3.p(true);
							h3.p(false);
						} else {
							h3.Y(1190441916);
							h3.p(false);
						}
						AppUtils.PlugTypeRow(tariffList3, h3, 0);
						h3.p(true);
					} else {
						h3.R();
					}
					return c50.f0_2.a;
				}
			default:
				{
					d3.n_2 h4 = (d3.n_2) obj;
					((Integer) obj2).intValue();
					int iUpdateChangedFlags2 = d3.t_2.D(1);
					// Any mode other than 0, 1 and 2 lands here, for example 3 or -1.
					CreditCardEntryRoute.tariffSection(this.title, this.description, tariffs, h4, iUpdateChangedFlags2);
					break;
				}
		}
		return c50.f0_2.a;
	}

	/**
	 * Fills the same fields as the other constructor, but takes tariffs before description and has
	 * no ignored int.
	 */
	public TariffListContent(String title, List tariffs, SpannableString description, int mode) {
		this.mode = mode;
		this.title = title;
		this.tariffs = tariffs;
		this.description = description;
	}
}
