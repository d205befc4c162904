/*
 * Composable callback that draws one of eight marker presentations for a charging location marker,
 * chosen by the variant fixed at construction. Each presentation gets the same five values
 * (marker, enabled flag, text, charging mode and click callback), plus the Composer from the first
 * argument and one shared set of changed flags. Variants 0 to 6 map to specific card, row, sheet
 * and period components, and any other value draws MarkerBanner.
 */
package app.sellator.actions;

import app.charging7.ChargingMode;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import core.UnitResult;

import functions.NoArgFunction;
import functions.TwoArgFunction;

import mapcomponents.MarkerBanners;
import mapcomponents.MarkerCards;
import mapcomponents.MarkerSheets;

import app.charging.ChargingLocationMarker;

import periods.PeriodMapper;

import sharedcomponents.SharedComponents;

public final class SellaTorDispatch implements TwoArgFunction {
    public final int variant;
    public final boolean enabled;
    public final NoArgFunction onClick;
    /**
     * Extra flag bits that are merged into the changed value; only their bitwise OR with 1 is
     * passed on.
     */
    public final int parking;
    public final ChargingMode state;
    public final String text;
    public final ChargingLocationMarker item;

    /**
     * Argument order differs from field order: the int before last becomes parking and the last
     * int becomes variant.
     */
    public SellaTorDispatch(ChargingLocationMarker chargingLocationMarker, boolean z, String str, ChargingMode chargingMode, NoArgFunction function0, int i, int i2) {
        this.variant = i2;
        this.item = chargingLocationMarker;
        this.enabled = z;
        this.text = str;
        this.state = chargingMode;
        this.onClick = function0;
        this.parking = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are computed once before the switch so every branch gets the same value; for
        // example, parking 4 gives 4 | 1 = 5 before updateChangedFlags.
        int changed = ComposerKt.updateChangedFlags(this.parking | 1);
        switch (this.variant) {
            case 0:
                MarkerCards.CompactMarkerCard(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            case 1:
                MarkerCards.DetailedMarkerCard(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            case 2:
                MarkerCards.GroupedMarkerCard(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            case 3:
                MarkerCards.BasicMarkerCard(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            case 4:
                SharedComponents.MarkerInfoRow(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            case 5:
                PeriodMapper.MarkerPeriodRow(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            case 6:
                MarkerSheets.MarkerSheet(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
            default:
                MarkerBanners.MarkerBanner(this.item, this.enabled, this.text, this.state, this.onClick, composer, changed);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
