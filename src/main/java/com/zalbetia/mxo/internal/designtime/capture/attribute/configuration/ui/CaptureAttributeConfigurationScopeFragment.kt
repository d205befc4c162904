/*
 * Shows a capture attribute's configuration and relays edits between its views and a presenter.
 * The presenter pushes the enabled state, the name and the chosen customer attribute into the
 * binding views. The user's changes to the name field and the enabled switch flow back to it as
 * debounced, de-duplicated events, and taps on the customer attribute view are forwarded to it. A
 * shared AtomicBoolean stops the presenter's own writes to the views from coming back as user
 * edits. Exceptions are logged with the capture configuration code, never rethrown.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui

import android.content.Context
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeType
import com.zalbetia.mxo.internal.designtime.customermetadata.fontIconData
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.ui.checkChanges
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.textChanges
import com.zalbetia.mxo.internal.ui.binding.CaptureAttributeConfigurationViewBinding
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import com.zalbetia.mxo.internal.ui.text.withSdkKeyIconAppended
import com.zalbetia.mxo.internal.ui.views.FontIconPosition
import com.zalbetia.mxo.internal.ui.views.setFontIcon

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The presenter comes from createPresenter, and onPresenterCreated attaches it and wires the
 * views. Every view access goes through the nullable binding, so a missing binding turns each step
 * into a no-op.
 */
internal class CaptureAttributeConfigurationScopeFragment :
    UiViewBaseScopeFragment<
        CaptureAttributeConfigurationUiView,
        CaptureAttributeConfigurationUiPresenter,
        CaptureAttributeConfigurationViewBinding,
        >(),
    CaptureAttributeConfigurationUiView {

    /* amazonq-ignore-next-line */
    private val onCheckChangeWorkaroundPresenterUpdate = AtomicBoolean(false)

    // region Presenter callbacks
    override fun setCaptureAttribute(captureAttribute: CaptureAttributeConfiguration) {
        try {
            // The flag is raised before the views are written, so the change events those writes
            // cause are dropped by both collectors instead of reaching the presenter.
            onCheckChangeWorkaroundPresenterUpdate.set(true)
            binding?.viewCaptureAttributeEnabled?.isChecked = captureAttribute.enabled
            // A null name is passed through as null text.
            binding?.viewCaptureAttributeName?.setText(captureAttribute.name?.value)
            // Lowered on the main dispatcher, after the change events queued by the two lines above.
            mainScope.launch { onCheckChangeWorkaroundPresenterUpdate.set(false) }
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
        }
    }

    /**
     * With no argument the symbolic type's icon is used. A zero icon or colour means there is no
     * icon, so the view keeps its icon and padding.
     */
    private fun setCustomerAttributeType(type: CustomerAttributeType = CustomerAttributeType.SYMBOLIC) {
        val (icon, color) = type.fontIconData
        if (icon != 0 && color != 0) {
            binding?.viewChooseCustomerAttribute?.apply {
                setFontIcon(FontIconPosition.LEFT, icon, color)
                // The left padding is derived from the right padding, so repeated calls do not
                // compound; a right padding of 20 gives a left padding of 30.
                setPadding(
                    (paddingRight * 1.5).toInt(),
                    paddingTop,
                    paddingRight,
                    paddingBottom,
                )
            }
        }
    }

    private fun setChooseCustomerAttributeViewText(attribute: CustomerAttribute) {
        // A missing name shows as empty text.
        var parsedText = attribute.name?.value ?: ""
        // The typeface is reset on every selection so the text always renders as normal
        // sans-serif.
        binding?.viewChooseCustomerAttribute?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        // Key attributes get the SDK key icon appended after the name.
        if (attribute.isKey()) {
            binding?.viewChooseCustomerAttribute?.text = parsedText.withSdkKeyIconAppended(requireContext())
        } else {
            binding?.viewChooseCustomerAttribute?.text = parsedText
        }
    }

    override fun setSelectedCustomerAttribute(customerAttribute: CustomerAttribute) {
        try {
            // The text is set before the icon, and the icon also adjusts the view's padding.
            setChooseCustomerAttributeViewText(customerAttribute)
            setCustomerAttributeType(customerAttribute.type)
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
        }
    }
    // endregion Presenter callbacks

    // region UiViewBaseScopeFragment
    override fun createBinding(context: Context) = CaptureAttributeConfigurationViewBinding(context)

    override fun createPresenter(): CaptureAttributeConfigurationUiPresenter? {
        return try {
            // The safe cast gives null when the located object is not this presenter type, and so
            // does a failed lookup.
            return ServiceLocator.instance?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ATTRIBUTE_CONFIGURATION_PRESENTER, false) as? CaptureAttributeConfigurationUiPresenter // ktlint-disable max-line-length
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
            return null
        }
    }

    override fun onPresenterCreated(presenter: CaptureAttributeConfigurationUiPresenter) {
        try {
            // Attach to the presenter
            presenter.attach(this)

            // Attach the UI callback handlers
            mainScope.launch {
                // The two collectors run as separate children of mainScope, so both observe at the
                // same time, and a failure in one is caught inside that child only.
                launch {
                    // The flag is checked again at collect because a value can leave the 100 ms
                    // debounce after the flag was raised. distinctUntilChanged drops a value equal
                    // to the last one sent; for example, a name changed from "ab" to "abc" and
                    // back to "ab" within 100 ms is not sent again. With no binding the flow is
                    // empty and this collector ends at once.
                    try {
                        // Observe the Capture Name text input field and notify the Presenter of any changes
                        (binding?.viewCaptureAttributeName?.textChanges() ?: emptyFlow())
                            .filter { !onCheckChangeWorkaroundPresenterUpdate.get() }
                            .debounce(100.milliseconds)
                            .distinctUntilChanged()
                            .collect { name ->
                                if (!onCheckChangeWorkaroundPresenterUpdate.get()) {
                                    presenter.onCaptureAttributeNameChanged(name)
                                }
                            }
                    } catch (e: Exception) {
                        logger
                            .log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
                    }
                }

                launch {
                    // Toggling on and then off within 100 ms emits only the final value, and that
                    // value is skipped if it equals the previous emission.
                    try {
                        // Observe the Capture Enabled switch and notify the Presenter of any changes
                        (binding?.viewCaptureAttributeEnabled?.checkChanges() ?: emptyFlow())
                            .filter { !onCheckChangeWorkaroundPresenterUpdate.get() }
                            .debounce(100.milliseconds)
                            .distinctUntilChanged()
                            .collect { enabled ->
                                if (!onCheckChangeWorkaroundPresenterUpdate.get()) {
                                    presenter.onCaptureAttributeEnabled(enabled)
                                }
                            }
                    } catch (e: Exception) {
                        logger
                            .log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
                    }
                }
            }

            // The name field takes focus and asks for the soft keyboard; with no activity the
            // keyboard request is skipped.
            binding?.viewCaptureAttributeName?.requestFocus()
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                binding?.viewCaptureAttributeName,
                InputMethodManager.SHOW_IMPLICIT,
            )

            // Attach the UI callback handlers
            binding?.viewChooseCustomerAttribute?.setOnClickListener {
                // Throwable is caught here, so even errors thrown from the presenter call stay
                // inside the click listener.
                try {
                    presenter.onChooseCustomerAttribute()
                } catch (e: Throwable) {
                    logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
                }
            }
        } catch (e: Exception) {
            // Only failures in attaching, launching, focusing or wiring the click listener land
            // here; collector errors are logged inside their own coroutines.
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, e)
        }
    }
    // endregion UiViewBaseScopeFragment
}
