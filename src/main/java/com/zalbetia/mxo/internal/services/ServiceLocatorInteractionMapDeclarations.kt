/*
 * Exposes the interaction map's local and remote data sources from a ServiceLocator, giving null
 * when the locator is null or the entry is missing or of another type.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMap
import com.zalbetia.mxo.internal.runtime.interactionmap.InteractionMapDataSourceKey

internal val ServiceLocator?.interactionMapLocalDataSource: WritableDataSource<InteractionMap, InteractionMapDataSourceKey>?
    get() = this?.locate(ServiceLocatorKeyInteractionMap.INTERACTION_MAP_LOCAL_SOURCE) as? WritableDataSource<InteractionMap, InteractionMapDataSourceKey>

/**
 * Unlike the local source this one is read-only, and its value type is InteractionMap?, so a read
 * can yield null.
 */
internal val ServiceLocator?.interactionMapRemoteDataSource: ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey>?
    get() = this?.locate(ServiceLocatorKeyInteractionMap.INTERACTION_MAP_REMOTE_SOURCE) as? ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey>
