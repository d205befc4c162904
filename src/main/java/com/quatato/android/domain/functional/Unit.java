package com.quatato.android.domain.functional;

/**
 * Represents an operation
 */
public interface Unit {

    /**
     * Apply the operation.
     */
    void apply();
}
