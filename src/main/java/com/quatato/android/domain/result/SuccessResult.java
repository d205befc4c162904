/*
 * Result for a successful operation. It pairs the produced value with a SystemCode, and both are
 * fixed at construction and returned unchanged by the getters.
 */
package com.quatato.android.domain.result;

import com.quatato.sdk.logging.SystemCode;

public class SuccessResult<T> implements Result<T> {

    private final T value;

    private final SystemCode code;

    public SuccessResult(final T value, final SystemCode code) {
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
