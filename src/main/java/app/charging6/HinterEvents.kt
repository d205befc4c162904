package app.charging6

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.coroutines4.ErrorMessage
import app.coroutines4.NeutralMessage
import app.coroutines4.NoticeContent
import app.coroutines4.NoticeEvents
import app.coroutines4.SuccessMessage

/**
 * Shows each message of [queue] in [layoutState] while [lifecycleOwner] is at least started.
 * Messages sent while it is stopped are lost, as NoticeEvents keeps none for late collectors.
 * The action label tells the host how to colour the message (see NoticeContent.feedbackContent).
 */
@Composable
fun ObserveHinterEvents(layoutState: SnackbarHostState, queue: NoticeEvents, lifecycleOwner: LifecycleOwner) {
    LaunchedEffect(layoutState, queue, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            queue.events.collect { notice ->
                when (notice) {
                    is ErrorMessage -> layoutState.showSnackbar(notice.message, "LABEL_ERROR", false, SnackbarDuration.Short)
                    is SuccessMessage -> layoutState.showSnackbar(notice.message, "LABEL_SUCCESS", false, SnackbarDuration.Short)
                    is NeutralMessage -> layoutState.showSnackbar(notice.message, null, false, SnackbarDuration.Short)
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Host of the messages that ObserveHinterEvents puts into [mapInitState]: each one is shown as
 * a banner at the top of the screen.
 */
@Composable
fun ChargingStationMap(modifier: Modifier = Modifier, mapInitState: SnackbarHostState) {
    SnackbarHost(hostState = mapInitState, modifier = modifier) { data ->
        NoticeContent.feedbackContent(data)
    }
}

/**
 * The snackbar host of the screens: each message of [hostState] is shown as the app's feedback
 * banner, coloured by its action label.
 */
@Composable
fun AppSnackbarHost(
    modifier: Modifier,
    hostState: SnackbarHostState,
) {
    SnackbarHost(hostState = hostState, modifier = modifier, snackbar = { NoticeContent.feedbackContent(it) })
}
