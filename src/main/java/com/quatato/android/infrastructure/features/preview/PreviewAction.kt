/*
 * Preview feature actions: the release-load lifecycle (start, success with models, failure with
 * code and cause), emitted by the release-loading epic, plus opening and closing the preview
 * panel.
 */
package com.quatato.android.infrastructure.features.preview

import com.quatato.sdk.logging.SystemCode

sealed class PreviewAction {
    object LoadReleasesStart : PreviewAction()
    data class LoadReleasesFailure(
        val systemCode: SystemCode,
        val throwable: Throwable
    ) : PreviewAction()

    data class LoadReleasesSuccess(val releases: List<ReleaseDataModel>) : PreviewAction()

    object OpenPreviewPanel : PreviewAction()
    object ClosePreviewPanel : PreviewAction()
}
