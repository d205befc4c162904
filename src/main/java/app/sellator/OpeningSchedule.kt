package app.sellator

import com.bravara.lib.data.charginglocation.dto.OpeningTimesDto
import java.util.Calendar

/**
 * The opening periods of each weekday (1 = Monday ... 7 = Sunday), sorted by their start. A day
 * without periods has no entry.
 */
@Suppress("UNCHECKED_CAST")
val WeeklySchedule.periodsByDay: Map<Int, List<DailySchedule>>
    get() = scheduleByDay as Map<Int, List<DailySchedule>>

/**
 * Builds the weekly schedule of a location's opening times: a location open around the clock gets
 * one period 00:00-24:00 on every day; otherwise each regular-hours entry adds its periods to
 * each of its weekdays.
 */
fun weeklyScheduleOf(openingTimes: OpeningTimesDto): WeeklySchedule {
    val byDay = LinkedHashMap<Int, MutableList<DailySchedule>>()
    if (openingTimes.twentyFourSeven) {
        for (day in 1..7) {
            byDay[day] = mutableListOf(DailySchedule(TimePoint(0, 0, false), TimePoint(0, 0, true)))
        }
    } else {
        for (regularHours in openingTimes.regularHours.orEmpty()) {
            val periods = regularHours.periods.orEmpty().mapNotNull { period ->
                val start = parseTimePoint(period.begin) ?: return@mapNotNull null
                val end = parseTimePoint(period.end) ?: return@mapNotNull null
                DailySchedule(start, end)
            }
            for (day in regularHours.weekDays.orEmpty()) {
                byDay.getOrPut(day) { mutableListOf() }.addAll(periods)
            }
        }
    }
    val sorted = LinkedHashMap<Int, List<DailySchedule>>()
    for (day in byDay.keys.sorted()) {
        sorted[day] = byDay.getValue(day).sortedWith(compareBy({ it.start.hour }, { it.start.minute }))
    }
    return WeeklySchedule(LinkedHashMap<Any?, Any?>(sorted))
}

/**
 * "HH:mm" (or "HH:mm:ss") as a time point; "24:00" is the end of the day. Null for a text that is
 * no time.
 */
fun parseTimePoint(text: String?): TimePoint? {
    val parts = text?.trim()?.split(":") ?: return null
    val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
    val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
    return if (hour >= 24) TimePoint(0, 0, true) else TimePoint(hour, minute, false)
}

/**
 * Sets the calendar's time of day to the point (seconds cleared); the end of the day is the
 * following midnight.
 */
fun setTimeOfDay(calendar: Calendar, point: TimePoint) {
    calendar.set(Calendar.HOUR_OF_DAY, point.hour)
    calendar.set(Calendar.MINUTE, point.minute)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    if (point.endOfDay) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
    }
}
