/*
 * Turns a view's current state into a string: ON or OFF for checkable views, the checked option's
 * text for radio groups, text, the loaded URL, a formatted date or time, or a numeric value.
 * getOnLoadElementData picks the reader by runtime type and returns null for null input, unknown
 * view types or a group with nothing selected.
 */
package com.quatato.captures;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quatato.OneInternalProvider;

public class CaptureElementDataRetriever {

    static String getCheckedTextViewData(CheckedTextView view) {
        return view.isChecked() ? "ON" : "OFF";
    }

    static String getCompoundViewData(CompoundButton view) {
        return view.isChecked() ? "ON" : "OFF";
    }

    static String getDatePickerData(DatePicker view) {
        // getMonth is zero-based in Android, so March arrives as 2, and it is passed to the
        // formatter unchanged.
        return DateDataFormatter.formatDate(view.getYear(), view.getMonth(), view.getDayOfMonth());
    }

    static String getNumberPickerData(NumberPicker view) {
        return String.valueOf(view.getValue());
    }

    public static String getOnLoadElementData(View view) throws IllegalArgumentException {
        if (view == null) {
            // Null input is logged and yields null instead of throwing.
            OneInternalProvider.getLogger().error(null, () -> "Attempt to capture data: view shouldn't be null");
            return null;
        }

        // The order of these checks matters: CompoundButton and CheckedTextView both extend
        // TextView, so testing TextView first would return their label instead of ON or OFF.
        if (view instanceof CompoundButton) {
            return getCompoundViewData((CompoundButton) view);
        } else if (view instanceof RadioGroup) {
            // A value of -1 means no button in the group is checked, so that case falls through to
            // the final return null.
            int idRadioButton = ((RadioGroup) view).getCheckedRadioButtonId();
            if (idRadioButton != -1) {
                // findViewById searches the group's descendants, so the checked id resolves to its
                // RadioButton and that option's label is returned.
                return ((RadioButton) view.findViewById(idRadioButton)).getText().toString();
            }
        } else if (view instanceof CheckedTextView) {
            return getCheckedTextViewData((CheckedTextView) view);
        } else if (view instanceof TextView) {
            return getTextViewData((TextView) view);
        } else if (view instanceof WebView) {
            return getWebViewData((WebView) view);
        } else if (view instanceof DatePicker) {
            return getDatePickerData((DatePicker) view);
        } else if (view instanceof TimePicker) {
            return getTimePickerData((TimePicker) view);
        } else if (view instanceof SeekBar) {
            return getSeekBarData((SeekBar) view);
        } else if (view instanceof NumberPicker) {
            return getNumberPickerData((NumberPicker) view);
        } else if (view instanceof RatingBar) {
            return getRatingBarData((RatingBar) view);
        } else {
            OneInternalProvider.getLogger().error(null, () -> "Unknown view type " + view.getClass().getSimpleName() + ". Can't retrieve data.");
        }
        return null;

    }

    static String getRatingBarData(RatingBar view) {
        return String.valueOf(view.getRating());
    }

    static String getSeekBarData(SeekBar view) {
        return String.valueOf(view.getProgress());
    }

    static String getTextViewData(TextView view) {
        return view.getText().toString();
    }

    static String getTimePickerData(TimePicker view) {
        return TimeDataFormatter.formatTime(view.getHour(), view.getMinute());
    }

    static String getWebViewData(WebView view) {
        return view.getUrl();
    }

}
