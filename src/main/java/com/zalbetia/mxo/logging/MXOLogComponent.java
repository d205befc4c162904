package com.zalbetia.mxo.logging;

import ar.a_2;
import ar.b_2;

/**
 * Defines the component the log message is targeting
 */
public enum MXOLogComponent {
    ANY,
    INTERACTION,
    INTERACTION_MAP,
    ADMIN_UI,
    OPT_OUT,
    TOUCHPOINT,
    CONFIGURATION,
    OPTIMIZATIONS,
    AUTHENTICATION,
    AUTOMATIC,
    IDENTITY,
    NETWORKING,
    DATABASE,
    STATE,
    FILELOGGING,
    APP_INSTALL,
    NONE;

    /**
     * Built once at class initialisation from values() in declaration order; getEntries always
     * returns this same instance.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
