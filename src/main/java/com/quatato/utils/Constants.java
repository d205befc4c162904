/*
 * Shared string constants plus an integer annotation that limits which request-type codes may be
 * passed where it is applied.
 */
package com.quatato.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Constants {

    public static final String ONE_APP_INSTALL_INTERACTION = "/one-appInstall";
    public static final String MALFORMED_OPTIMIZATION_JSON = "Malformed optimization JSON.";
    /**
     * Text forms of an on/off flag.
     */
    public static final String TYPE_TRUE = "ON";
    public static final String TYPE_FALSE = "OFF";

    /**
     * Every code used with this annotation must be listed here as well as declared below.
     * Otherwise lint reports its use as an invalid request type.
     */
    @IntDef({RequestTypes.SEND_BASE_TOUCHPOINT_PROPERTIES_TYPE,
             RequestTypes.SEND_CAPTURE_POINT_TYPE,
             RequestTypes.SEND_TRACKING_POINT_TYPE,
             RequestTypes.SEND_RESPONSE_OPTIMIZATION_POINTS_TYPE,
             RequestTypes.SEND_INTERACTION_PROPERTIES_TYPE,
             RequestTypes.SEND_INTERACTION_TYPE,
             RequestTypes.SEND_CAPTURES_DATA_BUNDLE_TYPE,
             RequestTypes.SEND_TRACKING_POINT_RAW_TYPE,
             RequestTypes.CLEAR_USER_PROFILE,
             RequestTypes.SEND_REPEAT_PROPERTIES_TYPE,
             RequestTypes.SEND_ONE_APP_INSTALL_TYPE,
             RequestTypes.SEND_OFFLINE_INTERACTION_TYPE,
             RequestTypes.SEND_PROGRAMATIC_INTERACTION,
             RequestTypes.SEND_OFFLINE_PROGRAMATIC_INTERACTION_TYPE,
             RequestTypes.SEND_BASE_TOUCHPOINT_PROGRAMATIC_PROPERTIES_TYPE,
             RequestTypes.SEND_INTERACTION_PROGRAMATIC_PROPERTIES_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestTypes {

        // The codes are not contiguous (2, 7 and 13 are absent), so they should not be used as
        // array indices or counted by range.
        int SEND_BASE_TOUCHPOINT_PROPERTIES_TYPE = 1;
        int SEND_CAPTURE_POINT_TYPE = 3;
        int SEND_TRACKING_POINT_TYPE = 4;
        int SEND_RESPONSE_OPTIMIZATION_POINTS_TYPE = 5;
        int SEND_INTERACTION_PROPERTIES_TYPE = 6;
        int SEND_INTERACTION_TYPE = 8;
        int SEND_CAPTURES_DATA_BUNDLE_TYPE = 9;
        int SEND_TRACKING_POINT_RAW_TYPE = 10;
        int CLEAR_USER_PROFILE = 11;
        int SEND_REPEAT_PROPERTIES_TYPE = 12;
        int SEND_ONE_APP_INSTALL_TYPE = 14;
        int SEND_OFFLINE_INTERACTION_TYPE = 15;
        int SEND_PROGRAMATIC_INTERACTION = 16;
        int SEND_OFFLINE_PROGRAMATIC_INTERACTION_TYPE = 17;
        int SEND_BASE_TOUCHPOINT_PROGRAMATIC_PROPERTIES_TYPE = 18;
        int SEND_INTERACTION_PROGRAMATIC_PROPERTIES_TYPE = 19;
    }
}
