package com.zalbetia.mxo.internal.runtime.capture.activity

import com.zalbetia.mxo.internal.runtime.toPointPath
import com.zalbetia.mxo.internal.runtime.v2.objects.TrackDirectiveObject

/** A tracker of the server's answer as a capture activity point; a null tracker gives null. */
internal fun TrackDirectiveObject?.toCaptureActivityPoint(): CaptureActivityPoint? =
    this?.run { CaptureActivityPoint(id = CaptureActivityPointId.parse(id?.value), path = path?.value.toPointPath()) }
