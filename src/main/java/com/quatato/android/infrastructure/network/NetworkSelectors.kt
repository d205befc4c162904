/*
 * Derives Boolean network flags from QuatatoState. A missing state or missing networkState counts
 * as having neither Wi-Fi nor internet. Plain get functions wrap each selector.
 */
@file:JvmName("NetworkSelectors")

package com.quatato.android.infrastructure.network

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

private val root = Selector<QuatatoState, NetworkState?> { it?.networkState }

val selectHasWifi = createSafeSelector(root) { it != null && it.hasWifi }

fun getHasWifi(state: QuatatoState) = selectHasWifi.invoke(state)

val selectHasInternet = createSafeSelector(root) { it != null && it.hasInternet }

fun getHasInternet(state: QuatatoState) = selectHasInternet.invoke(state)
