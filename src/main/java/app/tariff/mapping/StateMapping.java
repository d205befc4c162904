/*
 * Builds a table, once at class load, indexed by StateDto ordinal, giving ACTIVE 1,
 * ACTIVE_TERMINATION_MARKED 2, BOOKED 3 and ALTERNATIVE 4; any other constant reads 0.
 */
package app.tariff.mapping;

import com.bravara.lib.data.tariffs.remote.model.StateDto;

/**
 * Switch lookup table from {@link StateDto} ordinals to case indices.
 */
public abstract class StateMapping {
    public static final int[] $SwitchMap$com$enbw$lib$data$tariffs$remote$model$StateDto;

    static {
        int[] ordinals = new int[StateDto.values().length];
        try {
            // Each store has its own try, so a constant absent at run time raises NoSuchFieldError
            // and leaves only that slot at 0.
            ordinals[StateDto.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StateDto.ACTIVE_TERMINATION_MARKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StateDto.BOOKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StateDto.ALTERNATIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$enbw$lib$data$tariffs$remote$model$StateDto = ordinals;
    }
}
