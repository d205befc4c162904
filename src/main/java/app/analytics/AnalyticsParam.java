/*
 * Enumerates the analytics parameters, each carrying the string key it is reported under, and
 * holds shared string values for map types and enabled or disabled states. getParameterName
 * returns a constant's key, and getEntries returns an EnumEntries list built once from values() in
 * the static initializer.
 */
package app.analytics;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AnalyticsParam {
    APP_VERSION("app_version"),
    CONSENT_STATUS("consent_status"),
    /**
     * The constant name and its reported key differ here: getParameterName returns
     * "customerid_hashed".
     */
    USER_ID("customerid_hashed"),
    ENVIRONMENT("environment"),
    DEPICTION("depiction"),
    SALES_PARTNER("sales_partner"),
    TARIFF("tariff"),
    PROFILE_ANZAHL("payment_profile"),
    BUSINESS_SEGMENT("business_segment"),
    CAR_SELECTION("car_selection"),
    LOCATION("location"),
    PUSH_NOTIFICATIONS("push_notification");


    public static final String MAP_TYPE_DEFAULT = "map";
    public static final String MAP_TYPE_SATELLITE = "satellite";
    public static final String MAP_TYPE_TERRAIN = "terrain";
    public static final String MAP_TYPE_HYBRID = "hybrid";
    public static final String ENABLED = "enabled";

    public static final String DISABLED = "disabled";

    private final String parameterName;

    AnalyticsParam(String parameterName) {
        this.parameterName = parameterName;
    }

    public final String getParameterName() {
        return parameterName;
    }
    private static final EnumEntries ENTRIES;
    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final Companion Companion = new Companion();

    /** Holder of the enum's static members, as Kotlin callers reach them. */
    public static final class Companion {
    }
}
