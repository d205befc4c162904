/*
 * Holds a shared string constant for proposition code; the class cannot be instantiated.
 */
package com.quatato.android.infrastructure.features.propositions;

public final class PropositionConstants {
    /**
     * The value is the literal text "path_separator", not a separator character.
     */
    public static final String PATH_SEPARATOR = "path_separator";

    private PropositionConstants() { /* Don't instantiate. */ }
}
