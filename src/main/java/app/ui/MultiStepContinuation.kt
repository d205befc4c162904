/*
 * Runs one of many unrelated coroutine bodies from a single suspend function object, picked by the
 * integer `caseId` fixed at construction. Each constructor places its captured values into four
 * slots, always in the same positions, and either fixes the case or takes it from the caller.
 * `invoke` casts the slots back to the types the chosen body expects, and uses `receiver` as that
 * body's scope or flow collector where one is needed. Cases 19 to 28 call private helpers; the
 * rest run inline. The slots are read-only, so every call builds its own local state and shares
 * only what the captured objects themselves hold.
 */
package app.ui

import actions.ComponentEachAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.concurrent.futures.await
import androidx.coordinatorlayout.widget.i_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.m1_2
import androidx.lifecycle.x0_2
import args.DisplayArgs
import arguments.FragmentArgs
import automation.AutomationEngine
import automation.ExecuteResult
import automation.ScheduleData
import automation.ScheduleEntry
import automation.TriggerProcessor
import access.PermissionGroups
import callbacks.ResultCallback
import channel.ChangeSource
import chargepoints.RecommendationItem
import chat.SupportLinkBuilder
import collectors.ActionCollector
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.domain.others.model.Version
import com.bravara.lib.mobile_ui.auth.RequirementsActivity
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import com.bravara.lib.mobile_ui.main.MainViewModel
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.main.navigation.MenuNavigationCollector
import com.urbanairship.UALog
import component.LifecycleComponent
import concurrency.Launcher
import conditions.AutomationSchedule
import controllers.DisplayController
import delays.DelayTask
import delegates.PermissionDelegate
import dialogs.DocumentsChangedDialog
import dialogs.UpdateRequiredDialog
import display.DisplayListener
import display.DisplayResult
import execution.ActionExecutor
import execution.ExecutionLogMessage
import flows.FlowResults
import foreground.ForegroundStep
import foreground.NotificationUpdater
import app.fragment.FragmentNavigator
import fragments.TransitionAnimation
import frames.FrameCallback
import futures.FutureBuilder
import geo.Coordinates
import home.HomeFragment
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import layouts.LayoutSession
import loading.ItemsLoaded
import location.UserLocation
import logging.ErrorLogMessage
import app.login.LoginFragment
import lists.SortedListLoader
import mapping.ItemTransformer
import map.SearchState
import messages.StatusLogMessage
import motion.AnimatedValue
import motion.MotionSpec
import motion.PositiveScaleCheck
import motion.SeekAnimation
import motion.SeekBlock
import motion.SeekState
import motion.animate
import motion.lockedMutation
import motion.tween
import motion.withInfiniteFrames
import onboarding.OnboardingLoginFragment
import outcome.Outcome
import outcome.OutcomeFailure
import pages.ListPage
import permissioncheck.PermissionLogMessage
import permissioncheck.PermissionStatus
import permissioncheck.PermissionType
import permissioncheck.PermissionsController
import permissioncheck.StatusCheckBlock
import permissionflow.PermissionFlow
import app.permissions.fragments.PermissionsFragment
import reporting.ControlGroupEvent
import reporting.DismissEvent
import reporting.DisplayEvent
import reporting.ExperimentInfo
import reporting.InterruptedEvent
import requests.VersionCheckParams
import requirements.FragmentRequirement
import requirements.FragmentStackRequirement
import requirements.HomeRequirement
import requirements.HomeSlideRequirement
import requirements.InvoicesRequirement
import requirements.OnboardingPermissionsRequirement
import requirements.Requirement
import requirements.RequirementAction
import requirements.RequirementsManager
import requirements.TermsReviewRequirement
import requirements.TermsUpdateRequirement
import retry.RetryingScope
import routing.InvoiceNavigator
import scales.DurationScaleReader
import screen.GestureBlock
import screen.LifecycleScreen
import search.SearchRequest
import seeking.FractionCallback
import session.LifecycleSession
import sources.ListDataSource
import specs.TaskSpec
import states.EmbeddedState
import station.StationController
import station.StationErrorHandler
import station.StationResultHandler
import streams.NonNullFlow
import support.RepositoryCall
import sync.DataSynchronizer
import tags.TagUpdates
import tasks.ExecutorTask
import terms.TermsFragment
import triggers.TriggerContext
import app.legaldocument.ActivityResults
import app.base.LegalDocument
import updates.UpdateType
import wrappers.RecordedEvent
import work.ForegroundDetails
import work.TaskLogger
import work.TaskWorker
import workutil.WorkerFutures

/**
 * Suspend block shared by several unrelated coroutines; [caseId] selects which body runs and
 * the four argument slots hold the values that body captured.
 */
