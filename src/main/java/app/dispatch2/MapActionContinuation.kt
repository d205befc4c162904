package app.dispatch2

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.animation.ScrollAnimations
import app.sellator.actions.UpdateMap
import app.chargingstations.model.ChargingStation
import app.chargingstations.model.ChargingStationSummary
import app.content.ContentViewModel
import app.dialogs.DialogState
import app.errors.ErrorMessages
import app.functions.FavoritesListener
import app.network.ApiException
import app.predicates.StatePredicate
import app.support3.FlingDecay
import c50.f0_2
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.urbanairship.UALog
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowKt

/**
 * Several suspend lambda bodies share this class; [variant] selects the one that runs.
 */
class MapActionContinuation : j50.i_2, r50.d_2 {
    var label: Int = 0
    /**
     * Fixed at construction. Every constructor and every branch of create copy it, so a fresh
     * instance always runs the same body as the instance that made it.
     */
    val variant: Int
    /**
     * Holds the body's input. Variants 1 and 2 keep the station or summary whose favorite flag is
     * toggled, variant 3 the ContentViewModel and variant 5 the push message. Variants 0 and 4 get
     * it from the value passed to create. Variant 4 sets it to null before it suspends on an
     * animation, because the rest of its body does not read it again.
     */
    var argument: Any? = null
    /**
     * Holds the object each body works on: the IntRange2 owner (0), the details or gallery view
     * model (1, 2), the content key string (3), the camera state (4) or the favorites listener
     * (5).
     */
    val captured: Any?
    var intArg: Int = 0

    /**
     * Only variant 5 uses this constructor. intArg and label both start at 0, and that body reads
     * intArg 0 as "not started yet".
     */
    constructor(message: PushMessage, listener: FavoritesListener, completion: h50.d_2) : super(2, completion) {
        variant = 5
        argument = message
        captured = listener
    }

    /**
     * Returns a fresh instance with the same variant, captured object and intArg, so each run has
     * its own label and resume state. Variants 0 and 4 store value as their argument. Variants 1,
     * 2, 3 and 5 copy their own argument and ignore value.
     */
    override fun create(value: Any?, completion: h50.d_2): h50.d_2 {
        return when (variant) {
            0 -> {
                // The four-argument constructor leaves argument unset, so the next step assigns
                // it.
                val continuation = MapActionContinuation(
                    captured as IntRange2,
                    intArg,
                    completion, 0
                )
                continuation.argument = value
                continuation
            }

            1 -> MapActionContinuation(
                argument as ChargingStation,
                captured as ChargingStationDetailsViewModel,
                intArg,
                completion, 1
            )

            2 -> MapActionContinuation(
                argument as ChargingStationSummary,
                captured as ChargingStationGalleryViewModel,
                intArg,
                completion, 2
            )

            3 -> MapActionContinuation(
                argument as ContentViewModel,
                captured as String,
                intArg,
                completion, 3
            )

            4 -> {
                val continuation = MapActionContinuation(
                    captured as CameraPositionState,
                    intArg,
                    completion, 4
                )
                continuation.argument = value
                continuation
            }

            else -> MapActionContinuation(argument as PushMessage, captured as FavoritesListener, completion)
        }
    }

