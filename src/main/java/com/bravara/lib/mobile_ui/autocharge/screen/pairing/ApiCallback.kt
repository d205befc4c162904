package com.bravara.lib.mobile_ui.autocharge.screen.pairing

/** Receives the outcome of a pairing request: the status on success, or the failure. */
interface ApiCallback<T> {
    fun onSuccess(data: T?)

    fun onFailure(failure: BackendValidresult)
}
