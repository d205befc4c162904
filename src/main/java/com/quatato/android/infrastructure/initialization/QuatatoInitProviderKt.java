/*
 * Declares one private string constant that holds a logger tag, and has no methods.
 */
package com.quatato.android.infrastructure.initialization;

public final class QuatatoInitProviderKt {
    private static final String INIT_PROVIDER_TAG = "QuatatoLogger";
}
