/*
 * Provides two thunks that, when run, fill in the configuration-success screen and then replace
 * the current screen with it. Each thunk gets a themed context from the service locator and
 * dispatches a title. It then dispatches a header string and a message, and only after that runs
 * the navigation thunk with the same locator, dispatcher and state getter. Every context-dependent
 * step tolerates a missing context or a throwing lookup. Errors go to the locator's logger, or to
 * the static Logger when none is registered, and the step falls back to a literal, an empty string
 * or plain text.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.directions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state.CaptureConfigurationSuccessAction
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateToAndReplaceCurrent
import com.zalbetia.mxo.internal.designtime.ui.title.TitleAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPhoneConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.ui.toSdkThemedContext

/**
 * Builds the activity-tracking message in three parts: a proposition part, a source part and a
 * trail text chosen by whether the activity has a path.
 */
fun navigateToCaptureActivitySuccess(
    captureActivity: CaptureActivityConfiguration,
    proposition: Proposition?,
    type: ActivityType?
): Thunk<QuatatoState> {
    return Thunk { serviceLocator, dispatcher, getState ->
        val context = try {
            // A located value that is not a Context gives a null context, which turns off every
            // later resource lookup and span.
            serviceLocator.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT)
                .let { (it as? Context)?.toSdkThemedContext() }
        } catch (t: Throwable) {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                ?: Logger.error(t)
            null
        }

        // Set Header
        dispatcher.dispatch(TitleAction.SetTitle(R.string.th_ab_title_track_activity))
        // Falls back to the literal header when the context is null or getString throws.
        val success = try {
            context?.getString(R.string.th_tracking_enabled)
        } catch (t: Throwable) {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                ?: Logger.error(t)
            null
        } ?: "Capture Activity Enabled"

        dispatcher.dispatch(CaptureConfigurationSuccessAction.SetConfigurationSuccessHeader(success))

        // Set Body
        val preText = context?.getString(R.string.th_proposition_selected_dynamically) ?: ""

        var propNamePart = ""

        // For example, a proposition with an id and the name "Promo" gives "Promo \n". With no id,
        // the dynamic-selection text is used, which is just " \n" when there is no context.
        if (proposition?.id != null) {
            propNamePart = "${proposition.name?.value} \n"
        } else {
            propNamePart = "$preText \n"
        }

        var sourcePart = captureActivity.name?.value ?: ""

        // The type's name replaces the activity name only when the type has an id and a non-null
        // name value.
        if (type?.id != null) {
            sourcePart = type.name?.value ?: sourcePart
        }

        // A null or empty path selects the on-load message, and any other path selects the
        // on-click message.
        val trailTextId = if (captureActivity.path?.value.isNullOrEmpty()) {
            R.string.th_onload_tracking_success_msg
        } else {
            R.string.th_on_click_tracking_success_msg
        }

        // For example, "Promo \n" and "Home" give "Promo \n  Home". Its length marks the end of
        // the highlighted range below.
        val headText = "$propNamePart $sourcePart"

        val trailText = if (context != null) {
            try {
                context.getString(trailTextId)
            } catch (t: Throwable) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                    ?: Logger.error(t)
                ""
            }
        } else {
            // Without a context the trail is an empty string, as it is for a failed lookup.
            ""
        }

        // When the trail is empty the text ends with a trailing space.
        val propText = "$headText $trailText"

        context?.let {
            try {
                // The whole text gets the base success style, and the head range gets a second,
                // configured style on top of it.
                SpannableStringBuilder(propText).apply {
                    setSpan(
                        TextAppearanceSpan(
                            it,
                            R.style.QuatatoAdminTextPointSuccess
                        ), 0, propText.length, 0
                    )
                    setSpan(
                        TextAppearanceSpan(it, R.style.QuatatoAdminTextPointSuccess_Configured),
                        0, headText.length, 0
                    )
                }
            } catch (t: Throwable) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                    ?: Logger.error(t)
                null
            }
        }.let {
            // Without a context, or when building the spans throws, the unstyled text is
            // dispatched instead.
            dispatcher.dispatch(CaptureConfigurationSuccessAction.SetConfigurationSuccessMessage(it ?: propText))
        }
        // Navigation runs last, so the title, header and message are already in state when the
        // success screen replaces the current one.
        navigateToAndReplaceCurrent(CaptureConfigurationSuccessDirection.INSTANCE).invoke(
            serviceLocator,
            dispatcher,
            getState
        )
    }
}

/**
 * Builds the attribute-capture message as source name, trail text and target name, with both names
 * styled.
 */
fun navigateToCaptureConfigurationSuccess(
    captureAttribute: CaptureAttributeConfiguration,
    customerAttribute: CustomerAttribute
): Thunk<QuatatoState> {
    return Thunk { serviceLocator, dispatcher, getState ->
        val context = try {
            serviceLocator.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT)
                .let { (it as? Context)?.toSdkThemedContext() }
        } catch (t: Throwable) {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                ?: Logger.error(t)
            null
        }

        dispatcher.dispatch(TitleAction.SetTitle(R.string.th_ab_title_capture_activity))

        val success =
            try {
                context?.getString(R.string.th_capture_enabled)
            } catch (t: Throwable) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                    ?: Logger.error(t)
                null
            }
                ?: "Capture Attribute Enabled"

        dispatcher.dispatch(CaptureConfigurationSuccessAction.SetConfigurationSuccessHeader(success))

        val sourcePart = captureAttribute.name?.value ?: ""
        val targetPart =
            if (customerAttribute.id == CustomerAttribute.NEW_ID) {
                sourcePart
            } else {
                customerAttribute.name?.value ?: sourcePart
            }
        val trailText =
            try {
                // Both a null context and a throwing lookup leave the trail empty.
                context?.getString(R.string.th_capture_attribute_success_msg) ?: ""
            } catch (t: Throwable) {
                (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                    ?: Logger.error(t)
                ""
            }

        "$sourcePart $trailText $targetPart".let { text ->
            context?.let {
                try {
                    SpannableStringBuilder(text).apply {
                        setSpan(
                            TextAppearanceSpan(
                                it,
                                R.style.QuatatoAdminTextPointSuccess
                            ), 0, text.length, 0
                        )
                        // Styles the source name, which always starts the text at index 0.
                        setSpan(
                            TextAppearanceSpan(it, R.style.QuatatoAdminTextPointSuccess_Configured),
                            0, sourcePart.length, 0
                        )
                        // The target name ends the message, so it is found from the end
                        setSpan(
                            TextAppearanceSpan(
                                it,
                                R.style.QuatatoAdminTextPointSuccess_Configured
                            ),
                            text.lastIndexOf(targetPart), text.length, 0
                        )
                    }
                } catch (t: Throwable) {
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)?.error(t)
                        ?: Logger.error(t)
                    null
                }
            } ?: text
        }.let {
            // Dispatches either the styled builder or the plain text.
            dispatcher.dispatch(CaptureConfigurationSuccessAction.SetConfigurationSuccessMessage(it))
        }
        // As in the activity thunk, the screen is replaced only after the message is dispatched.
        navigateToAndReplaceCurrent(CaptureConfigurationSuccessDirection.INSTANCE).invoke(
            serviceLocator,
            dispatcher,
            getState
        )
    }
}
