/*
 * Places four groups of already measured children as a one-argument placement block. The main
 * measurables are centered horizontally at the top. The headers are centered horizontally and
 * pinned to the bottom of a height that depends on the sheet state. Leading and trailing children
 * go at the left edge. Only sheetExpandedHeight is evaluated at placement time, so its current
 * value is read on each run.
 */
package app.ui;

import app.chargemap.filter.ChargeMapFilterComposablesKt;
import com.bumptech.glide.d_2;
import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import placement.Placeable;
import placement.RouteUpdater;

public final class LayoutPlacer2 implements Function1 {
    public final ArrayList measurables;
    public final int width;
    public final ArrayList headers;
    public final ConditionalSuspender sheetValue;
    public final Function0 sheetExpandedHeight;
    /**
     * The height used when the sheet is Expanded or Hidden.
     */
    public final int fullHeight;
    public final ArrayList leading;
    public final ArrayList trailing;
    /**
     * A vertical offset applied only to the leading children.
     */
    public final int padding;

    public LayoutPlacer2(ArrayList measurables, int width, ArrayList headers, ConditionalSuspender sheetValue, Function0 sheetExpandedHeight, int fullHeight, ArrayList leading, ArrayList trailing, int padding) {
        this.measurables = measurables;
        this.width = width;
        this.headers = headers;
        this.sheetValue = sheetValue;
        this.sheetExpandedHeight = sheetExpandedHeight;
        this.fullHeight = fullHeight;
        this.leading = leading;
        this.trailing = trailing;
        this.padding = padding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RouteUpdater placementScope = (RouteUpdater) obj;
        ArrayList measurables = this.measurables;
        // The largest width among the measurables, or null when the list is empty. The loop starts
        // from the first element and raises the running maximum whenever a later width compares
        // greater.
        Integer maxItemOrNull;
        if (measurables.isEmpty()) {
            maxItemOrNull = null;
        } else {
            maxItemOrNull = ((Placeable) measurables.get(0)).width;
            int iLastIndex = d_2.B(measurables);
            if (1 <= iLastIndex) {
                int i = 1;
                while (true) {
                    Integer comparable = ((Placeable) measurables.get(i)).width;
                    if (comparable.compareTo(maxItemOrNull) > 0) {
                        maxItemOrNull = comparable;
                    }
                    if (i == iLastIndex) {
                        break;
                    }
                    i++;
                }
            }
        }
        // A horizontal offset that centers the widest measurable, clamped at 0. For width 400 and
        // a widest child of 300 the offset is (400 - 300) / 2 = 50; a widest child of 500 gives
        // -50, which becomes 0. Integer division drops halves, so a widest child of 301 gives 49.
        int iMax = Math.max(0, (this.width - (maxItemOrNull != null ? maxItemOrNull.intValue() : 0)) / 2);
        ArrayList headers = this.headers;
        Integer maxItemOrNull3;
        if (headers.isEmpty()) {
            maxItemOrNull3 = null;
        } else {
            maxItemOrNull3 = ((Placeable) headers.get(0)).width;
            int iLastIndex2 = d_2.B(headers);
            if (1 <= iLastIndex2) {
                int i2 = 1;
                while (true) {
                    Integer comparable3 = ((Placeable) headers.get(i2)).width;
                    if (comparable3.compareTo(maxItemOrNull3) > 0) {
                        maxItemOrNull3 = comparable3;
                    }
                    if (i2 == iLastIndex2) {
                        break;
                    }
                    i2++;
                }
            }
        }
        // The header width and height maxima are found separately, so they may come from different
        // headers; an empty header list gives 0 for both.
        int iIntValue = maxItemOrNull3 != null ? maxItemOrNull3.intValue() : 0;
        Integer numValueOf = null;
        if (!headers.isEmpty()) {
            numValueOf = ((Placeable) headers.get(0)).height;
            int lastIndex = d_2.B(headers);
            if (1 <= lastIndex) {
                int i3 = 1;
                while (true) {
                    Integer num4 = ((Placeable) headers.get(i3)).height;
                    if (num4.compareTo(numValueOf) > 0) {
                        numValueOf = num4;
                    }
                    if (i3 == lastIndex) {
                        break;
                    }
                    i3++;
                }
            }
        }
        int iIntValue2 = numValueOf != null ? numValueOf.intValue() : 0;
        // Centers the widest header; unlike iMax this value is not clamped, so a header wider than
        // width gets a negative x.
        int i4 = (this.width - iIntValue) / 2;
        OverlayVisibility overlayVisibility = this.sheetValue.getCurrentValue();
        int layoutHeight;
        // PartiallyExpanded uses the rounded result of sheetExpandedHeight, Expanded and Hidden
        // both use fullHeight, and any other value throws NoWhenBranchMatchedException.
        switch (overlayVisibility) {
            case PartiallyExpanded:
                layoutHeight = ChargeMapFilterComposablesKt.roundFloatToInt(((Number) this.sheetExpandedHeight.invoke()).floatValue());
                break;
            case Expanded:
            case Hidden:
                layoutHeight = this.fullHeight;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Bottom-aligns the headers: with fullHeight 800 and a tallest header of 60, they sit at y
        // = 740.
        int i5 = layoutHeight - iIntValue2;
        ArrayList arrayList = this.leading;
        int size = arrayList.size();
        // Children are placed in this order: leading at (0, padding), trailing at (0, 0),
        // measurables at (iMax, 0), then headers at (i4, i5).
        for (int i6 = 0; i6 < size; i6++) {
            RouteUpdater.place(placementScope, (Placeable) arrayList.get(i6), 0, this.padding);
        }
        ArrayList arrayList2 = this.trailing;
        int size2 = arrayList2.size();
        for (int i7 = 0; i7 < size2; i7++) {
            RouteUpdater.place(placementScope, (Placeable) arrayList2.get(i7), 0, 0);
        }
        int size3 = measurables.size();
        for (int i8 = 0; i8 < size3; i8++) {
            RouteUpdater.place(placementScope, (Placeable) measurables.get(i8), iMax, 0);
        }
        int size4 = headers.size();
        for (int i9 = 0; i9 < size4; i9++) {
            RouteUpdater.place(placementScope, (Placeable) headers.get(i9), i4, i5);
        }
        return Unit.INSTANCE;
    }
}
