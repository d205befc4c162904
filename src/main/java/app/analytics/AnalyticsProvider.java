/*
 * Lists the analytics back ends, each holding one tracking service created when the enum class
 * initializes, so every getService call on a constant returns that same instance; getEntries
 * returns the cached constant list.
 */
package app.analytics;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AnalyticsProvider {
    APP_LOGGER(new AppLoggerTrackingService()),
    ADJUST(new AdjustTrackingService()),
    FIREBASE(new FirebaseTrackingService());

    private final AnalyticsService service;

    AnalyticsProvider(AnalyticsService service) {
        this.service = service;
    }

    public final AnalyticsService getService() {
        return service;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
