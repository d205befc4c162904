package com.quatato.android.domain.result;

import com.quatato.sdk.logging.SystemCode;

/**
 * Result that represents semantic operations that failed in mapping from input to output.
 */
public class ErrorResult<T extends Exception> implements Result<T> {

    private final T value;

    private final SystemCode code;

    /**
     * T is bound to Exception, so the value is the failure itself; neither argument is
     * null-checked.
     */
    public ErrorResult(final T value, final SystemCode code) {
        this.value = value;
        this.code = code;
    }

    @Override
    public SystemCode getSystemCode() {
        return code;
    }

    @Override
    public T getValue() {
        return value;
    }
}
