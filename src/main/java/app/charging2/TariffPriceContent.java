/*
 * Draws a tariff price section as a two-argument function, with mode picking the path. Mode 0 lays
 * it out inline: a price title, an optional row with basePrice and a promotional icon, an optional
 * block built from start_charging_blocking_fee_title and extraPrice, and last a rounded card
 * holding a fixed string resource. Mode 1 passes the same three values to
 * CreditCardEntryRoute.priceSection, and other modes pass the model, promotional and the click
 * callback to a ChargingStationKt row function.
 */
package app.charging2;

import app.ui.a6_2;
import app.ui.nd_2;

import app.zendavo.ui.ZendaVoUiModel;

import app.ui.chargingstation.ChargingStationKt;

import app.session2.ButtonColors;
import app.session2.ThemeColors;

import com.bravara.ev.R;

import app.coroutines2.p1_2;

import graphics.ColorValues;

import app.ui12.AppUiUtils;

import app.ui4.AnnotatedText;

import compose.CreditCardEntryRoute;

import styling.ThemeAccessors;

import app.layout2.c2_2;
import app.layout2.e2_2;
import app.layout2.j2_2;

/**
 * The two Object fields change type with mode: Strings for modes 0 and 1, and a
 * ZendaVoUiModel plus an r50.a_2 for any other mode. A mismatch fails at the cast.
 */
public final class TariffPriceContent implements r50.d_2 {
	public final int mode;
	public final Object basePrice;
	public final boolean promotional;
	public final Object extraPrice;

