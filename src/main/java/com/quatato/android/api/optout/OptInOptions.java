package com.quatato.android.api.optout;

/**
 * This enum represents the available opt-in options
 *
 * @deprecated This feature is no longer supported.
 */
@Deprecated
public enum OptInOptions {

    /**
     * Only constant left; the whole enum is deprecated with its feature.
     */
    CITY_COUNTRY_DETECTION
}
