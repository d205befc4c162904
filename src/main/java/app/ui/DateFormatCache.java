/*
 * Formats a nullable date through SettingsContent.formatWithSkeleton. It chooses a skeleton with
 * or without the weekday and hands the same cache map to every call.
 */
package app.ui;

import app.charge.ui.SettingsContent;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class DateFormatCache {
    /**
     * The same map is passed to every formatWithSkeleton call this instance makes.
     */
    public final LinkedHashMap cache = new LinkedHashMap<>();

    public final String formatDate(Long date, Locale locale, boolean withWeekday) {
        // A null date returns null at once and never touches the cache.
        if (date == null) {
            return null;
        }
        return SettingsContent.formatWithSkeleton(date, withWeekday ? "yMMMMEEEEd" : "yMMMd", locale, this.cache);
    }

    // All instances are equal; the cache takes no part in equality
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DateFormatCache)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash keeps hashCode consistent with equals, which treats every DateFormatCache as
     * equal.
     */
    @Override
    public final int hashCode() {
        return 436998964;
    }
}
