/*
 * Display side of the capture preferences screen: it toggles loading, empty and submit-enabled
 * states, fills and marks entries, shows errors and closes.
 */
package com.quatato.android.infrastructure.features.captures.preferences.ui;

import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem;
import com.quatato.sdk.mvp.UiView;

import java.util.List;

public interface CapturePreferencesView extends UiView {
    void setEnableSubmit(boolean enable);
    void setShowLoading(boolean visible);
    void setShowEmpty(boolean visible);
    void setEntries(List<? extends PreferenceEntryItem> entryItems);
    void setSelectedEntry(PreferenceEntryItem entryItem);
    void showError();
    void close();
}
