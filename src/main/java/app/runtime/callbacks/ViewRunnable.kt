/*
 * Runs one deferred UI, camera, surface or font task chosen by an integer kind, casting the stored
 * target to the type that kind expects. A target of the wrong type for its kind fails with
 * ClassCastException only when run() is called. Two branches carry more logic. The text-input
 * branch drains the service's queued commands into a single restart and keyboard decision. The
 * font branch loads emoji metadata and reports to a callback guarded by a lock. Any unmatched
 * kind, including negatives, falls through to the final branch, which detaches a view from its
 * parent.
 */
package app.runtime.callbacks

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bravara.lib.mobile_ui.views.ContentLoaderView
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.InputFieldView
import com.bravara.lib.mobile_ui.views.MobHorizontalProgress
import com.bravara.lib.mobile_ui.views.authrequired.AuthRequiredView
import com.google.common.util.concurrent.ListenableFuture
import com.urbanairship.iam.adapter.html.HtmlActivity

import app.finder.FinderFragment
import app.reference.SearchFragment
import base.SurfaceHolderRef
import base.SurfaceProcessorInternal
import base.TraceNames
import buffers.FontFiles
import camera.CameraImplementation
import camera.CameraState
import camera.CameraStateCallback
import cameratasks.CameraTask
import composeplatform.ComposeHostView
import concurrency.FutureHelpers
import emoji.FontMetadataLoader
import emojimetadata.MetadataRepo
import futurecallbacks.FutureCallbacks
import holders.ObjectHolder
import invocation.PendingInvocation
import keyboard.KeyboardController
import keyboard.KeyboardRef
import loaderstate.ErrorUiState
import loading.LoadingTimer
import overlay.ViewDetacher
import permissions.PermissionCallback
import permissions.PermissionRequestResult
import permissions.PermissionStatus
import processing.DefaultSurfaceProcessor
import processing.ProcessingNode
import processing.SurfaceEdge
import support.MetadataReader
import surfaceoutput.InputSurfaceImpl
import surfaceoutput.OutputSurfaceImpl
import textinput.TextInputCommand
import textinput.TextInputService
import textselection.SelectionToolbar
import typefaces.TypefaceImpls
import java.util.concurrent.ScheduledFuture

/**
 * Runs the deferred action selected by [kind] on [target].
 */
class ViewRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SurfaceHolderRef).holder as ObjectHolder
            1 -> (target as DeferredAction).execute()
            // Stops the timer by marking it not running, hiding the loading indicator and
            // cancelling timeoutTask through the handler.
            2 -> (target as LoadingTimer).let {
                it.isRunning = false
                it.loadingVisible.value = false
                it.handler.cancel(it.timeoutTask)
            }
            3 -> (target as PermissionCallback).accept(PermissionRequestResult(PermissionStatus.GRANTED, false))
            4 -> (target as FinderFragment).viewModel().refresh()
            5 -> (target as CameraStateCallback).let {
                // Reopening is retried only from PENDING_OPEN or OPENING_WITH_ERROR; any other
                // camera state makes this a no-op.
                if (it.camera.state == CameraState.PENDING_OPEN || it.camera.state == CameraState.OPENING_WITH_ERROR) {
                    it.camera.tryOpen(false)
                }
            }
            6 -> (target as CameraTask).let {
                // handleOpened is called only if the camera is in OPENED by the time this runs.
                if ((it.camera as CameraImplementation).state == CameraState.OPENED) {
                    (it.camera as CameraImplementation).handleOpened()
                }
            }
            7 -> FutureHelpers.cancelFuture(target as ListenableFuture<*>)
            8 -> (target as HtmlActivity).p(0L)
            9 -> {
                val service = target as TextInputService
                // The holder's first, second and third parts are used as the view, a lazily
                // created InputMethodManager and a KeyboardRef.
                val holder = service.inputMethodHolder
                // pendingRunnable is cleared before the early return below, so it is null after
                // every run.
                service.pendingRunnable = null
                val commands = service.commands
                val view = service.view
                // When another view holds focus and is a text editor, every queued command is
                // discarded and nothing else happens; if no view has focus, the commands are still
                // processed.
                if (!view.isFocused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }

                val content = commands.content
                val size = commands.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // Commands fold into two nullable results, and the last StartInput or StopInput
                // wins. [StartInput, HideKeyboard] gives true and false, while [ShowKeyboard]
                // alone gives null and true, so no restart happens.
                for (i in 0 until size) {
                    val command = content[i] as TextInputCommand
                    when (command) {
                        TextInputCommand.StartInput -> {
                            startInput = true
                            showKeyboard = true
                        }
                        TextInputCommand.StopInput -> {
                            startInput = false
                            showKeyboard = false
                        }
                        TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                            // Keyboard requests after a StopInput are ignored.
                            if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                // The queue is cleared before any manager or keyboard call, so it stays empty even
                // if one of those calls throws.
                commands.clear()

                // Input is restarted before showing the keyboard, or after hiding it when input stopped.
                if (startInput == true) {
                    ((holder.second as Lazy<*>).value as InputMethodManager).restartInput(holder.first as View)
                }
                // A null value means no command touched the keyboard, so its visibility is left as
                // it is.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((holder.third as KeyboardRef).target as KeyboardController).show()
                    } else {
                        ((holder.third as KeyboardRef).target as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((holder.second as Lazy<*>).value as InputMethodManager).restartInput(holder.first as View)
                }
            }
            10 -> SwipeRefreshLayout.a(target as SwipeRefreshLayout)
            11 -> FutureCallbacks.finishCompleter(target as androidx.concurrent.futures.k_2)
            12 -> FutureCallbacks.cancelScheduled(target as ScheduledFuture<*>)
            // Replaces the loader's content with an error state carrying a timeout message.
            13 -> (target as ContentLoaderView).setUiState(ErrorUiState("Loading view timeout.", null, 2))
            14 -> (target as HinterView).dismiss()
            15 -> (target as InputFieldView).let {
                // While the label floats, it is moved by the on-screen offset from label to input:
                // a label at (10, 40) and an input at (10, 80) give a translation of (0, 40). Both
                // labelView and inputView must be non-null here or !! throws.
                if (it.isLabelFloating) {
                    val labelLocation = IntArray(2)
                    val label = it.labelView!!
                    label.getLocationOnScreen(labelLocation)
                    val labelX = labelLocation[0].toFloat()
                    val labelY = labelLocation[1].toFloat()
                    val inputLocation = IntArray(2)
                    val input = it.inputView!!
                    input.getLocationOnScreen(inputLocation)
                    val inputX = inputLocation[0].toFloat()
                    val inputY = inputLocation[1].toFloat()
                    it.applyLabelState(it.labelState)
                    it.translateLabel(inputX - labelX, inputY - labelY)
                } else {
                    it.translateLabel(0.0f, 0.0f)
                }
                // updateLabel runs in both cases, after the translation has been set.
                it.updateLabel()
            }
            // GONE also removes the bar from layout, unlike INVISIBLE.
            16 -> (target as MobHorizontalProgress).visibility = View.GONE
            17 -> (target as PendingInvocation).invoke()
            18 -> (target as FontMetadataLoader).let {
                // Loading is skipped entirely when no callback is set at the time of this check.
                synchronized(it.lock) {
                    if (it.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = it.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(it.lock) {}
                    }
                    // Any non-zero result code throws here and is reported through the catch below
                    // as onFailed, followed by cleanUp.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // Each Trace section is closed in a finally block, so begin and end calls stay
                    // paired even when typeface creation or metadata reading throws.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = it.context
                        val fonts = arrayOf(fontInfo)
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceImpls.IMPL.createFromFontInfo(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFiles.mmap(it.context, fontInfo.uri)
                        // A failed mmap or typeface creation throws, which also ends in onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock and skipped if it is null by then;
                    // cleanUp follows on both the success and the failure path.
                    synchronized(it.lock) {
                        it.callback?.onLoaded(metadata)
                    }
                    it.cleanUp()
                } catch (t: Throwable) {
                    synchronized(it.lock) {
                        it.callback?.onFailed(t)
                    }
                    it.cleanUp()
                }
            }
            19 -> (target as AuthRequiredView).checkScheduled = false
            20 -> (target as SelectionToolbar).actionMode?.finish()
            21 -> ((target as SurfaceProcessorInternal) as DefaultSurfaceProcessor).close()
            22 -> SurfaceEdge.release(target as SurfaceEdge)
            23 -> ProcessingNode.releaseNode(target as ProcessingNode)
            24 -> (target as SearchFragment).let {
                // Focuses and clicks the search field before asking for the soft keyboard; if the
                // fragment has no context, the safe cast yields null and only the focus and click
                // happen.
                it.binding.searchInput.requestFocus()
                it.binding.searchInput.performClick()
                val inputMethodManager =
                    it.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(it.binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }

            25 -> OutputSurfaceImpl.closeOutput(target as OutputSurfaceImpl)
            26 -> InputSurfaceImpl.closeInput(target as InputSurfaceImpl)

            27 -> (target as LinearLayout).performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)

            28 -> (target as ComposeHostView).run {
                Trace.beginSection("measureAndLayout")
                try {
                    // measureAndLayout(true) runs before the semantics check, each inside its own
                    // Trace section closed in finally.
                    layoutDelegate.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    checkSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reached only when both steps return normally; if either throws,
                // semanticsCheckScheduled keeps its earlier value.
                semanticsCheckScheduled = false
            }
            else -> {
                // The view is removed only when its parent is a ViewGroup, so a view with no
                // parent is left alone.
                val view = (target as ViewDetacher).view
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        }
    }
}
