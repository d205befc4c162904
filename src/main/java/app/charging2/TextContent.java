/*
 * Replays a status text or detail row from stored arguments: variant 0 calls
 * CollectionUtils.statusText, variant 1 CreditCardEntryRoute.statusText, and any other variant
 * VehicleScreensKt.DetailRow. Every branch passes d3.t_2.D(1), so the int argument of invoke is
 * only null-checked.
 */
package app.charging2;

import app.common.CollectionUtils;
import app.ui9.VehicleScreensKt;
import compose.CreditCardEntryRoute;

public final class TextContent implements r50.d_2 {
    public final int variant;
    public final s3.r_2 modifier;
    public final String text;
    public final long color;
    public final int flags;
    public final long secondaryColor;
    /**
     * Holds a String for the status text variants and an r50.a_2 click action for the detail row;
     * invoke casts it according to variant.
     */
    public final Object extra;

    /**
     * Always variant 2 and stores an r50.a_2 in extra; the last argument is not kept.
     */
    public TextContent(s3.r_2 modifier, String text, long color, int flags, long secondaryColor, r50.a_2 extra, int unused) {
        this.variant = 2;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.flags = flags;
        this.secondaryColor = secondaryColor;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    String extraText = (String) this.extra;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = d3.t_2.D(1);
                    // flags goes last here, after the composer bits, while DetailRow takes it
                    // fourth, right after color.
                    CollectionUtils.statusText(modifier, this.text, color, secondaryColor, extraText, composer, updatedFlags, flags);
                    break;
                }
            case 1:
                {
                    String extraText = (String) this.extra;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = d3.t_2.D(1);
                    CreditCardEntryRoute.statusText(modifier, this.text, color, secondaryColor, extraText, composer, updatedFlags, flags);
                    break;
                }
            default:
                {
                    r50.a_2 onClick = (r50.a_2) this.extra;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = d3.t_2.D(1);
                    VehicleScreensKt.DetailRow(modifier, this.text, color, flags, secondaryColor, onClick, composer, updatedFlags);
                    break;
                }
        }
        return c50.f0_2.a;
    }

    /**
     * Takes the variant from its last argument and stores extra as a String; unused is dropped and
     * flags comes second to last.
     */
    public TextContent(s3.r_2 modifier, String text, long color, long secondaryColor, String extra, int unused, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.extra = extra;
        this.flags = flags;
    }
}
