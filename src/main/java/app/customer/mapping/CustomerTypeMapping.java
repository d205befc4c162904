/*
 * Builds an array indexed by CustomerType ordinal once, when the class loads. Only
 * CORPORATE_CUSTOMER maps to 1, and every other constant stays 0. The store is guarded against a
 * constant missing at run time.
 */
package app.customer.mapping;

import app.customer.model.CustomerType;

// Ordinal lookup table for switches over CustomerType
public abstract class CustomerTypeMapping {
    public static final int[] $SwitchMap$app$customer$model$CustomerType;

    static {
        int[] ordinals = new int[CustomerType.values().length];
        try {
            ordinals[CustomerType.CORPORATE_CUSTOMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$customer$model$CustomerType = ordinals;
    }
}
