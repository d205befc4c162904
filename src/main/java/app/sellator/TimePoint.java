package app.sellator;

import app.storage.BuilderUtils;
import app.utils.MiscUtils;

/**
 * Immutable clock time made of hour, minute and an end-of-day flag, compared field by field.
 */
public final class TimePoint {

    public final int hour;
    public final int minute;
    public final boolean endOfDay;

    /**
     * No range checks: any int hour or minute is stored as given, including negatives.
     */
    public TimePoint(int hour, int minute, boolean endOfDay)
    {
        this.hour = hour;
        this.minute = minute;
        this.endOfDay = endOfDay;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // The same reference is equal at once; null or any non-TimePoint is unequal; otherwise all
        // three fields must match.
        if (this != obj)
        {
            if (!(obj instanceof app.sellator.TimePoint))
                return false;
            if (hour != ((TimePoint) (obj)).hour || minute != ((TimePoint) (obj)).minute || endOfDay != ((TimePoint) (obj)).endOfDay)
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Uses only the three fields equals compares; Boolean.hashCode gives 1231 for true and
        // 1237 for false, and hour 9 passes 279 as the second argument.
        return Boolean.hashCode(endOfDay) + BuilderUtils.hashInt(minute, Integer.hashCode(hour) * 31, 31);
    }

    @Override
    public final String toString()
    {
        return BuilderUtils.appendBoolean(MiscUtils.buildIndexed(hour, minute, "TimePoint(hour=", ", minute=", ", isEndOfDay="), endOfDay, ")");
    }
}
