/*
 * Turns each CreateTouchpoint action into a result action by building a touchpoint key from the
 * current state and upserting it into the design-time touchpoint data source. A missing data
 * source, a workspace id that is not a Value, an invalid configuration, a null URI or an empty
 * host name each yield CreateTouchpointFailure with ERROR_CREATING_TOUCHPOINT. Otherwise the
 * upsert result is mapped to a success or a failure action. Exceptions from upstream are logged
 * and emitted as a failure carrying the throwable. All of this runs on the io dispatcher taken
 * from epicDispatchers.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.services.locate
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.configurationTouchpointHost
import com.zalbetia.mxo.internal.configuration.configurationTouchpointWithAndroidScheme
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointChannel.MOBILE
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointsAction.CreateTouchpoint
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointsAction.CreateTouchpointFailure
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime.DESIGNTIME_TOUCHPOINTS
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon.ERROR_SERVICE_NOT_FOUND
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration.ERROR_CREATING_TOUCHPOINT
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("CyclomaticComplexMethod")
internal fun designTimeCreateTouchpointEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions
            .filterIsInstance<CreateTouchpoint>()
            .map {
                // The data source is located again for every action, not once per epic.
                val designtimeTouchpointDatasource =
                    serviceLocator.locate<WritableDataSource<Touchpoint?, TouchpointDatasourceKey>>(
                        DESIGNTIME_TOUCHPOINTS
                    )

                if (designtimeTouchpointDatasource == null) {
                    // If no logger is registered or the service is not a Logger, the Logger object
                    // itself is used.
                    val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger
                    // The argument is the simple class name, so the log names WritableDataSource
                    // rather than the locator key.
                    logger.log(ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
                    return@map CreateTouchpointFailure(ERROR_CREATING_TOUCHPOINT)
                }

                // The state is read once here, so every selector below sees the same snapshot.
                val state = getState()
                val workspaceValue = selectWorkspaceId(state)

                // Ensure we have a valid workspace ID.
                if (workspaceValue !is Value) {
                    return@map CreateTouchpointFailure(ERROR_CREATING_TOUCHPOINT)
                }
                // Ensure the app configuration is valid
                val isConfigValid = configurationIsValid(state)

                // Ensure we have a valid configuration.
                val touchpointName = configurationTouchpointHost(state)
                // Host and URI are both read before the combined check so that one failure code
                // covers every configuration problem.
                val touchpointUri = configurationTouchpointWithAndroidScheme(state)
                // A valid configuration with a non-null URI still fails if the host is empty.
                if (!isConfigValid || touchpointUri == null || touchpointName.isEmpty()) {
                    return@map CreateTouchpointFailure(ERROR_CREATING_TOUCHPOINT)
                }

                // Create the designtime touchpoint key.
                val touchpointKey = TouchpointDatasourceKey(
                    name = Name(touchpointName),
                    channel = MOBILE,
                    uri = touchpointUri,
                    workspaceId = workspaceValue
                )

                // No touchpoint properties are sent when creating the designtime touchpoint.
                val touchpointProperties = null

                // Attempt to create the designtime touchpoint.
                when (val result = designtimeTouchpointDatasource.upsert(touchpointKey, touchpointProperties)) {
                    is MXOResult.Success -> createTouchpointSuccess()
                    is MXOResult.Failure -> {
                        // If the failure carries no value or its value has no system code, the
                        // generic creation error is used.
                        val touchpointSystemCode = result.value?.systemCode
                            ?: ERROR_CREATING_TOUCHPOINT

                        // The raw failure value is passed on along with the code chosen above.
                        createTouchpointFailure(touchpointSystemCode, result.value)
                    }
                }
            }.catch {
                (serviceLocator.locate<Logger>(COMMON_LOGGER) ?: Logger).error(it)
                // The caught throwable travels inside the failure action, so downstream handlers
                // can inspect the cause.
                emit(CreateTouchpointFailure(ERROR_CREATING_TOUCHPOINT, it))
            }.flowOn(epicDispatchers.io)
    }
