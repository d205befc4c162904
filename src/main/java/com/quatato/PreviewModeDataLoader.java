/*
 * Loads data for all preview releases and delivers it through the given callback.
 */
package com.quatato;

import com.quatato.android.infrastructure.server.responses.GetAllReleasesResponse;

public interface PreviewModeDataLoader {
    void loadPreviewReleasesData(NetworkOperationUICallback<GetAllReleasesResponse> callback);
}
