/*
 * Runs effects, UI events and startup work for several screens through one suspend function, and
 * the integer kind fixed at construction decides which behaviour applies. Each kind reads the
 * generic slots primary, secondary and tertiary (and source for two kinds) as the collaborators it
 * needs. A handler therefore works only with the argument types its kind casts to. Event kinds
 * branch on a sealed event type and forward to callbacks, view models, navigators or activities.
 * Scope kinds start long-running collection, and the font kind fills typefaces from assets.
 */
package app.effects

import app.analytics.AnalyticsProvider
import analytics.AnalyticsRecorder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.BaseBundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.d0_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.w_2
import app.ui5.BaseActivity
import base.LauncherHost
import base.ResultCallerActivity
import browser.BrowserIntentBuilder
import bundles.BundleBuilder
import callbacks.ActionCallback
import collectors.OutputCollectTask
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotActivity
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.PartnerProgramStep
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import common.EffectConsumer
import common.FlowCollectTask
import controller.ControllerState
import detail.OpenDetail
import dialog.ConfirmClicked
import dialog.DialogEvent
import dialog.DismissClicked
import dialog.InfoClicked
import actions.ActionDispatcher
import feedback.RatingTrigger
import app.coroutines2.ValueHolder
import helpers.ActivityHelper
import intents.IntentExtras
import interaction.InputCollectTask
import interaction.InputHandler
import jobs.PeriodicJobs
import kotlin.jvm.internal.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import maps.MapsLauncher
import app.gardatra.GardaTraEvent
import monitor.CloseRequested
import monitor.NavigateToStation
import monitor.RestartPolling
import app.gardatra.ShowHelpBot
import monitor.ShowRating
import app.flow3.SuspendCaseLambda
import navigation.Back
import navigation.Finish
import navigation.NavigateTo
import navigation.NavigateUpWithResult
import navigation.NavigationEvent
import navigation.OpenInBrowser
import navigation.OpenTarget
import navigation.OpenUrl
import navigation.PopFragment
import navigation.SendEmail
import navigation.StartIntent
import navigation.StartRequirementsFlow
import orderevents.Cancelled
import orderevents.JoinCodeValidated
import orderevents.OrderFlowEvent
import orderevents.PartnerProgramSelected
import orderstate.SelectionEntry
import output.OutputHandler
import params.EventParams
import rating.RatingOverlay
import requirements.RequirementsIntents
import routes.DetailRoute
import routing.RouteNavigator
import screen.CloseClicked
import screen.ItemSelected
import screen.ScreenEvent
import screen.ShowClicked
import sources.EffectAction
import sources.EffectSource
import app.coroutines2.MutableValueHolder
import strings.StringConcat
import text.StringMatcher
import toggle.FlagState
import app.legaldocument.HostActivity

/**
 * Coroutine handler shared by several screens; [kind] selects which of them is served.
 * For kinds 1 and 6 the work is taken from [source], otherwise from the invocation argument.
 */
