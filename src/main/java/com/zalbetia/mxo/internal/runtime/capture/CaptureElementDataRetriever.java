/*
 * Reads a view's current state as a capture string: toggles give "ON" or "OFF", text views give
 * their text, a web view its URL, and pickers and bars their values. getOnLoadElementData picks
 * the helper by checking the view's class in a fixed order. It returns null for a null view, an
 * unknown type or a radio group with nothing checked.
 */
package com.zalbetia.mxo.internal.runtime.capture;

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

import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

public class CaptureElementDataRetriever {
    /**
     * Serves check boxes, switches, toggle buttons and radio buttons, since each of them is a
     * CompoundButton.
     */
    static String getCompoundViewData (CompoundButton cb) {
        return cb.isChecked() ? "ON" : "OFF";
    }

    static String getCheckedTextViewData (CheckedTextView ctv) {
        return ctv.isChecked() ? "ON" : "OFF";
    }

    /**
     * Returns the text shown, so an empty field gives an empty string.
     */
    static String getTextViewData (TextView tv) {
        return tv.getText().toString();
    }

    static String getWebViewData (WebView wv) {
        return wv.getUrl();
    }

    /**
     * DatePicker.getMonth is zero-based, so January is 0, and it is passed to DateDataFormatter
     * unchanged.
     */
    static String getDatePickerData (DatePicker dp) {
        return DateDataFormatter.formatDate(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
    }

    static String getTimePickerData (TimePicker tp) {
        return TimeDataFormatter.formatTime(tp.getHour(), tp.getMinute());
    }

    static String getSeekBarData (SeekBar sb) {
        return String.valueOf(sb.getProgress());
    }

    static String getNumberPickerData (NumberPicker np) {
        return String.valueOf(np.getValue());
    }

    /**
     * The rating is a float, so three and a half stars gives "3.5" and three stars gives "3.0".
     */
    static String getRatingBarData (RatingBar rb) {
        return String.valueOf(rb.getRating());
    }

    public static String getOnLoadElementData (View v) throws IllegalArgumentException {
        if (v == null) {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).error(null, () -> "Attempt to capture data: view shouldn't be null");
            return null;
        }
        // Checked first because CompoundButton is itself a TextView subclass, and the TextView
        // branch would return the button's label instead of its checked state.
        if (v instanceof CompoundButton) {
            return getCompoundViewData((CompoundButton)v);
        }
        if (v instanceof RadioGroup) {
            // getCheckedRadioButtonId gives -1 when no button in the group is checked.
            int id = ((RadioGroup) v).getCheckedRadioButtonId();
            if (id != -1) {
                RadioButton checkedButton = v.findViewById(id);
                return checkedButton.getText().toString();
            }
        } else if (v instanceof CheckedTextView) { //Must before TextView
            return getCheckedTextViewData((CheckedTextView)v);
        } else if (v instanceof TextView) {
            return getTextViewData((TextView)v);
        } else if (v instanceof WebView) {
            return getWebViewData((WebView)v);
        } else if (v instanceof DatePicker) {
            return getDatePickerData((DatePicker)v);
        } else if (v instanceof TimePicker) {
            return getTimePickerData((TimePicker)v);
        } else if (v instanceof SeekBar) {
            return getSeekBarData((SeekBar)v);
        } else if (v instanceof NumberPicker) {
            return getNumberPickerData((NumberPicker)v);
        } else if (v instanceof RatingBar) {
            return getRatingBarData((RatingBar)v);
        } else {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).error(null, () -> "Unknown view type " + v.getClass().getSimpleName() + ". Can't retrieve data.");
        }
        // Reached after logging for an unknown type, and with no log for a radio group that has no
        // checked button.
        return null;
    }
}
