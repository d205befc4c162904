/*
 * Presenter contract for the capture preferences screen, tied to a CapturePreferencesView through
 * UiPresenter and driven by creation, entry selection, submission and destruction.
 */
package com.quatato.android.infrastructure.features.captures.preferences.ui;

import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem;
import com.quatato.sdk.mvp.UiPresenter;

public interface CapturePreferencesPresenter extends UiPresenter<CapturePreferencesView> {
    void onCreate();
    void onEntrySelected(PreferenceEntryItem selected);
    void onDestroy();
    void onSubmit();
}
