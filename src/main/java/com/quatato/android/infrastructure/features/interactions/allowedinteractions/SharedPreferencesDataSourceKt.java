/*
 * Holds two private string constants, "AllowedInteractions" and the delimiter "|".
 */
package com.quatato.android.infrastructure.features.interactions.allowedinteractions;

public final class SharedPreferencesDataSourceKt {
    private static final String ALLOWED_INTERACTIONS = "AllowedInteractions";
    private static final String DELIMITER = "|";
}
