/*
 * Hosts a view with an enabled checkbox and two buttons, and gets its presenter from the service
 * locator. The presenter sets the checkbox through setEnabled. User changes go back through a
 * filtered, debounced change flow to onLoggingChanged. The atomic flag that setEnabled raises
 * keeps those presenter updates from coming back as user changes. Button clicks go straight to the
 * presenter's share-log and SDK config handlers.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.ui

import android.content.Context
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.getDesigntimeAdminConfigPresenter
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAdminConfig
import com.zalbetia.mxo.internal.ui.binding.AdminConfigViewBinding
import com.zalbetia.mxo.internal.ui.checkChanges
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class AdminConfigScopeFragment :
    UiViewBaseScopeFragment<AdminConfigView, AdminConfigPresenter, AdminConfigViewBinding>(), AdminConfigView {

    /**
     * True from setEnabled until its checkbox change has been collected, so the change collector can tell
     * presenter-driven updates from user taps.
     */
    private val onCheckChangeWorkaroundPresenterUpdate = AtomicBoolean(false)

    override fun setEnabled(enabled: Boolean) {
        try {
            onCheckChangeWorkaroundPresenterUpdate.set(true)
            binding?.enabledCheckbox?.isChecked = enabled
            // Lowered on the main dispatcher after the change event queued by the line above.
            mainScope.launch { onCheckChangeWorkaroundPresenterUpdate.set(false) }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun createBinding(context: Context) = AdminConfigViewBinding(context)

    /**
     * If the locator throws, the failure is logged with the opening error code and null is
     * returned instead of a presenter.
     */
    override fun createPresenter() = try {
        ServiceLocator.instance.getDesigntimeAdminConfigPresenter()
    } catch (e: Exception) {
        logger.log(SystemCodeAdminConfig.ERROR_OPENING_ACTIVITY, e)
        null
    }

    override fun onPresenterCreated(presenter: AdminConfigPresenter) {
        try {
            presenter.attach(this)

            // A burst of taps ends in one call. Toggling on and then off within 100 ms emits only
            // the final false. That false is then dropped if the last emitted value was already
            // false.
            mainScope.launch {
                try {
                    (binding?.enabledCheckbox?.checkChanges() ?: emptyFlow())
                        // Ignore changes caused by setEnabled updating the checkbox.
                        .filter { onCheckChangeWorkaroundPresenterUpdate.get().not() }
                        .debounce(100.milliseconds)
                        .distinctUntilChanged()
                        .collect { enabled ->
                            presenter.onLoggingChanged(enabled)
                        }
                } catch (e: Throwable) {
                    logger.error(e)
                }
            }

            // If there is no binding, the safe calls skip these listeners and no click handler is
            // set.
            binding?.shareButton?.setOnClickListener {
                presenter.onShareLog()
            }

            binding?.sdkConfigButton?.setOnClickListener {
                presenter.onSdkConfigClicked()
            }
        } catch (e: Exception) {
            logger.log(SystemCodeAdminConfig.ERROR_OPENING_ACTIVITY, e)
        }
    }
}
