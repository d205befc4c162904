/*
 * Click listener whose action is fixed by the type code given at construction. Codes 0 and 1 put
 * the current dialog into loading state and then reload. For code 1, auto-charge is started
 * instead when it is inactive. Any other code confirms the card, but only while a dialog exists.
 */
package zendavo.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.LoadState

internal class ZendaVoActionListener(
    private val fragment: ZendaVoAndAutoChargeFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.dialog?.onStateChanged(LoadState.LOADING)
                val model = fragment.viewModel
                model.viewModelScope.launch {
                    model.loadZendaVo()
                }
            }
            1 -> {
                fragment.dialog?.onStateChanged(LoadState.LOADING)
                with(fragment.viewModel) {
                    // A missing profile or a null flag ends the click here, after the loading
                    // state has already been set.
                    val autoChargeActive = profileProvider.value?.autoChargeActive ?: return
                    if (autoChargeActive) {
                        viewModelScope.launch {
                            loadZendaVo()
                        }
                    } else {
                        startAutoCharge(null)
                    }
                }
            }
            else -> {
                fragment.dialog?.let {
                    fragment.viewModel.confirmCard()
                    it.onStateChanged(LoadState.LOADING)
                }
            }
        }
    }
}
