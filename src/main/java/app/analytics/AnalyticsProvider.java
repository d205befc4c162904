package app.analytics;

import androidx.browser.trusted.DisplayModeState;
import compose.CreditCardEntryRoute;
import kotlin.enums.EnumEntries;

public enum AnalyticsProvider {
    /**
     * Each constant creates its service once at enum initialization, so getService always returns
     * the same object for a given provider.
     */
    APP_LOGGER(new DisplayModeState()),
    ADJUST(new AdjustTrackingService()),
    FIREBASE(new FirebaseTrackingService());

    private final AnalyticsService service;

    AnalyticsProvider(AnalyticsService service) {
        this.service = service;
    }

    public final AnalyticsService getService() {
        return service;
    }

    private static final EnumEntries ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