	/**
	 * In this general constructor, mode decides how invoke casts basePrice and extraPrice; the
	 * fourth int is not stored.
	 */
	public TariffPriceContent(Object basePrice, Object extraPrice, boolean promotional, int unusedFlags, int mode) {
		this.mode = mode;
		this.basePrice = basePrice;
		this.promotional = promotional;
		this.extraPrice = extraPrice;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Each branch casts these locals to the types its mode expects.
		c50.f0_2 unit = c50.f0_2.a;
		Object extraValue = this.extraPrice;
		boolean promotional = this.promotional;
		Object baseValue = this.basePrice;
		switch (this.mode) {
			case 0:
				{
					String basePriceText = (String) baseValue;
					String extraPriceText = (String) extraValue;
					d3.n_2 composer = (d3.n_2) obj;
					int changed = (Integer) obj2;
					// Example: changed 2 gives shouldRender false and skipFlag 0, while changed 5
					// gives true and 1; when h.O returns false, only h.R() runs.
					boolean shouldRender = (changed & 3) != 2;
					int skipFlag = changed & 1;
					d3.s_2 h = (d3.s_2) composer;
					if (h.O(skipFlag, shouldRender)) {
						float smallMargin = ow.c_2.r(h, R.dimen.margin_small);
						s3.o_2 modifierCompanion2 = s3.o_2.a;
						s3.r_2 modifier2GapRow = z1.f_2.F(modifierCompanion2, 0.0F, smallMargin, 0.0F, 0.0F, 13);
						String stringResource = oy.b_2.y(h, R.string.charge_station_detail_tariff_section_price_title);
						ThemeColors themeColorsE = ThemeAccessors.currentColors(h);
						ButtonColors buttonColors3 = themeColorsE != null ? themeColorsE.getButtonColors() : null;
						// The price title is drawn whenever h.O lets mode 0 render, even when both
						// prices are null.
						nd_2.b(stringResource, modifier2GapRow, ColorValues.toColorValue(buttonColors3 != null ? buttonColors3.getSurface() : null), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccessors.currentTypography(h).titleStyle, h, 0, 0, 131064);
						// A null basePrice skips the whole row, including the promotional icon, so
						// mode 0 never reads promotional in that case.
						if (basePriceText == null) {
							h.Y(-285520286);
							h.p(false);
						} else {
							h.Y(-285520285);
							s3.r_2 modifier2GapRow2 = z1.f_2.F(modifierCompanion2, 0.0F, ow.c_2.r(h, R.dimen.margin_small), 0.0F, 0.0F, 13);
							s3.i_2 alignmentVertical = s3.c_2.p;
							z1.e_2 defaultArrangement = z1.k_2.a;
							// Row spacing comes from default_margin_tiny, and the row's values are
							// read before c0, as in the other inline layouts.
							e2_2 rowMeasurePolicy = c2_2.a(z1.k_2.g(ow.c_2.r(h, R.dimen.default_margin_tiny)), alignmentVertical, h, 48);
							int compositeKeyHashCode = Long.hashCode(h.T);
							p1_2 cCurrentCompositionContext = h.l();
							s3.r_2 modifier2MaterializeModifier = s3.a_2.c(h, modifier2GapRow2);
							s4.h_2.i0.getClass();
							s4.f_2 composeNodeFactory2 = s4.g_2.b;
							h.c0();
							// h.S chooses between h.k with the node factory and h.m0(); the f, e,
							// g, h and d pushes follow in that order.
							if (h.S) {
								h.k(composeNodeFactory2);
							} else {
								h.m0();
							}
							d3.t_2.z(h, rowMeasurePolicy, s4.g_2.f);
							d3.t_2.z(h, cCurrentCompositionContext, s4.g_2.e);
							d3.t_2.p(h, compositeKeyHashCode, s4.g_2.g);
							d3.t_2.v(h, s4.g_2.h);
							d3.t_2.z(h, modifier2MaterializeModifier, s4.g_2.d);
							ThemeColors themeColorsE2 = ThemeAccessors.currentColors(h);
							ButtonColors buttonColors5 = themeColorsE2 != null ? themeColorsE2.getButtonColors() : null;
							nd_2.b(basePriceText, null, ColorValues.toColorValue(buttonColors5 != null ? buttonColors5.getMuted() : null), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccessors.currentTypography(h).bodyStyle, h, 0, 0, 131066);
							// promotional adds the icon after the price; either way one Y/p(false)
							// pair runs before p(true) matches this row's c0.
							if (promotional) {
								h.Y(-241027599);
								s3.r_2 modifier2SizeOffset = j2_2.m(z1.f_2.y(modifierCompanion2, 0, -2), ow.c_2.r(h, R.dimen.margin_medium));
								a6_2.a(ow.b_2.r(R.drawable.ic24_promotional_price, h, 0), null, modifier2SizeOffset, z3.s_2.j, h, e4.c_2.$stable | 0xc30, 0);
								h.p(false);
							} else {
								h.Y(-240632070);
								h.p(false);
							}
							h.p(true);
							h.p(false);
						}
						// extraPrice is checked on its own: with a non-null basePrice and a null
						// extraPrice, the output is the title, the price row, no fee block, and
						// then the card.
						if (extraPriceText == null) {
							h.Y(-284490621);
							h.p(false);
						} else {
							// The fee block opens no c0, so only its Y/p(false) pair surrounds its
							// two texts.
							h.Y(-284490620);
							s3.r_2 modifier2GapRow3 = z1.f_2.F(modifierCompanion2, 0.0F, ow.c_2.r(h, R.dimen.margin_medium), 0.0F, 0.0F, 13);
							String stringResource2 = oy.b_2.y(h, R.string.start_charging_blocking_fee_title);
							ThemeColors themeColorsE3 = ThemeAccessors.currentColors(h);
							ButtonColors buttonColors7 = themeColorsE3 != null ? themeColorsE3.getButtonColors() : null;
							nd_2.b(stringResource2, modifier2GapRow3, ColorValues.toColorValue(buttonColors7 != null ? buttonColors7.getSurface() : null), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccessors.currentTypography(h).titleStyle, h, 0, 0, 131064);
							s3.r_2 modifier2GapRow4 = z1.f_2.F(modifierCompanion2, 0.0F, ow.c_2.r(h, R.dimen.margin_small), 0.0F, 0.0F, 13);
							ThemeColors themeColorsE4 = ThemeAccessors.currentColors(h);
							ButtonColors buttonColors9 = themeColorsE4 != null ? themeColorsE4.getButtonColors() : null;
							nd_2.b(extraPriceText, modifier2GapRow4, ColorValues.toColorValue(buttonColors9 != null ? buttonColors9.getMuted() : null), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccessors.currentTypography(h).bodyStyle, h, 0, 0, 131064);
							h.p(false);
						}
						// The card is drawn on every mode 0 render regardless of either price,
						// with corners sized from hint_view_card_corner_radius_.
						s3.r_2 modifier2PaddingFromEdge = z1.f_2.F(modifierCompanion2, 0.0F, ow.c_2.r(h, R.dimen.margin_medium), 0.0F, ow.c_2.r(h, R.dimen.margin_small), 5);
						AnnotatedText annotatedText = new AnnotatedText(oy.b_2.y(h, R.string.charge_station_detail_tariff_section_enbw_payment_text), null);
						float cornerRadius = ow.c_2.r(h, R.dimen.hint_view_card_corner_radius_);
						AppUiUtils.RoundedCardSurface(modifier2PaddingFromEdge, annotatedText, 0L, null, h2.e_2.b(cornerRadius), null, h, 0, 44);
					} else {
						h.R();
					}
					return unit;
				}
			case 1:
				{
					// Mode 1 uses the same String casts, ignores the incoming Integer and passes
					// D(1) as flags.
					String basePriceText = (String) baseValue;
					String extraPriceText = (String) extraValue;
					d3.n_2 h = (d3.n_2) obj;
					((Integer) obj2).intValue();
					CreditCardEntryRoute.priceSection(basePriceText, promotional, extraPriceText, h, d3.t_2.D(1));
					return unit;
				}
			default:
				{
					// Any mode other than 0 and 1 ends here; promotional is passed along unchanged
					// and the flags are D(1).
					ZendaVoUiModel zendaVo = (ZendaVoUiModel) baseValue;
					r50.a_2 onClick = (r50.a_2) extraValue;
					d3.n_2 h = (d3.n_2) obj;
					((Integer) obj2).intValue();
					int changedFlags = d3.t_2.D(1);
					ChargingStationKt.ZendaVoRow(zendaVo, promotional, onClick, h, changedFlags);
					return unit;
				}
		}
	}

	/**
	 * This shortcut for mode 0 takes both prices as Strings, so the mode 0 casts cannot fail.
	 */
	public TariffPriceContent(String basePrice, String extraPrice, boolean promotional) {
		this.mode = 0;
		this.basePrice = basePrice;
		this.extraPrice = extraPrice;
		this.promotional = promotional;
	}
}
