/*
 * Date picker rule that accepts a day only if its millisecond value lies between minDate and
 * maxDate, both ends inclusive. The calendars are read on every call, so changing them changes the
 * range; with bounds 1000 and 5000, 5000 passes and 5001 fails.
 */
package profileform;

import java.util.Calendar;

import androidx.compose.material3.SelectableDates;

public final class DateRangeSelectable implements SelectableDates {
    public final Calendar maxDate;
    public final Calendar minDate;

    public DateRangeSelectable(Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public final boolean isSelectableDate(long utcDayMillis) {
        long startOfDay = this.minDate.getTimeInMillis();
        long endOfDay = this.maxDate.getTimeInMillis();
        if (utcDayMillis > endOfDay || utcDayMillis < startOfDay) {
            return false;
        }
        return true;
    }
}