class MultiStepContinuation private constructor(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fixes case 2 and leaves `firstArg` null; the lifecycle, state and block fill slots two to
     * four and go unchanged, with `receiver`, into `x0_2`.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        block: suspend CoroutineScope.() -> Unit,
    ) : this(2, null, lifecycle, state, block)

    /**
     * Fixes case 5; the loader sits in `fourthArg` because that is the slot case 5 reads.
     */
    constructor(loader: SortedListLoader) : this(5, null, null, null, loader)

    /**
     * Fills only the third and fourth slots, so a body that reads `firstArg` or `secondArg` sees
     * null; cases 11 and 20 read only these two slots.
     */
    constructor(first: Any?, second: Any?, caseId: Int) : this(caseId, null, null, first, second)

    /**
     * Fills slots two to four and leaves `firstArg` null; this fits bodies such as cases 12, 14
     * and 15, which never read the first slot.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) : this(caseId, null, first, second, third)

    /**
     * Fills every slot in order, for bodies such as cases 3, 17 and 18 that read all four.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseId: Int) :
        this(caseId, first, second, third, fourth)

    /**
     * Lays out flow, lifecycle holder, minimum state and action in the order the
     * lifecycle-collecting cases read them; for example, case 25 casts `secondArg` to
     * `LifecycleComponent`.
     */
    constructor(
        flow: Flow<*>,
        component: LifecycleComponent,
        state: Lifecycle.State,
        target: Any?,
        caseId: Int,
    ) : this(caseId, flow, component, state, target)

    /**
     * Fixes case 1, with the mutex in the third slot and the block in the fourth, which is where
     * case 1 reads them.
     */
    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) : this(1, null, null, mutex, block)

    /**
     * What `receiver` holds depends on the case: a `CoroutineScope` for cases 12, 22 and 28, a
     * `FlowCollector` for cases 5, 19 and 20, and a `RetryingScope` for case 23. Most cases return
     * `Unit`, but cases 9, 14, 16, 18, 22, 23 and 26 return the value they compute.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> {
                // `snapshotFlow` never completes by itself, so this collect keeps case 0 suspended
                // until its coroutine is cancelled.
                snapshotFlow(SnapshotSource(firstArg, 0))
                    .collect(SnapshotCollector(firstArg, secondArg, thirdArg, fourthArg, 0))
                Unit
            }
            1 -> {
                (thirdArg as Mutex).withLock {
                    // `coroutineScope` returns only after every child launched inside it has
                    // finished, so the lock stays held until that work is done.
                    coroutineScope(ScopedBlock(fourthArg, null, 6))
                }
                Unit
            }
            2 -> {
                // `Dispatchers.Main.immediate` runs the work right away, without re-dispatching,
                // when the caller is already on the main thread.
                withContext(Dispatchers.Main.immediate, x0_2(secondArg, thirdArg, receiver, fourthArg, null))
                Unit
            }
            3 -> {
                val manager = secondArg as RequirementsManager
                val activity = firstArg as AccessManagementActivity
                val navigator = activity.navigator
                val requirement = thirdArg as Requirement
                // The requirement is awaited first, so `resolve` below decides the action only
                // after that call returns.
                AccessManagementActivity.awaitRequirement(activity, manager, requirement)
                val action = manager.resolve(requirement)
                // When no action is needed, the requirement's type decides the screen; the `is`
                // checks run in order and the first one that matches wins.
                if (action == RequirementAction.NO_ACTION_REQUIRED) {
                    if (requirement is HomeRequirement) {
                        val fragment = HomeFragment()
                        val extras = activity.intent.extras
                        // If the intent has no extras, the home fragment gets no arguments at all.
                        if (extras != null) {
                            // The copy lets the key removals below leave the activity's own intent
                            // extras untouched.
                            val bundle = Bundle(extras)
                            // The requirement keys are not forwarded to the home screen
                            for (key in activity.requirementsManager.buildExtras().keySet()) {
                                bundle.remove(key)
                            }
                            FragmentArgs.putArguments(fragment, bundle)
                        }
                        navigator.show(fragment, TransitionAnimation.NONE)
                    } else if (requirement is HomeSlideRequirement) {
                        val fragment = HomeFragment()
                        FragmentArgs.putArguments(fragment, requirement.createArguments())
                        navigator.show(fragment, TransitionAnimation.SLIDE_VERTICAL)
                    } else if (requirement is TermsUpdateRequirement) {
                        // Only the terms-update path remembers the requirement; the review path
                        // below shows the same fragment without remembering it.
                        activity.rememberRequirement(requirement)
                        val fragment: Fragment = TermsFragment()
                        val bundle = Bundle()
                        // The flag is false here, while the `NEED_TO_ACCEPT_TERMS_AND_CONDITIONS`
                        // action below sets it to true.
                        bundle.putBoolean("isFromRegistrationFlow", false)
                        fragment.arguments = bundle
                        FragmentArgs.putArguments(fragment, requirement.createArguments())
                        navigator.show(fragment, TransitionAnimation.SLIDE_VERTICAL)
                    } else if (requirement is TermsReviewRequirement) {
                        val fragment: Fragment = TermsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("isFromRegistrationFlow", false)
                        fragment.arguments = bundle
                        FragmentArgs.putArguments(fragment, requirement.createArguments())
                        navigator.show(fragment, TransitionAnimation.SLIDE_VERTICAL)
                    } else if (requirement is FragmentRequirement) {
                        val fragmentKey = requirement.fragmentKey
                        val bundle = requirement.createArguments()
                        val animation = TransitionAnimation.NONE
                        // If the key has no registry entry, no fragment is shown and nothing else
                        // happens.
                        val entry = navigator.registry[fragmentKey]
                        if (entry != null) {
                            // Reflective `newInstance` needs a public no-argument constructor and
                            // throws if the class has none.
                            val fragment = entry.fragmentClass.java.newInstance() as Fragment
                            FragmentArgs.replaceArguments(fragment, bundle)
                            navigator.show(fragment, animation)
                        }
                    } else if (requirement is InvoicesRequirement) {
                        val invoiceNavigator = activity.invoiceNavigator
                        val animation = TransitionAnimation.NONE
                        // The route passed on is the fully qualified class name of
                        // `InvoicesRoute`.
                        val route = InvoicesNavRoute.InvoicesRoute::class.qualifiedName!!
                        InvoiceNavigator.navigate(invoiceNavigator, animation, navigator, route)
                    } else if (requirement is FragmentStackRequirement) {
                        val fragmentKeys = requirement.fragmentKeys
                        val animation = TransitionAnimation.NONE
                        // Every key is registered with the navigator as its fragment is built, and
                        // `showAll` then shows the whole list in one call.
                        val fragments = fragmentKeys.map { key ->
                            val entry = navigator.registry[key] ?: return Unit
                            val fragment = entry.fragmentClass.java.newInstance() as Fragment
                            navigator.register(fragment, key)
                            fragment
                        }
                        navigator.showAll(fragments, animation)
                    } else {
                        // Any other requirement type finishes the activity with result `-1`
                        // through `ActivityResults` instead of showing a screen.
                        ActivityResults.finishWithResult(activity, -1)
                    }
                } else {
                    // The passed animation may be null; each action then uses its own default,
                    // `NONE` for the login screens and `SLIDE_VERTICAL` for terms.
                    val animation = fourthArg as TransitionAnimation?
                    when (action) {
                        RequirementAction.LOGIN -> {
                            val fragment = LoginFragment()
                            FragmentArgs.putArguments(fragment, requirement.createArguments())
                            navigator.show(fragment, animation ?: TransitionAnimation.NONE)
                        }
                        RequirementAction.LOGIN_ONBOARD -> {
                            val fragment = OnboardingLoginFragment()
                            FragmentArgs.putArguments(fragment, requirement.createArguments())
                            navigator.show(fragment, animation ?: TransitionAnimation.NONE)
                        }
                        RequirementAction.SHOW_PMS_PERMISSIONS -> {
                            // The onboarding permission set is stored on the manager before the
                            // permissions screen is shown.
                            manager.pendingPermissions = PermissionGroups.onboarding.permissions
                            val fragment = PermissionsFragment()
                            val bundle = requirement.createArguments()
                            // The flag is true only when the requirement is the
                            // `OnboardingPermissionsRequirement` object.
                            bundle.putBoolean(
                                "PermissionsFragment_from_onboarding",
                                requirement is OnboardingPermissionsRequirement
                            )
                            FragmentArgs.putArguments(fragment, bundle)
                            navigator.show(fragment, animation ?: TransitionAnimation.NONE)
                        }
                        RequirementAction.NEED_TO_ACCEPT_TERMS_AND_CONDITIONS -> {
                            activity.rememberRequirement(requirement)
                            val fragment: Fragment = TermsFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("isFromRegistrationFlow", true)
                            fragment.arguments = bundle
                            FragmentArgs.putArguments(fragment, requirement.createArguments())
                            navigator.show(fragment, animation ?: TransitionAnimation.SLIDE_VERTICAL)
                        }
                        // This action only remembers the requirement; it neither navigates nor
                        // starts an activity.
                        RequirementAction.CREATE_PROFILE -> activity.rememberRequirement(requirement)
                        RequirementAction.SELECT_TARIFF,
                        RequirementAction.ADD_PAYMENT_METHOD,
                        RequirementAction.ADD_BILLING_ADDRESS,
                        RequirementAction.ACTIVATE_TARIFF -> {
                            activity.rememberRequirement(requirement)
                            val bundle = requirement.createArguments()
                            // `putAll` overwrites keys that are already present, so on a clash the
                            // manager's extras win over the requirement's arguments.
                            bundle.putAll(manager.buildExtras())
                            val intent = Intent(activity, RequirementsActivity::class.java)
                            intent.putExtras(bundle)
                            // The result comes back to this activity under request code 2601.
                            activity.startActivityForResult(intent, 2601)
                        }
                        RequirementAction.NO_ACTION_REQUIRED -> {
                            if (requirement.openHome) {
                                FragmentNavigator.showDefault(navigator, HomeFragment())
                            }
                        }
                    }
                }
                Unit
            }
            4 -> {
                val controller = thirdArg as StationController
                // Without a search area, case 4 returns at once: no search runs and the current
                // refresh job is left as it is.
                val area = (secondArg as SearchState).area ?: return Unit
                val mapState = controller.mapState
                // The user's last known position is used first, and the location provider's
                // current coordinates only when that position is null.
                val userLocation = mapState.userLocation.value as UserLocation?
                val coordinates = if (userLocation != null) {
                    val latLng = userLocation.latLng
                    val latitude = latLng.latitude
                    val longitude = latLng.longitude
                    Coordinates(latitude, longitude)
                } else {
                    mapState.locationProvider.currentCoordinates()
                }
                val request = SearchRequest(area, coordinates, 1.0f, filter = fourthArg as Filter)
                val repository = controller.repository
                // `collect()` drains the repository flow through the success and failure handlers,
                // so the refresh below is scheduled only after that flow completes.
                FlowResults.onFailure(
                    FlowResults.onSuccess(
                        FlowResults.fromCall(repository, RepositoryCall(repository, request, null, 8)),
                        StationResultHandler(controller, 2)
                    ),
                    StationErrorHandler(controller, 1)
                ).collect()
                // The previous refresh job is cancelled before the new one is assigned, so the
                // controller holds only one job started by this path.
                controller.refreshJob?.cancel()
                controller.refreshJob = Launcher.start(
                    controller.scope,
                    controller.refreshInterval,
                    false,
                    SuspendBlock(controller, null, 1)
                )
                Unit
            }
            5 -> {
                val collector = receiver as FlowCollector<Any?>
                val loader = fourthArg as SortedListLoader
                // A null page is not sorted but is still emitted below as null.
                val page = (loader.dataSource as ListDataSource).load() as ListPage?
                if (page != null) {
                    val items = page.items
                    // A null or empty item list is left as it is.
                    if (!items.isNullOrEmpty()) {
                        // `sortedWith` is stable and returns a new list, which replaces `items` on
                        // the page.
                        page.items = items.sortedWith(i_2(3))
                    }
                }
                // Exactly one value is emitted per call.
                collector.emit(page)
                Unit
            }
            6 -> {
                // `flowWithLifecycle` collects only while the lifecycle is at least `thirdArg`; it
                // cancels collection below that state and starts it again when the state is
                // reached once more.
                val flow = (firstArg as Flow<Any?>)
                    .flowWithLifecycle((secondArg as LifecycleScreen).lifecycle, thirdArg as Lifecycle.State)
                // Cases 6 and 7 differ only in the case number passed to `EachAction`, 7 here and
                // 8 in the next case.
                flow.onEach(EachAction(null, fourthArg, 7)).collect()
                Unit
            }
            7 -> {
                val flow = (firstArg as Flow<Any?>)
                    .flowWithLifecycle((secondArg as LifecycleScreen).lifecycle, thirdArg as Lifecycle.State)
                flow.onEach(EachAction(null, fourthArg, 8)).collect()
                Unit
            }
            8 -> {
                val permissionFlow = firstArg as PermissionFlow
                // The permission request runs only when `prepare` returns a successful result; a
                // null or failed result ends case 8 silently.
                val result = PermissionFlow.prepare(permissionFlow, secondArg as Activity) as Result<*>?
                if (result != null && result.isSuccess) {
                    PermissionFlow.request(
                        permissionFlow,
                        OnboardingPermissionsRequirement,
                        PermissionResultCallback(thirdArg, fourthArg, permissionFlow)
                    )
                }
                Unit
            }
            9 -> {
                val entry = secondArg as ScheduleEntry
                val executor = thirdArg as ActionExecutor
                val owner = fourthArg as m1_2
                // If the entry is not ready, an interrupted display event with zero duration is
                // recorded and `FINISHED` is returned, before the tracker is told anything.
                if (!entry.isReady) {
                    UALog.i(message = ExecutionLogMessage(entry, 2))
                    executor.eventRecorder.record(
                        RecordedEvent(DisplayEvent(InterruptedEvent, 0.toDuration(DurationUnit.SECONDS), null)),
                        null
                    )
                    return ExecuteResult.FINISHED
                }
                // Only acquires and releases the owner's monitor
                synchronized(owner) {}
                // Start and finish calls bracket the display, and the catch below is inside them,
                // so `onExecutionFinished` is reached even when the display throws.
                executor.tracker.onExecutionStarted(executor.schedule)
                var result = ExecuteResult.FINISHED
                val experimentResult = entry.experimentResult
                // A matching experiment records a control-group event instead of displaying
                // anything, and the result stays `FINISHED`.
                if (experimentResult != null && experimentResult.isMatching) {
                    UALog.i(message = ExecutionLogMessage(entry, 3))
                    val info = ExperimentInfo(experimentResult.channelId, experimentResult.contactId)
                    executor.eventRecorder.record(
                        RecordedEvent(DisplayEvent(ControlGroupEvent, 0.toDuration(DurationUnit.SECONDS), info)),
                        null
                    )
                } else {
                    // Any exception while displaying or tagging turns the result into `RETRY`
                    // rather than propagating out.
                    try {
                        UALog.i(message = ExecutionLogMessage(entry, 4))
                        val displayResult = executor.displayAdapter.delegate.display(
                            owner.b as Context,
                            executor.eventRecorder
                        ) as DisplayResult
                        // For example, `DisplayResult.CANCEL` becomes `ExecuteResult.CANCEL`; the
                        // tracker is then told the execution finished, and the session completes
                        // the schedule.
                        result = when (displayResult) {
                            DisplayResult.CANCEL -> ExecuteResult.CANCEL
                            DisplayResult.FINISHED -> ExecuteResult.FINISHED
                        }
                        val content = executor.schedule.content
                        if (content != null) {
                            // Tags are applied only after the display returned without an
                            // exception, and only when the schedule has content.
                            TagUpdates.applyTags(executor.channel, listOf(content.tag), ChangeSource.AUTOMATION)
                        }
                    } catch (e: Exception) {
                        UALog.e(e, ErrorLogMessage(10))
                        result = ExecuteResult.RETRY
                    }
                }
                executor.tracker.onExecutionFinished(executor.schedule)
                synchronized(owner) {}
                // A `RETRY` result leaves the schedule id uncompleted in the session, while
                // `CANCEL` and `FINISHED` both complete it.
                if (result != ExecuteResult.RETRY) {
                    (owner.c as LayoutSession).complete(entry.scheduleId)
                }
                result
            }
            10 -> {
                val flow = (firstArg as Flow<Any?>)
                    .flowWithLifecycle((secondArg as LifecycleSession).lifecycle, thirdArg as Lifecycle.State)
                flow.onEach(EachAction(null, fourthArg, 10)).collect()
                Unit
            }
            11 -> {
                val viewModel = thirdArg as RecommendationViewModel
                // If no station matches the item's id, nothing is shown or selected.
                val station = viewModel.mapState.findStation((fourthArg as RecommendationItem).stationId)
                if (station != null) {
                    // The station is shown through the controller first and then marked as
                    // selected on the map state.
                    viewModel.stationController.showStation(station)
                    viewModel.mapState.selectStation(station)
                }
                Unit
            }
            12 -> {
                val scope = receiver as CoroutineScope
                val seekState = secondArg as SeekState
                val target = thirdArg
                val fraction = seekState.fraction
                // If the seek state is not yet at the target, the pending animation runs under the
                // mutator lock; when there is no animation, nothing happens.
                if (seekState.currentState.value != target) {
                    val animation = seekState.animation
                    if (animation != null) {
                        lockedMutation(seekState.mutator, SeekBlock(animation, seekState, target, null))
                    }
                } else {
                    // Converts nanoseconds to milliseconds; for example, 300,000,000 ns gives 300
                    // ms.
                    val durationMillis =
                        ((fourthArg as SeekAnimation).durationNanos.value as Number).toLong() / 1000000
                    val initialValue = fraction.floatValue
                    // The tween lasts the remaining fraction of the full duration, so a fraction
                    // of 0.5 with 300 ms gives `tween(150)`.
                    val spec = tween((fraction.floatValue * durationMillis).toInt())
                    // The fraction is animated from its current value down to 0, and each frame's
                    // value goes to `FractionCallback`.
                    animate(
                        initialValue,
                        0.0f,
                        animationSpec = spec,
                        block = FractionCallback(scope, 12, seekState, target)
                    )
                }
                Unit
            }
            13 -> {
                // `coroutineScope` does not return until all children started by the block have
                // finished.
                coroutineScope(ScopedStateBlock(receiver, secondArg, thirdArg, fourthArg, null, 3))
                Unit
            }
            14 -> {
                val manager = thirdArg as PermissionsController
                val permission = fourthArg as PermissionType
                // The delegate is read under a lock on the delegates map; a permission with no
                // delegate returns `NOT_DETERMINED` without running a check.
                val delegate = synchronized(manager.delegates) {
                    manager.delegates[permission] as PermissionDelegate?
                } ?: return PermissionStatus.NOT_DETERMINED
                // A check already in progress for this permission is reused, so concurrent callers
                // wait for the same result instead of starting another check.
                val pending = manager.pendingChecks[permission]
                if (pending != null) {
                    return pending.first()
                }
                UALog.d(message = PermissionLogMessage(permission, 0))
                val context = manager.context
                val scope = manager.scope
                // `StatusCheckBlock` runs in the manager's scope and writes into this state flow,
                // which starts at null.
                val statusFlow = MutableStateFlow<Any?>(null)
                scope.launch(block = StatusCheckBlock(statusFlow, delegate, context, null, 0))
                val check: Flow<Any?> = NonNullFlow(statusFlow, 11)
                // The check is registered before it is awaited, so a caller that arrives during
                // the wait takes the shared path above.
                manager.pendingChecks[permission] = check
                // `first()` suspends until the check emits a value, and that value is the status
                // returned.
                val status = check.first() as PermissionStatus
                PermissionsController.updateStatus(manager, permission, status)
                // The entry is removed only if it is still this check, so a newer check stored
                // meanwhile stays registered.
                if (manager.pendingChecks[permission] == check) {
                    manager.pendingChecks.remove(permission)
                }
                UALog.d(message = StatusLogMessage(7, permission, status))
                status
            }
            15 -> {
                val callback = secondArg as ResultCallback
                // The callback gets whatever `checkStatus` returns for the permission in
                // `fourthArg`.
                callback.accept((thirdArg as PermissionsController).checkStatus(fourthArg as PermissionType))
                Unit
            }
            16 -> {
                val workerClassName = (secondArg as TaskSpec).workerClassName
                val worker = firstArg as TaskWorker
                // Waits for the worker's foreground details and throws `IllegalStateException`
                // naming the worker class if they are null.
                val foregroundDetails =
                    WorkerFutures.awaitFor(worker.foregroundDetailsFuture(), worker) as ForegroundDetails?
                        ?: throw IllegalStateException(
                            "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
                        )
                TaskLogger.get().debug(ForegroundStep.TAG, "Updating notification for $workerClassName")
                val updater = thirdArg as NotificationUpdater
                val context = fourthArg as Context
                val id = worker.params.id
                val executor = updater.taskExecutor.serialExecutor
                // The notification update runs on the task executor's serial executor, and case 16
                // returns the value from awaiting that future.
                val action = SetForegroundAction(updater, id, foregroundDetails, context, 4)
                FutureBuilder.launch(ExecutorTask(28, executor, action)).await()
            }
            17 -> {
                val viewModel = firstArg as MainViewModel
                val dialogState = viewModel.dialogState
                val params = VersionCheckParams(secondArg as String, thirdArg as String, fourthArg as String)
                // `value` is read straight from the check result; an `OutcomeFailure` leads to no
                // dialog.
                val result = viewModel.versionCheck.check(params).value
                if (result !is OutcomeFailure) {
                    val version = result as Version?
                    if (version != null) {
                        // The destructuring follows `Version`'s component order: update type,
                        // privacy, AGB, then terms.
                        val (updateTypeValue, privacyChanged, agbChanged, termsChanged) = version
                        val updateType = UpdateType.fromValue(updateTypeValue)
                        if (updateType != null) {
                            // The document order is always privacy, terms of use, then AGB,
                            // whatever the order of the flags; an unknown update type shows no
                            // dialog.
                            val documents = ArrayList<LegalDocument>()
                            if (privacyChanged) {
                                documents.add(LegalDocument.PRIVACY)
                            }
                            if (termsChanged) {
                                documents.add(LegalDocument.TERMSOFUSE)
                            }
                            if (agbChanged) {
                                documents.add(LegalDocument.AGB)
                            }
                            // For example, `DOCUMENT_UPDATE` with privacy and AGB changed sets
                            // `DocumentsChangedDialog([PRIVACY, AGB])`; any other known type sets
                            // `UpdateRequiredDialog` with the same list, which may be empty.
                            if (updateType != UpdateType.DOCUMENT_UPDATE) {
                                dialogState.value = UpdateRequiredDialog(updateType, documents)
                            } else {
                                dialogState.value = DocumentsChangedDialog(documents)
                            }
                        }
                    }
                } else {
                    Outcome.failureCause(result)
                }
                Unit
            }
            18 -> {
                val controller = firstArg as DisplayController
                val session = secondArg as LayoutSession
                val context = thirdArg as Context
                val listener = fourthArg as DisplayListener
                // `invoke` returns whatever value the controller later resumes this continuation
                // with, and cancelling the caller cancels the wait.
                suspendCancellableCoroutine<Any?> { continuation ->
                    // Resumed by the controller once the display has ended
                    controller.continuation = continuation
                    val displayArgs = DisplayArgs(
                        session.layout,
                        session.listener,
                        session.environment,
                        session.assets,
                        session.extras,
                        session.cache
                    )
                    session.onDisplay(context, displayArgs)
                    // The dismiss event is recorded right after `onDisplay`, and only for
                    // presentations that are not embedded and only when the options report
                    // dismissals.
                    if (controller.request.payload.layout.presentation !is EmbeddedState &&
                        controller.options.reportsDismiss
                    ) {
                        listener.recorder.record(DismissEvent(), null)
                    }
                }
            }
            19 -> emitPartitionedList(receiver)
            20 -> emitResult(receiver)
            21 -> collectMenuFlow()
            22 -> runAsyncChecks(receiver)
            23 -> processRequest(receiver)
            24 -> collectWithLifecycle()
            25 -> collectWithLifecycleOnEach()
            26 -> awaitLocationReady()
            27 -> updateIfChanged()
            28 -> runFrameLoop(receiver)
            else -> coroutineScope<Nothing>(GestureBlock(receiver, secondArg, thirdArg, fourthArg, null, 14))
        }
    }

    /**
     * Syncs the given ids, loads only the first part of the partition, and emits that part once as
     * `ItemsLoaded`.
     */
    private suspend fun emitPartitionedList(receiver: Any?): Any? {
        val ids = fourthArg as ArrayList<*>
        val synchronizer = thirdArg as DataSynchronizer
        val collector = receiver as FlowCollector<Any?>
        // The last sync time may be null, and it is passed on to `sync` as it is.
        val since = synchronizer.lastSyncTime.invoke() as Long?
        synchronizer.sync(ids, since)
        // The second part of the partition is dropped; only the first part is loaded below.
        val (pending, _) = synchronizer.partitioner.partition(ids)
        val items = synchronizer.load(pending as List<*>, true) as List<*>
        collector.emit(ItemsLoaded(items))
        return Unit
    }

    /**
     * Transforms the captured list and emits the result exactly once.
     */
    private suspend fun emitResult(receiver: Any?): Any? {
        val collector = receiver as FlowCollector<Any?>
        collector.emit((thirdArg as ItemTransformer).transform(fourthArg as List<*>))
        return Unit
    }

    /**
     * Suspends for as long as the navigation event flow runs, handing every event to
     * `MenuNavigationCollector`.
     */
    private suspend fun collectMenuFlow(): Any? {
        val viewModel = firstArg as MenuViewModel
        viewModel.navigationEvents.collect(
            MenuNavigationCollector(secondArg as Activity, thirdArg, viewModel, fourthArg)
        )
        return Unit
    }

    /**
     * Returns true when the schedule has no delay, or when its delay job ends without being
     * cancelled; a cancelled delay returns false.
     */
    private suspend fun runAsyncChecks(receiver: Any?): Any? {
        val processor = fourthArg as TriggerProcessor
        val pendingJobs = processor.pendingJobs
        val scope = receiver as CoroutineScope
        val data = thirdArg as ScheduleData
        val schedule = data.schedule
        // With no delay, true is returned at once and no job is started.
        val delay = schedule.delay ?: return true
        val scheduleId = schedule.identifier
        val triggerInfo = data.triggerInfo
        // The delay counts from the trigger's start time when trigger info exists, and from the
        // schedule time otherwise.
        val startTime = if (triggerInfo != null) triggerInfo.startTime else data.scheduleTime
        // The job is held in `pendingJobs` only while it is being awaited: it is added before
        // `join` and removed after.
        val job = scope.async(block = DelayTask(processor, delay, startTime, scheduleId, null))
        pendingJobs.add(job)
        job.join()
        pendingJobs.remove(job)
        // `join` does not throw when the job is cancelled, so the cancellation is reported through
        // `isCancelled`.
        return !job.isCancelled
    }

    /**
     * Passes the slots to `prepareSchedule` with `receiver` as the retrying scope and returns that
     * result unchanged.
     */
    private suspend fun processRequest(receiver: Any?): Any? {
        return AutomationEngine.prepareSchedule(
            secondArg as AutomationEngine,
            receiver as RetryingScope,
            thirdArg as AutomationSchedule,
            fourthArg as TriggerContext
        )
    }

    /**
     * Collects only while the owner's lifecycle is at least the given state, handing each value to
     * `ActionCollector`.
     */
    private suspend fun collectWithLifecycle(): Any? {
        (firstArg as Flow<Any?>)
            .flowWithLifecycle((secondArg as LifecycleOwner).lifecycle, thirdArg as Lifecycle.State)
            .collect(ActionCollector(fourthArg))
        return Unit
    }

    /**
     * Same lifecycle gating, but values go through `ComponentEachAction` in `onEach`, and the
     * final collect only drives the flow.
     */
    private suspend fun collectWithLifecycleOnEach(): Any? {
        val flow = (firstArg as Flow<Any?>)
            .flowWithLifecycle((secondArg as LifecycleComponent).lifecycle, thirdArg as Lifecycle.State)
        flow.onEach(ComponentEachAction(null, fourthArg, 8)).collect()
        return Unit
    }

    /**
     * Builds a URI for the link builder and stores it in the caller's holder; without an access
     * token it returns null and leaves the holder unchanged.
     */
    private suspend fun awaitLocationReady(): Any? {
        val linkBuilder = firstArg as SupportLinkBuilder
        val accessToken = linkBuilder.config.accessTokenProvider.invoke() as String? ?: return null
        val carId = secondArg as String?
        val evseId = thirdArg as String?
        // Holder owned by the caller that receives the built link
        val result = fourthArg as Ref.ObjectRef<Any?>
        val config = linkBuilder.config
        // The access token, app and device details, car id and installation identifier are added
        // on every call.
        val builder = Uri.parse("https://assistant.example").buildUpon()
            .appendQueryParameter("accessToken", accessToken).appendQueryParameter("apiKey", "<API_KEY>")
            .appendQueryParameter("app", "true").appendQueryParameter("appVersion", "8.18.0 (build 407)")
            .appendQueryParameter("carId", carId).appendQueryParameter("deviceModel", Build.MODEL)
            .appendQueryParameter("installationIdentifier", linkBuilder.installations.installationId())
        val language = Locale.getDefault().language
        // Any default language starting with "de" sends "de" and every other language sends "en";
        // for example, "fr" gives "en".
        val uriBuilder = builder.appendQueryParameter(
            "language",
            if (!language.startsWith("de")) "en" else "de"
        )
            .appendQueryParameter("osVersion", Build.VERSION.SDK_INT.toString())
            .appendQueryParameter("platform", "Android")
            .appendQueryParameter("versionCode", 407.toString())
        // The EVSE id and messaging token are appended only when they are present.
        if (evseId != null) {
            uriBuilder.appendQueryParameter("evseId", evseId)
        }
        val messagingToken = config.messagingToken
        if (messagingToken != null) {
            uriBuilder.appendQueryParameter("messagingToken", messagingToken)
        }
        // The built URI reaches the caller only through the shared holder, since the function
        // itself returns `Unit`.
        result.element = uriBuilder.build()
        return Unit
    }

    /**
     * Animates to the target only when it differs from the current target state, then reports the
     * final value.
     */
    private suspend fun updateIfChanged(): Any? {
        val target = firstArg
        val animatedValue = secondArg as AnimatedValue
        // An unchanged target returns at once, without reading the spec or calling the callback.
        if (target == animatedValue.targetState.value) {
            return Unit
        }
        // The spec and callback are read from their states at call time, so the latest values are
        // used.
        val spec = (thirdArg as MutableState<*>).value as MotionSpec
        // `animateTo` suspends until the animation ends, so the callback below sees the settled
        // value.
        animatedValue.animateTo(target, spec)
        val onFinished = (fourthArg as MutableState<*>).value as ((Any?) -> Any?)?
        onFinished?.invoke(animatedValue.value)
        return Unit
    }

    /**
     * Runs frame callbacks forever and ends only when the scope is cancelled or a callback throws.
     */
    private suspend fun runFrameLoop(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        // Shared with the frame callback, which updates it every frame
        val durationScale = Ref.FloatRef()
        durationScale.element = 1.0f
        // Each pass runs frames until `withInfiniteFrames` returns, then checks the duration scale
        // before starting again.
        while (true) {
            withInfiniteFrames(FrameCallback(thirdArg, fourthArg, durationScale, scope, 11))
            // A scale of zero makes the loop wait for a positive scale instead of restarting the
            // frames right away.
            if (durationScale.element == 0.0f) {
                // Waits until animations are enabled again
                snapshotFlow(DurationScaleReader(scope, 7)).first(PositiveScaleCheck(2, null))
            }
        }
    }
}
