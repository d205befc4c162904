package com.zalbetia.mxo.internal.designtime.preview.ui

import android.net.Uri

/**
 * The monitor page of a preview on the thinstance: the workspace, the tid and the release with its
 * type as query parameters.
 */
internal object MonitorUrlUtil {
    fun getUrl(host: String?, workspaceId: String?, tid: String?, releaseId: String?, releaseType: String?): String =
        Uri.Builder().scheme("https").encodedAuthority(host).path("one/monitor")
            .appendQueryParameter("ws", workspaceId)
            .appendQueryParameter("tid", tid)
            .appendQueryParameter("release", releaseId)
            .appendQueryParameter("type", releaseType)
            .build().toString()
}
