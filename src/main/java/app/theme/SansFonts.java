package app.theme;

import com.bravara.ev.R;

import app.collections.CollectionUtils;

import app.fonts.DataBinder;
import app.fonts.FontFamily;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

/**
 * Holds only static font families, built once when the class is first used. sansText is built
 * before sansHeadline, although it is declared after it.
 */
public abstract class SansFonts {

    /**
     * Registers bold and regular only; no light weight is registered.
     */
    public static final FontFamily sansHeadline;
    /**
     * Registers bold, light and regular; no medium weight is registered.
     */
    public static final FontFamily sansText;

    static {
        // Sans Text typeface
        sansText = new FontFamily(CollectionUtils.asList(
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwsanstext_bold, DataBinder.bold),
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwsanstext_light, DataBinder.light),
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwsanstext_regular, DataBinder.regular)
        ));

        // Sans Headline typeface
        sansHeadline = new FontFamily(CollectionUtils.asList(
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwsansheadline_bold, DataBinder.bold),
            ChargeMapFilterComposablesKt.createStateHolder(R.font.enbwsansheadline_regular, DataBinder.regular)
        ));
    }
}
