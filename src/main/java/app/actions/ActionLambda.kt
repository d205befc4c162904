/*
 * Bundles four unrelated callbacks into one Callback class. The integer kind picks the branch, the
 * untyped slots first, second and third are cast to what that branch needs, and flag steers each
 * branch. Kind 0 opens the operator filter, kind 1 reports whether a link can be opened, and kind
 * 2 closes the consent dialog and then either records or hands over the consents. Any other kind
 * syncs an expand state with new offset and size values. Each slot must hold the type its kind
 * casts to, or invoke throws ClassCastException.
 */
package app.actions

import android.content.Context
import android.content.Intent
import animation.AnimateTo
import browser.ActivityFilter
import callbacks.Callback
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import consent.ConsentType
import core.NoResult
import dialogs.ConsentDialog
import expand.ExpandState
import flags.FeatureFlags
import holders.DialogHolder
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.g0_2
import kotlinx.coroutines.launch
import launchers.IntentLauncher
import navigation.NavigationController
import prefs.AppPreferences
import requests.OpenRequest
import routes.OperatorFilterRoute
import settings.BrowserSettings

/**
 * The kind values 0, 1 and 2 each have their own branch in invoke, and every other value,
 * including negatives, falls through to the expand-state branch.
 */
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : Callback {

    /**
     * Takes the same values in a different order and only reorders them into the primary
     * constructor; here the third slot is restricted to Serializable.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Serializable?, kind: Int) :
        this(kind, first, second, third, flag)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navigator = first as NavigationController
                val context = second as Context
                val launcher = third as IntentLauncher
                // With flag set, the filter is reached through the navigation controller;
                // otherwise a separate activity is started, and REORDER_TO_FRONT brings an
                // existing instance of it forward instead of stacking a new one.
                if (flag) navigator.navigate(OperatorFilterRoute) else {
                    Intent(context, OperatorFilterActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        launcher.launch(this)
                    }
                }
            }
            1 -> {
                val settings = first as BrowserSettings
                val filter = second as ActivityFilter
                val request = third as OpenRequest
                // Returns a Boolean instead of NoResult. It is true only when the resolved link
                // matches at least one activity and, if flag is set, the feature flag also reports
                // the browser as available; with flag false, the feature flag is never queried.
                return (!flag || (settings.flags as FeatureFlags).isBrowserAvailable.invoke() as Boolean) &&
                    !filter.filterActivities(request.link.resolve()).isEmpty()
            }
            2 -> {
                val holder = first as DialogHolder
                val mainActivity = second as MainActivity
                val list = third as ArrayList<ConsentType>

                (holder.dialog as ConsentDialog).dismiss()

                if (flag) {
                    mainActivity.viewModel().run {
                        val preferences = prefs
                        shouldShowDialog.update(false)

                        // Store the current version for every accepted consent
                        list.forEach {
                            // Each type writes its own key with a separate apply. A list holding
                            // PRIVACY and AGB gives two writes, and a duplicate entry rewrites the
                            // same value.
                            if (it == ConsentType.PRIVACY) {
                                preferences.shared().edit()
                                    .putString("k_privacy_version", AppPreferences.currentVersion())
                                    .apply()
                            }

                            if (it == ConsentType.TERMSOFUSE) {
                                preferences.shared().edit()
                                    .putString("k_user_version", AppPreferences.currentVersion())
                                    .apply()
                            }

                            if (it == ConsentType.AGB) {
                                preferences.shared().edit()
                                    .putString("k_terms_version", AppPreferences.currentVersion())
                                    .apply()
                            }
                        }
                    }
                } else {
                    mainActivity.handleConsents(list)
                }
            }
            else -> {
                (first as ExpandState).run {
                    val offsetRef = second as g0_2
                    val sizeRef = third as g0_2

                    // Only a change in requested expansion flips the state, resets progress to 0
                    // and animates toward the full size when expanding or toward 0 when
                    // collapsing; a repeat call with the same flag skips all of this.
                    if (isExpanded() != flag) {
                        expanded.setValue(flag)
                        progress.setFloat(0f)
                        val target = if (flag) size.getFloat() else 0f

                        scope.launch(block = AnimateTo(this, target, null, 1))
                    }
                    // The offset is always copied, but the size is written only when it differs.
                    // It is re-animated only while expanded, so with size 100 and a new value of
                    // 120 an expanded state animates to 120, while a collapsed one just stores
                    // 120.
                    offset.setFloat(offsetRef.a)
                    val newSize = sizeRef.a
                    if (size.getFloat() != newSize) {
                        size.setFloat(newSize)
                        if (isExpanded()) {
                            scope.launch(block = AnimateTo(this, newSize, null, 1))
                        }
                    }
                }
            }
        }
        // Kinds 0 and 2 and the fallback branch all end here; only kind 1 returns early.
        return NoResult.VALUE
    }
}
