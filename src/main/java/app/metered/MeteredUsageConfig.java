/*
 * Settings for periodic metered usage: an enabled flag, an initial delay and an interval, with
 * each delay held as a long duration value from TimeUtils. It writes itself to JSON with
 * whole-millisecond fields and compares durations through Clock. DEFAULT is disabled and uses the
 * 15 and 30 values converted in the static block.
 */
package app.metered;

import app.dispatch5.StringBuilderUtils;

import app.json.JsonEnum;
import app.json.JsonMap;
import app.json.JsonValue;

import app.lang.KeyValuePair;

import app.storage.BuilderUtils;

import app.time.Clock;
import app.time.TimeSource;
import app.time.TimeUnit2;
import app.time.TimeUtils;

import app.ui12.AppUiUtils;

public final class MeteredUsageConfig implements JsonEnum {
    public static final MeteredUsageConfig DEFAULT;
    public static final long DEFAULT_INITIAL_DELAY_MS;
    public static final long DEFAULT_INTERVAL_MS;
    public final boolean enabled;
    public final long initialDelay;
    public final long interval;

    static {
        TimeSource timeSource = Clock.COMPANION;
        TimeUnit2 timeUnit = TimeUnit2.MILLISECONDS;
        // Both defaults are built from plain counts in TimeUnit2.MILLISECONDS, so the initial
        // delay starts at 15 and the interval at 30 of that unit.
        DEFAULT_INITIAL_DELAY_MS = TimeUtils.toDuration(15, timeUnit);
        DEFAULT_INTERVAL_MS = TimeUtils.toDuration(30, timeUnit);
        DEFAULT = new MeteredUsageConfig(false, DEFAULT_INITIAL_DELAY_MS, DEFAULT_INTERVAL_MS);
    }

    public MeteredUsageConfig(boolean enabled, long initialDelay, long interval) {
        this.enabled = enabled;
        this.initialDelay = initialDelay;
        this.interval = interval;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeteredUsageConfig)) {
            return false;
        }
        MeteredUsageConfig meteredUsageConfig = (MeteredUsageConfig) obj;
        if (this.enabled != meteredUsageConfig.enabled) {
            return false;
        }
        // Delays are compared with Clock.areEqual rather than ==, so equality follows that
        // helper's rule for the duration longs.
        return Clock.areEqual(this.initialDelay, meteredUsageConfig.initialDelay) && Clock.areEqual(this.interval, meteredUsageConfig.interval);
    }

    @Override
    public final int hashCode() {
        int enabledHash = Boolean.hashCode(this.enabled) * 31;
        TimeSource timeSource = Clock.COMPANION;
        // Folds enabled, then initialDelay through BuilderUtils.hashLong with factor 31, then adds
        // interval's Long hash, so it uses the same three fields as equals.
        return Long.hashCode(this.interval) + BuilderUtils.hashLong(enabledHash, 31, this.initialDelay);
    }

    @Override
    public final JsonValue toJsonValue() {
        // Readers of this JSON get millisecond counts from Clock.inWholeMilliseconds, not the
        // internal duration longs.
        JsonMap jsonMap = AppUiUtils.jsonMapOf(new KeyValuePair("enabled", Boolean.valueOf(this.enabled)), new KeyValuePair("initial_delay_ms", Clock.inWholeMilliseconds(this.initialDelay)), new KeyValuePair("interval_ms", Clock.inWholeMilliseconds(this.interval)));
        return JsonValue.COMPANION.wrap(jsonMap);
    }

    @Override
    public final String toString() {
        String initialDelayText = Clock.toDisplayString(this.initialDelay);
        // The helper appends the interval text and the closing parenthesis to the builder, giving
        // MeteredUsageConfig(isEnabled=false, initialDelay=..., interval=...).
        return StringBuilderUtils.appendAndToString(Clock.toDisplayString(this.interval), ")",
                new StringBuilder("MeteredUsageConfig(isEnabled=").append(this.enabled).append(", initialDelay=").append(initialDelayText)
                .append(", interval="));
    }
}
