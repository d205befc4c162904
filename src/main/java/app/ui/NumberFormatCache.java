/*
 * Formats integers as plain digit strings per locale, reusing one NumberFormat per language tag
 * through a cache with weakly held keys.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.WeakHashMap;

public abstract class NumberFormatCache {
    public static final WeakHashMap formatCache = new WeakHashMap<>();

    /**
     * A null locale falls back to Locale.getDefault(); grouping is off and at least one digit is
     * kept, so 1234567 prints with no separators and 0 prints as a single digit.
     */
    public static String formatInteger(int number, Locale locale) {
        Locale effectiveLocale = locale != null ? locale : Locale.getDefault();
        String key = "1.40."
                + false
                + '.' + effectiveLocale.toLanguageTag();

        WeakHashMap cache = formatCache;
        Object cached = cache.get(key);
        NumberFormat formatter;
        if (cached == null) {
            formatter = NumberFormat.getIntegerInstance(effectiveLocale);
            formatter.setGroupingUsed(false);
            formatter.setMinimumIntegerDigits(1);
            formatter.setMaximumIntegerDigits(40);
            cached = formatter;
            cache.put(key, cached);
        } else {
            formatter = (NumberFormat) cached;
        }

        {
            return formatter.format(Integer.valueOf(number));
        }
    }
}
