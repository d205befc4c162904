/*
 * Actions that add or remove one named record in the loading state's record set.
 */
package com.zalbetia.mxo.internal.designtime.ui.loading

internal sealed class LoadingAction {
    data class AddLoadingRecord(val record: String) : LoadingAction()

    data class RemoveLoadingRecord(val record: String) : LoadingAction()
}
