package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui;

import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem;
import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

/**
 * <p>Interface used by the UI to notify the SDK when user interface events occur.</p>
 */
public interface CaptureAttributePreferencesPresenter extends UiPresenter<CaptureAttributePreferencesView> {
    /**
     * Called by the UI with the entry picked from the list given through setEntries.
     */
    void onEntrySelected(PreferenceEntryItem preferenceEntryItem);
}
