/*
 * Sends the app install interaction on the io dispatcher, triggered by any action that is not an
 * AppInstallAction while the state says it can be sent and is not already sending. Skipping the
 * epic's own actions keeps its emissions from triggering it again. flatMapConcat runs the
 * triggered sends one after another, in order. Each send reads the state afresh and builds the
 * data. It then finds the interaction exchange, emits AppInstallSend and then emits one action for
 * the outcome.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sends the app install interaction once, as soon as the state allows it (after any action that
 * leaves it sendable): sending, then sent (kept by [appInstallSaveWasSentEpic]), delayed while
 * offline, or failed.
 */
internal fun appInstallSendInteractionEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions
            .filter { it !is AppInstallAction && appInstallCanBeSent(getState()) && !selectAppInstallIsSending(getState()) }
            .flatMapConcat {
                flow {
                    val state = getState()
                    // Without customer interaction data the flow ends before emitting anything, so
                    // no send is started.
                    val data = appInstallCustomerInteractionData(state) ?: return@flow
                    // The same holds when there is no service locator or it holds no
                    // InteractionExchange.
                    val exchange = serviceLocator?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE) as? InteractionExchange
                        ?: return@flow
                    // This is emitted before the exchange call, so it reaches the store ahead of
                    // any outcome.
                    emit(AppInstallAction.AppInstallSend)
                    val result = try {
                        // Any throwable from the exchange becomes FailureData. It then ends as
                        // AppInstallSendFailure instead of failing the flow.
                        exchange.exchange(data)
                    } catch (throwable: Throwable) {
                        BrandInteractionData.FailureData(throwable)
                    }
                    // A success needs a thinstance; without one, the flow returns after
                    // AppInstallSend with no outcome action. A missing site key falls back to
                    // SiteKey.EMPTY. Any other result becomes a failure with no throwable.
                    emit(
                        when (result) {
                            is BrandInteractionData.SuccessData -> AppInstallAction.AppInstallSendSuccess(
                                selectConfigurationSiteKey(state) ?: SiteKey.EMPTY,
                                selectConfigurationThinstance(state) ?: return@flow,
                            )
                            BrandInteractionData.DelayData -> AppInstallAction.AppInstallDelaySend
                            is BrandInteractionData.FailureData -> AppInstallAction.AppInstallSendFailure(null, result.throwable)
                            else -> AppInstallAction.AppInstallSendFailure(null, null)
                        }
                    )
                }.flowOn(epicDispatchers.io)
            }
    }
