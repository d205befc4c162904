package app.time

import app.base.ChargeSearchSection
import java.util.Calendar

/**
 * Sorts a moment into the date sections of the search history (today, yesterday, this week, last
 * week, this month, last month, older), counted in calendar days, weeks and months of the
 * device's time zone relative to now.
 */
class DateGrouper {

    fun getSection(timestamp: Long, now: Long): ChargeSearchSection {
        val then = Calendar.getInstance().apply { timeInMillis = timestamp }
        val today = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (!then.before(today)) return ChargeSearchSection.TODAY
        val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        if (!then.before(yesterday)) return ChargeSearchSection.YESTERDAY
        val weekStart = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        if (weekStart.after(today)) weekStart.add(Calendar.WEEK_OF_YEAR, -1)
        if (!then.before(weekStart)) return ChargeSearchSection.THIS_WEEK
        val lastWeekStart = (weekStart.clone() as Calendar).apply { add(Calendar.WEEK_OF_YEAR, -1) }
        if (!then.before(lastWeekStart)) return ChargeSearchSection.LAST_WEEK
        val monthStart = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        if (!then.before(monthStart)) return ChargeSearchSection.THIS_MONTH
        val lastMonthStart = (monthStart.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        if (!then.before(lastMonthStart)) return ChargeSearchSection.LAST_MONTH
        return ChargeSearchSection.OLDER_2_MONTH
    }
}
