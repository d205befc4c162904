/*
 * Replays one of two drawing calls with stored arguments: id 0 calls PeriodMapper.LabelText and id
 * 1 calls UiHelper.ZoomableImage. The label and onClick fields are typed Object and hold different
 * values per id, so invoke casts them according to the constructor that ran.
 */
package app.chargingstation;

import app.chargingstations.model.ChargingStationImage;

import app.ui.shared.UiHelper;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

import kotlin.jvm.functions.Function1;

import period.PeriodMapper;

import predicate.util.Modifier2;

public final class ListItemContent implements r50.d_2 {
    public final int $id;
    public final Object label;
    /**
     * startOffset, endOffset and shape go unchanged to both callees.
     */
    public final long startOffset;
    public final long endOffset;
    public final q0_2 shape;
    public final Object onClick;

    /**
     * Id 0: label holds the Modifier2 and onClick holds the String text.
     */
    public ListItemContent(Modifier2 label, String onClick, long startOffset, long endOffset, q0_2 shape, int unused) {
        this.$id = 0;
        this.label = label;
        this.onClick = onClick;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.shape = shape;
    }

    /**
     * Id 1: label holds the ChargingStationImage and onClick the Function1 handler.
     */
    public ListItemContent(ChargingStationImage label, long startOffset, long endOffset, q0_2 shape, Function1 onClick,
            int unused) {
        this.$id = 1;
        this.label = label;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.shape = shape;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch ($id) {
            case 0:
                {
                    Modifier2 modifier = (Modifier2) this.label;
                    String text = (String) this.onClick;
                    n_2 composer = (n_2) o;
                    ((Integer) o1).getClass();
                    int changed = t_2.D(1);
                    PeriodMapper.LabelText(modifier, text, startOffset, this.endOffset, shape, composer, changed);
                    break;
                }
            default:
                {
                    ChargingStationImage image = (ChargingStationImage) this.label;
                    Function1 callback = (Function1) this.onClick;
                    n_2 composer = (n_2) o;
                    ((Integer) o1).getClass();
                    int changed = t_2.D(1);
                    UiHelper.ZoomableImage(image, startOffset, this.endOffset, shape, callback, composer, changed);
                    break;
                }
        }
        return f0_2.a;
    }
}
