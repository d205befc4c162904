package com.quatato.interfaces;

import com.quatato.utils.QuatatoError;

/**
 * This is used to asynchronously receive values from one SDK method
 * @param <T> The type of the value returned by the SDK method
 */
public interface GetCallback<T> {

    /**
     * This is called when the SDK method being called previously has finished,
     * either successfully or in error
     * @param result The value returned by the SDK method
     * @param error An error (if any) returned by the SDK method
     */
    void done(T result, QuatatoError error);
}
