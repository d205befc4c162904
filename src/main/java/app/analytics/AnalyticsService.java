package app.analytics;

import android.os.Bundle;

import com.bravara.mobplus.mobile.App;

import java.util.Map;

public interface AnalyticsService {
    void init(App app);
    /** Enables/disables the analytics service.
     * @param  enabled true if analytics should be enabled
     */
    void setEnabled(boolean enabled);


    // Event, Properties
    void trackEvent(String event, Map<String, String> parameters);

    // Event, Properties in bundle
    void logEvent(Bundle parameters, String event);


    // Parameters are taken from app.analytics.AnalyticsParam
    void setParameter(AnalyticsParam parameter, String value);
}