    /**
     * Casts p1 to the type the variant expects: FlingDecay for 0, UpdateMap for 4 and
     * CoroutineScope for the rest. It then creates a fresh copy and starts its body at once. A
     * value of the wrong type fails the cast with ClassCastException. The result is whatever
     * invokeSuspend returns, including the suspended marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            // Here the FlingDecay becomes the copy's argument. In branches 1–3 and the else branch
            // the scope is only cast, because create drops it.
            0 -> (create(p1 as FlingDecay, p2 as h50.d_2) as MapActionContinuation).invokeSuspend(
                f0_2.a
            )

            1 -> (create(p1 as CoroutineScope, p2 as h50.d_2) as MapActionContinuation).invokeSuspend(
                f0_2.a
            )

            2 -> (create(p1 as CoroutineScope, p2 as h50.d_2) as MapActionContinuation).invokeSuspend(
                f0_2.a
            )

            3 -> (create(p1 as CoroutineScope, p2 as h50.d_2) as MapActionContinuation).invokeSuspend(
                f0_2.a
            )

            4 -> (create(p1 as UpdateMap, p2 as h50.d_2) as MapActionContinuation).invokeSuspend(
                f0_2.a
            )

            else -> (create(p1 as CoroutineScope, p2 as h50.d_2) as MapActionContinuation).invokeSuspend(
                f0_2.a
            )
        }
    }

    /**
     * Each branch reads its resume step from label, or from intArg for variant 5. Step 0 runs the
     * body from the start, a known step skips to the code after the call that suspended, and any
     * other value throws. Returning the suspended marker gives control back until the next resume,
     * which arrives with result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = i50.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.b_2.J(result)
                } else {
                    a.b_2.J(result)
                    val decay = argument as FlingDecay
                    val owner = captured as IntRange2
                    // The decay and the owner are wrapped in a ScrollTask, and the trailing 0 is
                    // passed as it stands.
                    val task = ScrollTask(decay, owner, 0)
                    val index = intArg
                    // The scroll spec is read once from the owner's UI state at launch. The cast
                    // throws if uiState holds any type other than ScrollUiState.
                    val spec = (owner.uiState.value as ScrollUiState).scrollSpec
                    // label is set before the call, so that if animateScroll suspends, the resume
                    // lands in the step 1 path. That path only consumes result and finishes.
                    label = 1
                    // Scrolls to the index held in intArg. The value 100 is passed as given.
                    if (ScrollAnimations.animateScroll(task, index, 100, spec, this) == suspended) {
                        return suspended
                    }
                }
                return f0_2.a
            }

            // Toggles a station's favorite flag on the details screen, using intArg as the station
            // id. A station that is already a favorite is removed (step 1); otherwise it is added
            // (step 2).
            1 -> {
                val stationId = intArg
                val viewModel = captured as ChargingStationDetailsViewModel
                val suspended = i50.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.b_2.J(result)
                    // Both resume steps share the code below. The outcome is taken from the
                    // resumed result, so steps 1 and 2 only differ in which execute call ran.
                    outcome = (result as u00.b_2).a
                } else {
                    a.b_2.J(result)
                    outcome = when ((argument as ChargingStation).isFavorite) {
                        true -> {
                            label = 1
                            viewModel.removeFavorite.execute(stationId, this)
                        }

                        false -> {
                            label = 2
                            viewModel.addFavorite.execute(stationId, this)
                        }
                    }
                    // If execute finished without suspending, its outcome is used right away and
                    // the code falls through with no resume.
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // Any outcome that is not a u00.a_2 takes the success path.
                val failed = outcome is u00.a_2
                if (!failed) {
                    val repository = viewModel.favoritesRepository
                    val station = viewModel.station
                    // When the view model has no station, or the station's id is null, the refresh
                    // is skipped. updateUiState and the analytics check still run.
                    if (station != null) {
                        val currentId = station.id
                        if (currentId != null) {
                            repository.refreshFavorite(currentId)
                            // The new flag comes from the repository's list after the refresh, not
                            // from the outcome. For example, after adding station 42, a summary
                            // for 42 with isFavorite true gives true. If 42 is missing from
                            // favoriteStations, the flag becomes false.
                            val summary = repository.favoriteStations.value.firstOrNull { it.id == currentId }
                            // The station is read again after refreshFavorite. If it is now null,
                            // station stays null.
                            val current = viewModel.station
                            viewModel.station = if (current != null) {
                                val favorite = summary != null && summary.isFavorite
                                // Every field of the current station is copied, and only the
                                // favorite flag is replaced.
                                ChargingStation(
                                    current.id,
                                    current.name,
                                    current.address,
                                    current.location,
                                    current.availableCount,
                                    current.occupiedCount,
                                    current.totalCount,
                                    favorite,
                                    current.distance,
                                    current.maxPower,
                                    current.authenticationMethods,
                                    current.operatorName,
                                    current.openingTimes,
                                    current.description,
                                    current.chargePointConnectorSummary,
                                    current.capacity,
                                    current.accessInfo,
                                    current.paymentInfo,
                                    current.pricing,
                                    current.pointsOfInterest,
                                    current.properties,
                                    current.isAccessible
                                )
                            } else {
                                null
                            }
                        }
                    }
                    viewModel.updateUiState()
                    val updated = viewModel.station
                    // The event is logged only when the station ends up marked as a favorite, so a
                    // successful removal logs nothing.
                    if (updated != null && updated.isFavorite) {
                        // The array holds a single provider, so index 0 is always ADJUST.
                        val provider = arrayOf(AnalyticsProvider.ADJUST)[0]
                        provider.getService().trackEvent(null, "yt15pz")
                        Tracking.logEvent("yt15pz", provider, null)
                    }
                }
                if (failed) {
                    // The error dialog is shown only when ErrorMessages has a message for the
                    // ApiException; otherwise only the UI state is refreshed. The cast throws if
                    // the failure is not an ApiException.
                    if (ErrorMessages.messageFor(u00.b_2.a(outcome) as ApiException) != null) {
                        viewModel.errorDialog.value = DialogState.ERROR
                    }
                    viewModel.updateUiState()
                }
                return f0_2.a
            }

            // Runs the same toggle for the gallery screen, on a ChargingStationSummary.
            // withFavorite builds the updated summary instead of a field-by-field copy.
            2 -> {
                val stationId = intArg
                val viewModel = captured as ChargingStationGalleryViewModel
                val suspended = i50.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.b_2.J(result)
                    outcome = (result as u00.b_2).a
                } else {
                    a.b_2.J(result)
                    outcome = when ((argument as ChargingStationSummary).isFavorite) {
                        true -> {
                            label = 1
                            viewModel.removeFavorite.execute(stationId, this)
                        }

                        false -> {
                            label = 2
                            viewModel.addFavorite.execute(stationId, this)
                        }
                    }
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                val failed = outcome is u00.a_2
                if (!failed) {
                    val repository = viewModel.favoritesRepository
                    val station = viewModel.station
                    if (station != null) {
                        val currentId = station.id
                        if (currentId != null) {
                            repository.refreshFavorite(currentId)
                            val summary = repository.favoriteStations.value.firstOrNull { it.id == currentId }
                            val current = viewModel.station
                            viewModel.station = if (current != null) {
                                ChargingStationSummary.withFavorite(current, summary != null && summary.isFavorite)
                            } else {
                                null
                            }
                        }
                    }
                    viewModel.updateUiState()
                    val updated = viewModel.station
                    if (updated != null && updated.isFavorite) {
                        val provider = arrayOf(AnalyticsProvider.ADJUST)[0]
                        provider.getService().trackEvent(null, "yt15pz")
                        Tracking.logEvent("yt15pz", provider, null)
                    }
                }
                // Unlike variant 1, a failure here sets no error dialog. The UI state is
                // refreshed.
                if (failed) {
                    u00.b_2.a(outcome)
                    viewModel.updateUiState()
                }
                return f0_2.a
            }

            // Waits for the view model's state flow to emit a value that matches StatePredicate.
            // It then loads content for the captured key, the current locale and the number in
            // intArg.
            3 -> {
                val viewModel = argument as ContentViewModel
                val suspended = i50.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        a.b_2.J(result)
                        // Step 2 means the load has finished, so nothing is left to run.
                        return f0_2.a
                    }
                    a.b_2.J(result)
                } else {
                    a.b_2.J(result)
                    val flow = viewModel.state
                    // The arguments 2, 4 and null are passed as given.
                    val predicate = StatePredicate(2, 4, null)
                    label = 1
                    // first suspends until a matching value is emitted. Resuming at step 1 goes
                    // straight on to the load.
                    if (FlowKt.first(flow, predicate, this) == suspended) {
                        return suspended
                    }
                }
                val repository = viewModel.repository
                val key = captured as String
                // The locale is read only after the wait, so the load uses the locale current at
                // that moment.
                val locale = viewModel.localeProvider.current()
                val number = intArg
                label = 2
                if (repository.load(key, locale, number, this) == suspended) {
                    return suspended
                }
                return f0_2.a
            }

            // Applies an UpdateMap to the map camera. If argument is null, the body does nothing
            // and returns.
            4 -> {
                val cameraState = captured as CameraPositionState
                val action = argument as UpdateMap?
                val suspended = i50.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.b_2.J(result)
                } else {
                    a.b_2.J(result)
                    if (action is UpdateMap) {
                        // Bounds take precedence. When they are set, target, zoom, tilt, bearing
                        // and durationMs are all ignored.
                        val bounds = action.bounds
                        if (bounds != null) {
                            // intArg is the padding that newLatLngBounds leaves around the bounds.
                            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, intArg)
                            argument = null
                            label = 1
                            // Animates to the bounds without passing a duration of its own.
                            // Resuming at step 1 only consumes result and finishes.
                            if (CameraPositionState.`animate$default`(
                                    cameraState,
                                    cameraUpdate,
                                    0,
                                    this,
                                    2,
                                    null
                                ) == suspended
                            ) {
                                return suspended
                            }
                        } else {
                            val cameraPosition = cameraState.position
                            // Each null field keeps the camera's current value. For example, an
                            // action with zoom 15 and everything else null keeps the current
                            // target, tilt and bearing and only changes the zoom to 15.
                            val latLng = action.target ?: cameraPosition.target
                            val zoom = action.zoom ?: cameraPosition.zoom
                            val tilt = action.tilt ?: cameraPosition.tilt
                            val bearing = action.bearing ?: cameraPosition.bearing
                            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    latLng,
                                    zoom,
                                    tilt,
                                    bearing
                                )
                            )
                            val durationMs = action.durationMs
                            // With a duration, the change animates over durationMs and may suspend
                            // (step 2). Without one, move jumps to the new position at once and
                            // nothing suspends.
                            if (durationMs != null) {
                                argument = null
                                label = 2
                                if (cameraState.animate(cameraUpdate, durationMs, this) == suspended) {
                                    return suspended
                                }
                            } else {
                                cameraState.move(cameraUpdate)
                            }
                        }
                    }
                }
                return f0_2.a
            }

            else -> {
                // Handles an incoming push. If the push carries a rich push message id and the
                // inbox lookup returns null, the inbox messages are fetched.
                val inbox = (captured as FavoritesListener).inbox
                val message = argument as PushMessage
                val suspended = i50.a_2.COROUTINE_SUSPENDED
                // This variant keeps its resume point in intArg and the rich push flag in label.
                val state = intArg
                val hasRichPush: Int
                val stored: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        a.b_2.J(result)
                        // Step 2 means the fetch has finished, so nothing is left to run.
                        return f0_2.a
                    }
                    // Resuming after getMessage: the flag is read back from label, and result
                    // becomes the stored message.
                    hasRichPush = label
                    a.b_2.J(result)
                    stored = result
                } else {
                    a.b_2.J(result)
                    val richPushId = message.richPushMessageId
                    // An id that is null or of length 0 sets the flag to 0.
                    hasRichPush = if (richPushId != null && richPushId.length != 0) 1 else 0
                    val messageId = message.richPushMessageId
                    // The flag is saved in label before the call, because local values do not
                    // survive a suspension.
                    label = hasRichPush
                    intArg = 1
                    // getMessage is called even when the flag is 0, but its result only matters
                    // below when the flag is 1.
                    stored = inbox.getMessage(messageId, this)
                    if (stored == suspended) {
                        return suspended
                    }
                }
                // Cases: flag 1 with a null lookup fetches; flag 1 with a message found does
                // nothing; flag 0 never fetches, whatever the lookup returned.
                if (hasRichPush != 0 && stored == null) {
                    UALog.d("Received a Rich Push.")
                    label = hasRichPush
                    intArg = 2
                    if (inbox.fetchMessages(this) == suspended) {
                        return suspended
                    }
                }
                return f0_2.a
            }
        }
    }

    /**
     * Constructor for variants 0 and 4, whose argument is supplied later through create. intArg
     * carries the scroll index (0) or the bounds padding (4).
     */
    constructor(captured: Any?, intArg: Int, completion: h50.d_2, variant: Int) : super(2, completion) {
        this.variant = variant
        this.captured = captured
        this.intArg = intArg
    }

    /**
     * Constructor for variants 1–3. intArg is the station id for 1 and 2, or the number passed to
     * load for 3.
     */
    constructor(argument: Any?, captured: Any?, intArg: Int, completion: h50.d_2, variant: Int) : super(2, completion) {
        this.variant = variant
        this.argument = argument
        this.captured = captured
        this.intArg = intArg
    }
}
