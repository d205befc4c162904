/*
 * Shows a success screen with a header, a message and a close button, and routes its behaviour
 * through a presenter found in the service locator. The fragment builds its binding, obtains its
 * presenter and attaches itself to it. From then on the presenter pushes text in through
 * setMessage, and close clicks go back to presenter.onClose. Every failure here is logged rather
 * than thrown.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui

import com.zalbetia.mxo.internal.services.locate
import android.content.Context
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.ui.binding.CaptureConfigurationSuccessViewBinding
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment

internal class CaptureConfigurationSuccessFragment :
    UiViewBaseScopeFragment<CaptureConfigurationSuccessView, CaptureConfigurationSuccessPresenter, CaptureConfigurationSuccessViewBinding>(),
    CaptureConfigurationSuccessView {

    /**
     * The presenter calls this with the header and message. If the binding does not exist yet, the
     * safe calls leave both views untouched.
     */
    override fun setMessage(
        header: CharSequence,
        message: CharSequence
    ) {
        try {
            binding?.viewHeader?.text = header
            binding?.viewMessage?.text = message
        } catch (throwable: Exception) {
            logger.error(throwable)
        }
    }

    override fun createBinding(context: Context): CaptureConfigurationSuccessViewBinding = CaptureConfigurationSuccessViewBinding(context)

    @Suppress("SwallowedException")
    override fun createPresenter(): CaptureConfigurationSuccessPresenter? =
        try {
            // This yields null when there is no locator instance, or when the `as?` cast finds an
            // object of another type. A thrown error is logged and also gives null.
            ServiceLocator.instance?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_CONFIGURATION_SUCCESS_PRESENTER, false) as? CaptureConfigurationSuccessPresenter
        } catch (throwable: Throwable) {
            logger.error(throwable)
            null
        }

    override fun onBindingCreated(binding: CaptureConfigurationSuccessViewBinding) {
        try {
            // The listener reads presenter at click time, so a click before any presenter exists
            // does nothing.
            binding.viewClose?.setOnClickListener {
                try {
                    presenter?.onClose()
                } catch (throwable: Exception) {
                    logger.error(throwable)
                }
            }
        } catch (throwable: Exception) {
            logger.error(throwable)
        }
    }

    override fun onPresenterCreated(presenter: CaptureConfigurationSuccessPresenter) {
        try {
            // Attaching is what lets the presenter reach this fragment's setMessage.
            presenter.attach(this)
        } catch (throwable: Exception) {
            logger.error(throwable)
        }
    }
}