class EffectHandler(
    val source: Any?,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Takes the kind first and primary, tertiary, secondary in that positional order, yet stores
     * each one in its matching property. Source stays null, so kinds 1 and 6, which cast source,
     * fail when built this way.
     */
    constructor(kind: Int, primary: Any?, tertiary: Any?, secondary: Any?, marker: Boolean) :
        this(null, primary, secondary, tertiary, kind)

    /**
     * Builds a kind 7 dialog handler: onConfirm goes to secondary, onDismiss to tertiary and the
     * visibility holder to primary, which is the layout the kind 7 branch reads.
     */
    constructor(onConfirm: ActionCallback, onDismiss: ActionCallback, visible: MutableValueHolder<Boolean>) :
        this(null, visible, onConfirm, onDismiss, 7)

    /**
     * Leaves source null, so it suits every kind except 1 and 6.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) :
        this(null, primary, secondary, tertiary, kind)

    /**
     * Each branch casts value and the slots without checking them first. A handler built with the
     * wrong slot types for its kind fails with a cast exception when it is invoked, not when it is
     * constructed.
     */
    override suspend operator fun invoke(value: Any?) {
        // Kinds 0 to 8 have their own branches, and any other number, negative ones included,
        // falls through to the order-flow branch.
        when (this.kind) {
            0 -> {
                // For kind 0, primary is a Boolean holder, secondary a no-argument callback and
                // tertiary a one-argument callback that receives the selected item.
                val effect = value as ScreenEvent
                // ShowClicked and CloseClicked are compared by equality as single instances, while
                // ItemSelected is matched by type because it carries data.
                if (effect == ShowClicked) {
                    (this.primary as MutableValueHolder<Boolean>).value = true
                } else if (effect == CloseClicked) {
                    (this.secondary as () -> Unit).invoke()
                } else if (effect is ItemSelected) {
                    (this.tertiary as (Any?) -> Unit).invoke(effect.item)
                } else {
                    // Only reachable when a ScreenEvent subtype not handled above is passed.
                    throw NoWhenBranchMatchedException()
                }
            }
            // For kind 1, source holds the font caches, primary is a Context, and secondary and
            // tertiary are the prefix and suffix around each font name that form its asset path.
            1 -> {
                // Each cache entry is handled on its own, so a font that fails to load or style
                // does not stop the rest of the loop.
                for (cache in (this.source as ValueHolder).fonts.values) {
                    val context: Context = this.primary as Context
                    val str: String = cache.name
                    val prefix = this.secondary as String
                    val suffix: String = this.tertiary as String
                    val msFontStyle: String? = cache.style
                    // The asset path is whatever StringConcat.concat returns for the prefix, the
                    // cache name and the suffix, so that helper fixes the naming layout.
                    val fontPath: String = StringConcat.concat(prefix, str, suffix)
                    var typeface: Typeface
                    try {
                        // createFromAsset throws when the path does not resolve; the outer catch
                        // then skips this font and leaves its cache entry as it was.
                        typeface = Typeface.createFromAsset(context.assets, fontPath)
                        try {
                            // Both checks pass false as the third argument and run on the nullable
                            // style string, so a cache with no style simply matches neither.
                            val isItalic: Boolean = StringMatcher.matches(msFontStyle, "Italic", false)
                            val isBold: Boolean = StringMatcher.matches(msFontStyle, "Bold", false)
                            // These are the Android Typeface style constants, where BOLD_ITALIC is
                            // 3, ITALIC is 2, BOLD is 1 and NORMAL is 0. For example, a style the
                            // matcher reports as both italic and bold gives 3.
                            val fontStyle: Int = if (isItalic && isBold) {
                                3
                            } else if (isItalic) {
                                2
                            } else {
                                if (isBold) {
                                    1
                                } else {
                                    0
                                }
                            }
                            // A derived typeface is created only when the loaded file's own style
                            // differs, so a file already marked bold with a bold style is stored
                            // without change.
                            if (typeface.style != fontStyle) {
                                typeface = Typeface.create(typeface, fontStyle)
                            }
                            // Reached only when loading and styling both succeed, so a cache entry
                            // is never left holding a half-built typeface.
                            cache.typeface = typeface
                        } catch (e: Exception) {
                            // Style could not be applied; the font keeps its previous typeface.
                        }
                    } catch (e2: Exception) {
                        // Font asset could not be loaded; it is skipped.
                    }
                }
            }
            2 -> {
                // The cast allows null so that a null value reaches the type check below and
                // raises NoWhenBranchMatchedException, not a cast error.
                val effect = value as OpenDetail?
                if (effect !is OpenDetail) {
                    throw NoWhenBranchMatchedException()
                }
                // The route combines the two values carried by the event with the two fixed
                // strings held in secondary and tertiary.
                ActionDispatcher.dispatch(this.primary as ActionDispatcher, DetailRoute(
                    effect.first,
                    effect.second,
                    this.secondary as String,
                    this.tertiary as String,
                ))
            }
            // For kind 3, value is the scope, and primary is the controller state shared by the
            // input task and the output task.
            3 -> {
                val coroutineScope = value as CoroutineScope
                // With UNDISPATCHED, each task runs on the current thread until its first
                // suspension, so both collectors are attached before invoke returns. Input is
                // launched first.
                val start = CoroutineStart.UNDISPATCHED
                val it2 = this.primary as ControllerState
                coroutineScope.launch(start = start, block = InputCollectTask(it2, this.secondary as InputHandler, null, 0))
                coroutineScope.launch(start = start, block = OutputCollectTask(it2, this.tertiary as OutputHandler, null, 3))
            }
            4 -> {
                // Activity is nullable, and most events below do nothing when it is null.
                // NavigateTo, NavigateUpWithResult and the final fallback still run because they
                // use the navigator in tertiary.
                val activity = this.primary as Activity?
                val event: NavigationEvent = value as NavigationEvent
                if (event is Finish) {
                    activity?.finish()
                } else {
                    if (event is PopFragment) {
                        // Fragments can only be popped from a FragmentActivity; for any other
                        // activity this event is ignored.
                        val baseActivity = activity as? FragmentActivity
                        baseActivity?.getSupportFragmentManager()?.Z()
                    } else {
                        if (event is Back) {
                            activity?.onBackPressed()
                        } else {
                            if (event is StartIntent) {
                                activity?.startActivity(event.intent)
                            } else {
                                if (event is OpenTarget) {
                                    if (activity != null) {
                                        ActivityHelper.open(activity, event.target)
                                    }
                                } else {
                                    if (event is SendEmail) {
                                        if (activity != null) {
                                            // startActivity throws when no app handles the mailto
                                            // intent. That failure is logged, not passed on, and
                                            // the flow continues.
                                            try {
                                                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("mailto:" + event.address)))
                                            } catch (e: Exception) {
                                                Logger.tree.error(e, "Could not open E-Mail client")
                                            }
                                        }
                                    } else {
                                        if (event is OpenUrl) {
                                            activity?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(event.url)))
                                        } else {
                                            if (event is OpenInBrowser) {
                                                if (activity != null) {
                                                    // The url is parsed by the standard Uri parser and
                                                    // opened through the builder's launch call on this
                                                    // activity.
                                                    BrowserIntentBuilder(3).build().launch(activity, Uri.parse(event.url))
                                                }
                                            } else {
                                                if (event is StartRequirementsFlow) {
                                                    if (activity != null) {
                                                        // When secondary holds a LauncherHost, that host's
                                                        // requirements launcher is used in place of the
                                                        // activity's own.
                                                        val hostActivity = this.secondary as LauncherHost?
                                                        if (hostActivity != null) {
                                                            val r = RequirementsIntents.create(activity, event.requirements, null, null)
                                                            val activityResultCallback = event.onResult
                                                            val launcherHolder = hostActivity.requirementsLauncher
                                                            // The callback is stored on the holder before the
                                                            // launch so the result of this launch goes to this
                                                            // event's onResult. If the holder is null the event
                                                            // is dropped without a launch.
                                                            if (launcherHolder != null) {
                                                                launcherHolder.callback = activityResultCallback
                                                                (launcherHolder.launcher as results.IntentLauncher).launch(r)
                                                            }
                                                        } else {
                                                            val activityResultCallback = event.onResult
                                                            val r2 = RequirementsIntents.create(activity, event.requirements, null, null)
                                                            // Without a host, a BaseActivity's own launcher
                                                            // holder is used in the same way as the host's.
                                                            if (activity is BaseActivity) {
                                                                val launcherHolder = activity.requirementsLauncher
                                                                if (launcherHolder != null) {
                                                                    launcherHolder.callback = activityResultCallback
                                                                    (launcherHolder.launcher as results.IntentLauncher).launch(r2)
                                                                }
                                                            } else {
                                                                // A ResultCallerActivity receives the callback
                                                                // directly with the intent, so no holder is
                                                                // involved.
                                                                if (activity is ResultCallerActivity) {
                                                                    activity.launchForResult(r2, activityResultCallback)
                                                                } else {
                                                                    // Any other activity type cannot return a result
                                                                    // here, so the flow fails loudly instead of being
                                                                    // dropped.
                                                                    throw IllegalStateException("Activity must be a BaseActivity or ResultCallerActivity to start requirements flow")
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // All remaining events go through the RouteNavigator
                                                    // in tertiary, even when the activity is null.
                                                    val navigator = this.tertiary as RouteNavigator
                                                    if (event is NavigateTo) {
                                                        val route = event.route
                                                        val controller = navigator.controller
                                                        // The route object is turned into its string form
                                                        // first because graph lookup and the error messages
                                                        // both work on that string.
                                                        val routeString = controller.routeOf(route)
                                                        // Navigating before a graph is set throws, and the
                                                        // message names both the route and the controller.
                                                        if (controller.graph == null) {
                                                            val message = "Cannot navigate to " + routeString +
                                                                ". Navigation graph has not been set for NavController " + controller + "."
                                                            throw IllegalArgumentException(message)
                                                        }
                                                        val graph = controller.requireGraph()
                                                        // A route with no matching destination in the graph
                                                        // throws, and the message includes the graph.
                                                        val match = graph.matchRoute(routeString, true, graph)
                                                            ?: throw IllegalArgumentException(
                                                                com.google.android.gms.internal.icing.a_2.o(
                                                                    "Navigation destination that matches route ",
                                                                    routeString,
                                                                    " cannot be found in the navigation graph ",
                                                                ).append(controller.graph).toString()
                                                            )
                                                        val destination = match.destination
                                                        // Defaults declared on the destination are merged
                                                        // with the arguments taken from the route string.
                                                        var args = destination.addInDefaultArgs(match.matchingArgs)
                                                        if (args == null) {
                                                            // An empty bundle stands in when there are no
                                                            // arguments, so navigate always receives a non-null
                                                            // bundle.
                                                            args = BundleBuilder.of()
                                                        }
                                                        val destinationRoute = destination.impl.route as String?
                                                        val uriString = if (destinationRoute != null) {
                                                            "android-app://androidx.navigation/" + destinationRoute
                                                        } else {
                                                            ""
                                                        }
                                                        val uri = Uri.parse(uriString)
                                                        val intent = Intent()
                                                        intent.setDataAndType(uri, null)
                                                        intent.setAction(null)
                                                        IntentExtras.attach(intent, args)
                                                        // The destination found above is navigated to
                                                        // directly with the merged arguments and no
                                                        // navigation options.
                                                        controller.navigate(destination, args, null)
                                                    } else {
                                                        // The result bundle is read before navigating up
                                                        // because the previous entry must still be on the
                                                        // back stack to receive it.
                                                        if (event is NavigateUpWithResult) {
                                                            val bundle: BaseBundle = event.result
                                                            val previousEntry = navigator.previousEntry()
                                                            val savedState = previousEntry?.savedState()
                                                            // If there is no previous entry or it has no saved
                                                            // state, the result is discarded but navigation up
                                                            // still happens.
                                                            if (savedState != null) {
                                                                // Hands the result to the previous screen before leaving.
                                                                for (key in bundle.keySet()) {
                                                                    savedState.c(bundle.get(key), key)
                                                                }
                                                            }
                                                            // Called after the copy loop so the previous screen
                                                            // can read every result key once it becomes visible.
                                                            navigator.navigateUp()
                                                        } else {
                                                            // Any other navigation event, including plain up
                                                            // navigation, falls back to navigateUp.
                                                            navigator.navigateUp()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                // For kind 5, secondary is the monitor view model, primary the optional host
                // activity and tertiary a callback that takes a Boolean.
                val gardaTraViewModel = this.secondary as GardaTraViewModel
                val activity = this.primary as HostActivity?
                val monitorEvent = value as GardaTraEvent
                if (monitorEvent is ShowHelpBot) {
                    val evseId = monitorEvent.evseId
                    val phoneNumber = monitorEvent.phoneNumber
                    if (activity != null) {
                        // Both the provider's own service and AnalyticsRecorder log the same event
                        // name, and this happens only when an activity exists to start the help
                        // screen.
                        val provider = AnalyticsProvider.FIREBASE
                        provider.service.log(null, "helpbot_start_charge_monitor")
                        AnalyticsRecorder.record("helpbot_start_charge_monitor", provider, null)
                        val intent = Intent(activity, HelpBotActivity::class.java)
                        // HelpBotActivity reads these two extra keys, so renaming them on only one
                        // side loses the values.
                        intent.putExtra("arg_evse_id", evseId)
                        intent.putExtra("arg_phone_no", phoneNumber)
                        activity.startActivity(intent)
                    }
                } else {
                    if (monitorEvent is CloseRequested) {
                        (this.tertiary as (Boolean) -> Unit).invoke(true)
                    } else {
                        if (monitorEvent is NavigateToStation) {
                            val latitude = monitorEvent.latitude
                            val longitude = monitorEvent.longitude
                            if (activity != null) {
                                // The analytics bundle is sent through both logging paths before
                                // the maps route opens, and all of it is skipped when there is no
                                // activity.
                                val bundle2 = EventParams.of("charging_option", "path to station")
                                val provider = AnalyticsProvider.FIREBASE
                                provider.service.log(bundle2, "charging")
                                AnalyticsRecorder.recordBundle("charging", provider, bundle2)
                                MapsLauncher.openRoute(latitude, longitude, activity)
                            }
                        } else {
                            if (monitorEvent is ShowRating) {
                                if (activity != null) {
                                    // The rating overlay is always tagged with the
                                    // successful-charging trigger here, whatever the event values
                                    // are.
                                    RatingOverlay.show(activity, monitorEvent.first, monitorEvent.second, RatingTrigger.SUCCESSFUL_CHARGING)
                                }
                            } else {
                                // RestartPolling is the last handled type, so any other
                                // GardaTraEvent ends in NoWhenBranchMatchedException.
                                if (monitorEvent !is RestartPolling) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val job = gardaTraViewModel.refreshJob
                                // The previous job is cancelled before it is replaced, so no
                                // refresh job stays running without being tracked by the view
                                // model.
                                job?.cancel()
                                val jobB = PeriodicJobs.start(f1_2.j(gardaTraViewModel), 30000L, true, SuspendCaseLambda(false, gardaTraViewModel, null))
                                // The job is started explicitly before it is stored.
                                jobB.start()
                                // Storing the new job lets the next RestartPolling cancel it in
                                // turn.
                                gardaTraViewModel.refreshJob = jobB
                            }
                        }
                    }
                }
            }
            6 -> {
                // For kind 6, source supplies the owner, and the value argument is ignored.
                val owner = this.source as d0_2
                // The launched collection is not awaited, so invoke returns as soon as the task
                // has been scheduled.
                f1_2.h(owner).launch(
                    block = FlowCollectTask(this.primary as Flow<*>, owner, this.secondary as w_2, this.tertiary as Function2<*, *, *>, null, 24)
                )
            }
            7 -> {
                val dialogEvent = value as DialogEvent
                // Confirm calls secondary and dismiss calls tertiary, which matches the
                // three-argument constructor's mapping of onConfirm and onDismiss.
                if (dialogEvent == ConfirmClicked) {
                    (this.secondary as ActionCallback).invoke()
                } else if (dialogEvent == DismissClicked) {
                    (this.tertiary as ActionCallback).invoke()
                } else {
                    // InfoClicked is the only remaining handled case, and it sets the visibility
                    // holder in primary to true.
                    if (dialogEvent !is InfoClicked) {
                        throw NoWhenBranchMatchedException()
                    }
                    (this.primary as MutableValueHolder<Boolean>).value = true
                }
            }
            8 -> {
                // For kind 8, value is the scope that owns the collection; launchIn keeps
                // collecting until that scope is cancelled.
                val coroutineScope = value as CoroutineScope
                (this.primary as EffectSource).effects
                    .onEach(EffectAction(this.secondary as f0_2, this.tertiary as EffectConsumer, null, 0))
                    .launchIn(coroutineScope)
            }
            else -> {
                // For the default kind, tertiary is the dispatcher used for navigation, primary
                // the shared order-flow view model and secondary the cancel callback.
                val navigator = this.tertiary as ActionDispatcher
                val orderFlowSharedViewModel = this.primary as OrderFlowSharedViewModel
                val orderEvent = value as OrderFlowEvent
                if (orderEvent is JoinCodeValidated) {
                    val validationResult = orderEvent.result
                    val state = orderFlowSharedViewModel.state
                    // The state is updated before any dispatch, so the tariff screen sees the
                    // validation result and the cleared flag. The tariff key is also read from
                    // this updated state.
                    state.value = state.value.copy(
                        flagState = FlagState(false),
                        joinCodeValidationResult = validationResult,
                    )
                    val joinCode = validationResult.joinCode
                    // The join code fills both fields of the selection entry.
                    orderFlowSharedViewModel.select(SelectionEntry(joinCode, joinCode))
                    // Navigation happens last, after the state update and the selection, so the
                    // next step starts from the new selection.
                    ActionDispatcher.dispatch(
                        navigator,
                        TariffOverviewRoute(state.value.tariffKey, FlagState(false).toArgument(), null, false, false),
                    )
                } else if (orderEvent is PartnerProgramSelected) {
                    // The selection is reset to the view model's empty selection before the
                    // partner program step opens, so no earlier choice carries over.
                    orderFlowSharedViewModel.select(orderFlowSharedViewModel.emptySelection)
                    ActionDispatcher.dispatch(navigator, PartnerProgramStep)
                } else {
                    // Cancelled is the last handled type; it calls the cancel callback and does
                    // nothing else with the state.
                    if (orderEvent !is Cancelled) {
                        throw NoWhenBranchMatchedException()
                    }
                    (this.secondary as () -> Unit).invoke()
                }
            }
        }
    }
}
