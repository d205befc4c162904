package app.theme;

import com.bravara.ev.R;

import app.collections.CollectionUtils;

import app.fonts.DataBinder;
import app.fonts.FontFamily;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

/**
 * Holds only static font families, built once when the class is first used.
 */
public abstract class DinProFonts {

    /**
     * Registers four weights: bold, light, medium and regular, each tied to its own font resource.
     */
    public static final FontFamily dinPro;
    /**
     * Registers only a medium weight.
     */
    public static final FontFamily markot;

    static {
        // DIN Pro typeface
        dinPro = new FontFamily(CollectionUtils.asList(
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwdinpro_bold, DataBinder.bold),
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwdinpro_light, DataBinder.light),
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwdinpro_medium, DataBinder.medium),
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwdinpro_regular, DataBinder.regular)
        ));

        //Markot typeface
        markot = new FontFamily(CollectionUtils.asList(
            ChargeMapFilterComposablesKt.createStateHolder(R.font.markot_medium, DataBinder.medium)
        ));
    }
}
