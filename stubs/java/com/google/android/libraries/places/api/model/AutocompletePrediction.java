/* Stand-in for the Places SDK's com.google.android.libraries.places.api.model.AutocompletePrediction (not served by the registry). */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final Integer distanceMeters;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, Integer distanceMeters) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.distanceMeters = distanceMeters;
    }

    public String getPlaceId() { return placeId; }

    /** Distance from the request's origin, or null when no origin was given. */
    public Integer getDistanceMeters() { return distanceMeters; }

    /**
     * The style spans the whole text in this stub, whereas the SDK applies it only to the parts
     * that match the query.
     */
    public SpannableString getPrimaryText(CharacterStyle style) { return styled(primaryText, style); }
    public SpannableString getSecondaryText(CharacterStyle style) { return styled(secondaryText, style); }
    public SpannableString getFullText(CharacterStyle style) { return styled(primaryText + ", " + secondaryText, style); }

    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString s = new SpannableString(text);
        if (style != null) s.setSpan(style, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
