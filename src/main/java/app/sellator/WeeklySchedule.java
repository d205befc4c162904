/*
 * Value wrapper around a LinkedHashMap of per-day schedules, with equality and hashing taken from
 * the map.
 */
package app.sellator;

import java.util.LinkedHashMap;

public final class WeeklySchedule {

    public final LinkedHashMap scheduleByDay;

    /**
     * The map is stored by reference, so later changes to it alter this object's equals and
     * hashCode.
     */
    public WeeklySchedule(LinkedHashMap linkedhashmap)
    {
        scheduleByDay = linkedhashmap;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this != obj)
        {
            if (!(obj instanceof app.sellator.WeeklySchedule))
                return false;
            // Map.equals ignores insertion order, so two schedules with the same entries added in
            // different orders are equal.
            if (!scheduleByDay.equals(((WeeklySchedule) (obj)).scheduleByDay))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return scheduleByDay.hashCode();
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("WeeklySchedule(scheduleByDay=")).append(scheduleByDay).append(")").toString();
    }
}
