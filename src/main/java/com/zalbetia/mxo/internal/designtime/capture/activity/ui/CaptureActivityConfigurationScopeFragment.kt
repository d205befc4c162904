/*
 * Shows a form for editing a capture activity: a name field, switches for enabled and completion,
 * and two choosers for the activity type and the proposition. The presenter comes from the service
 * locator and is attached to this view. User edits and chooser clicks go to the presenter. The
 * presenter writes state back through setCaptureActivity and the setSelected methods. One shared
 * flag stops the form's own programmatic writes from coming back to the presenter as if the user
 * had made them.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import android.content.Context
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.checkChanges
import com.zalbetia.mxo.internal.ui.textChanges
import com.zalbetia.mxo.internal.ui.binding.CaptureActivityConfigurationViewBinding
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds

internal class CaptureActivityConfigurationScopeFragment :
    UiViewBaseScopeFragment<
        CaptureActivityConfigurationUiView,
        CaptureActivityConfigurationUiPresenter,
        CaptureActivityConfigurationViewBinding,
    >(),
    CaptureActivityConfigurationUiView {
    /**
     * Set while the views are updated programmatically, so that the change events
     * caused by those updates are not forwarded to the presenter.
     */
    private val onCheckChangeWorkaroundPresenterUpdate = AtomicBoolean(false)

    /*
     * Resets the text style, then sets the text itself.
     */
    private fun setChooseActivityTypeViewText(text: Name?) {
        // A null Name or a null value shows an empty label instead of failing.
        val value = text?.value ?: ""
        // The style is set on every call, so whatever typeface the view had before is replaced by
        // sans serif normal before the new text appears.
        binding?.viewChooseActivity?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        binding?.viewChooseActivity?.text = value
    }

    /*
     * Resets the text style, then sets the text itself.
     */
    private fun setChoosePropositionViewText(text: Name?) {
        val value = text?.value ?: ""
        binding?.viewChooseActivityProposition?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        binding?.viewChooseActivityProposition?.text = value
    }

    /**
     * Writes the name and both switches from the configuration; this does not touch the activity
     * type or proposition labels.
     */
    override fun setCaptureActivity(captureActivity: CaptureActivityConfiguration) {
        try {
            // Raised before the views are written so that their change events are suppressed. It
            // is lowered on the main dispatcher, after the change events queued by all three views.
            onCheckChangeWorkaroundPresenterUpdate.set(true)
            binding?.viewCaptureActivityName?.setText(captureActivity.name?.value, TextView.BufferType.EDITABLE)
            binding?.viewCaptureActivityEnabled?.isChecked = captureActivity.enabled
            binding?.viewCaptureActivityCompletion?.isChecked = captureActivity.completion
            mainScope.launch { onCheckChangeWorkaroundPresenterUpdate.set(false) }
        } catch (e: Exception) {
            // Failures are logged and swallowed so the form stays usable with whatever values were
            // already written.
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
        }
    }

    override fun setSelectedActivityType(activityType: ActivityType) {
        try {
            setChooseActivityTypeViewText(activityType.name)
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
        }
    }

    override fun setSelectedCustomerAttribute(customerAttribute: CustomerAttribute) {
        try {
            // The label has two lines: the attribute name, then the localized note. For example,
            // an attribute named tier gives "tier", a newline, then the note; a null name shows
            // the literal text null.
            val propositionSelectedDynamically = getString(R.string.th_proposition_selected_dynamically)
            val customerAttributeName = customerAttribute.name?.toString() ?: "null"
            val label = "$customerAttributeName\n$propositionSelectedDynamically"
            setChoosePropositionViewText(Name(label))
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
        }
    }

    override fun setSelectedProposition(proposition: Proposition) {
        try {
            setChoosePropositionViewText(proposition.name)
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
        }
    }

    override fun createBinding(context: Context) = CaptureActivityConfigurationViewBinding(context)

    /**
     * Yields null when the locator has no instance, when locate throws, or when the located object
     * is not this presenter type, because of the as? cast.
     */
    override fun createPresenter(): CaptureActivityConfigurationUiPresenter? =
        try {
            ServiceLocator
                .instance
                ?.locate(
                    ServiceLocatorKeyDesignTime.DESIGNTIME_CAPTURE_ACTIVITY_CONFIGURATION_PRESENTER,
                    false,
                ) as? CaptureActivityConfigurationUiPresenter
        } catch (e: Exception) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
            null
        }

    override fun onPresenterCreated(presenter: CaptureActivityConfigurationUiPresenter) {
        try {
            // Attaching comes first, so the presenter already holds this view before any listener
            // below can forward an event to it.
            presenter.attach(this)
            mainScope.launch {
                // Each collector runs as its own child coroutine. The name flow and the enabled
                // flow are collected side by side, and both end when mainScope is cancelled.
                launch {
                    // If the binding or the view is null, emptyFlow completes at once and no name
                    // changes are forwarded.
                    try {
                        (binding?.viewCaptureActivityName?.textChanges() ?: emptyFlow())
                            .filter { !onCheckChangeWorkaroundPresenterUpdate.get() }
                            .debounce(100.milliseconds)
                            .distinctUntilChanged()
                            .collect {
                                // Changes made by setCaptureActivity are dropped before the debounce, so filling
                                // the form does not echo back to the presenter as user edits.
                                if (!onCheckChangeWorkaroundPresenterUpdate.get()) {
                                    presenter.onCaptureActivityNameChanged(it)
                                }
                            }
                    } catch (e: Exception) {
                        logger
                            .log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
                    }
                }
                // Uses the same pipeline as the name field. distinctUntilChanged drops a debounced
                // value equal to the last one forwarded, so switching on, off and on within 100 ms
                // forwards true only once, and only if true differs from the last value.
                launch {
                    try {
                        (binding?.viewCaptureActivityEnabled?.checkChanges() ?: emptyFlow())
                            .filter { !onCheckChangeWorkaroundPresenterUpdate.get() }
                            .debounce(100.milliseconds)
                            .distinctUntilChanged()
                            .collect {
                                // The flag is checked again here because debounce emits up to 100
                                // ms after the filter. If the user flips the switch and
                                // setCaptureActivity raises the flag within that window, the late
                                // value is dropped.
                                if (!onCheckChangeWorkaroundPresenterUpdate.get()) {
                                    presenter.onCaptureActivityEnabled(it)
                                }
                            }
                    } catch (e: Exception) {
                        logger
                            .log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
                    }
                }
                // Focus goes to the name field and the soft keyboard is requested implicitly. If
                // the fragment has no activity, the keyboard request is skipped.
                binding?.viewCaptureActivityName?.requestFocus()
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                    it.showSoftInput(binding?.viewCaptureActivityName, InputMethodManager.SHOW_IMPLICIT)
                }
                binding?.viewChooseActivityProposition?.setOnClickListener {
                    // wraps the onclick in a try-catch of type throwable
                    runCatching {
                        presenter.onChooseProposition()
                    }.onFailure {
                        logger
                            .log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, it)
                    }
                }
                // The completion switch is forwarded on every change, with no debounce or distinct
                // step. Only the shared flag keeps programmatic writes from reaching the
                // presenter.
                binding?.viewCaptureActivityCompletion?.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                    if (!onCheckChangeWorkaroundPresenterUpdate.get()) {
                        presenter.onCaptureActivityCompletion(checked)
                    }
                }
                // Opening the activity type chooser is left to the presenter. The chosen type
                // comes back through setSelectedActivityType.
                binding?.viewChooseActivity?.setOnClickListener {
                    runCatching {
                        presenter.onChooseActivityType()
                    }.onFailure {
                        logger
                            .log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, it)
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously here are caught, such as one from attach.
            // Failures inside the launched coroutines are handled by their own try blocks.
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, e)
        }
    }
}
