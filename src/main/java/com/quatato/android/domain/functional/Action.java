/*
 * Callback that takes one value and returns nothing.
 */
package com.quatato.android.domain.functional;

public interface Action<T> {

    void apply(T value);
}
