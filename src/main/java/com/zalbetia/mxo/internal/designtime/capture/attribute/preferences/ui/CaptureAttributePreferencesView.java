package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui;

import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

import java.util.List;

/**
 * <p>Interface used by the SDK to update the UI with preference information.</p>
 */
public interface CaptureAttributePreferencesView extends UiView {
    /**
     * Takes the list of entries to show; setSelectedEntry marks which one is selected.
     */
    void setEntries(List<? extends PreferenceEntryItem> preferances);
    void setSelectedEntry(PreferenceEntryItem preferenceEntryItem);
}
