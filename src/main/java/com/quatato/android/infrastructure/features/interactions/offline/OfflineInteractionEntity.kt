/*
 * Builds an OfflineInteractionEntity by running the initializer on a new Builder and then calling
 * build.
 */
package com.quatato.android.infrastructure.features.interactions.offline

internal fun offlineInteractionEntity(
    initializer: OfflineInteractionEntity.Builder.() -> Unit
): OfflineInteractionEntity = OfflineInteractionEntity.Builder()
    .apply(initializer)
    .build()
