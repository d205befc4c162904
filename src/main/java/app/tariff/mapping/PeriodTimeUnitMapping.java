/*
 * Builds a table, once at class load, indexed by PeriodTimeUnitDto ordinal, giving DAY 1, MONTH 2
 * and YEAR 3, so a switch can branch on these case numbers; any other constant reads 0.
 */
package app.tariff.mapping;

import com.bravara.lib.data.tariffs.remote.model.PeriodTimeUnitDto;

/**
 * Switch lookup table from {@link PeriodTimeUnitDto} ordinals to case indices.
 */
public abstract class PeriodTimeUnitMapping {
    public static final int[] $SwitchMap$com$enbw$lib$data$tariffs$remote$model$PeriodTimeUnitDto;

    static {
        int[] ordinals = new int[PeriodTimeUnitDto.values().length];
        try {
            // If a constant is absent at run time, catching NoSuchFieldError leaves its slot at 0.
            ordinals[PeriodTimeUnitDto.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeriodTimeUnitDto.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeriodTimeUnitDto.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$enbw$lib$data$tariffs$remote$model$PeriodTimeUnitDto = ordinals;
    }
}
