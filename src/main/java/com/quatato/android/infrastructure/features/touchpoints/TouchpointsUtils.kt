/*
 * Wraps the callback-based TouchpointsRepository.create as a suspend function. The first callback
 * resumes the coroutine with its value as an exception, and the second resumes it with the created
 * Touchpoint. The isActive checks skip a resume once the continuation is no longer active.
 */
package com.quatato.android.infrastructure.features.touchpoints

import com.quatato.android.domain.features.touchpoints.CreateTouchpointArguments
import com.quatato.android.domain.features.touchpoints.Touchpoint
import com.quatato.android.repository.features.touchpoints.TouchpointsRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun TouchpointsRepository.create(
  arguments: CreateTouchpointArguments
): Touchpoint =
  suspendCancellableCoroutine { continuation ->
    create(
      arguments,
      { result -> if (continuation.isActive) continuation.resumeWithException(result.value) },
      { result -> if (continuation.isActive) continuation.resume(result.value) }
    )
  }
