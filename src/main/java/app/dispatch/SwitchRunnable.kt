/*
 * SwitchRunnable is a single Runnable whose run method performs one of many small deferred
 * actions, chosen by `kind`, on one `target` object. Each branch casts `target` to the type its
 * action needs, so the creator must pair them correctly, or run throws a ClassCastException. Most
 * branches delegate to a static helper or one method call. The others clear a pending reference
 * after use, guard on a state flag, or compute view sizes. No state is kept between runs beyond
 * what the target itself holds.
 */
package app.dispatch

import android.app.Activity
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.view.c1_2
import androidx.core.view.r0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p_2
import androidx.fragment.app.q_2
import androidx.fragment.app.y1_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.v_2
import app.accessmanagement.PasswordResetFragment
import app.activity.ActivityHelper
import app.activity.ActivitySupport
import app.activity.FullyDrawnOnDrawListener
import app.callbacks.CallbackRegistry
import app.sellator.tooltip.ToolTipAction
import app.dispatch4.AnimationController
import app.dispatch4.MinHeightView
import app.image.PausableTimer
import app.order.ui.CameraSessionController
import app.order.ui.CaptureSession
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.androidbrowserhelper.trusted.LauncherActivity
import com.google.androidbrowserhelper.trusted.QualityEnforcer
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations
import kotlin.jvm.internal.Ref
import widget.ItemViewHolder
import widget.ScrollListenerHolder

/**
 * Kinds 0 to 28 have their own branches, and any other value, negative included, falls through to
 * the ScrollListenerHolder branch.
 */
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as CompleterHolder
                val completer = holder.completer
                // The completer is completed with null once and then cleared, so running this
                // again does nothing.
                if (completer != null) {
                    completer.b(null)
                    holder.completer = null
                }
            }
            1 -> {
                androidx.dynamicanimation.animation.f_2.a(target as androidx.dynamicanimation.animation.f_2)
            }
            2 -> {
                val ref = target as Ref.ObjectRef<*>
                // The element may be null, in which case nothing is invoked.
                val seekCancelLambda = ref.element as r50.a_2?
                seekCancelLambda?.invoke()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                y1_2.a(4, target as ArrayList<View>)
            }
            4 -> {
                val newFragTxn = target as p_2
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                // Each entry of the transaction's `c` list is notified with the transaction
                // itself, after the optional verbose log.
                for (fragmentTransition in newFragTxn.c) {
                    (fragmentTransition as q_2).a.c(newFragTxn)
                }
            }
            5 -> { // Fragment
                Fragment.h(target as Fragment)
            }
            6 -> { // FragmentManager
                FragmentManager.c(target as FragmentManager)
            }
            7 -> {
                val owner = target as v0_2
                val registry = owner.f
                // ON_PAUSE is sent when `b` is zero, and ON_STOP only when `a` is also zero and a
                // pause has been recorded. With b=0 and a=1, only ON_PAUSE is sent.
                if (owner.b == 0) {
                    owner.c = true
                    registry.f(v_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(v_2.ON_STOP)
                    owner.d = true
                }
            }
            8 -> { // FullyDrawnOnDrawListener
                val listener = target as FullyDrawnOnDrawListener
                val pending = listener.pendingRunnable
                // The pending runnable runs once and is then dropped.
                if (pending != null) {
                    pending.run()
                    listener.pendingRunnable = null
                }
            }
            9 -> { // ActivityHelper
                ActivityHelper.runPending(target as ActivityHelper)
            }
            10 -> { // CameraSessionController
                val self = target as CameraSessionController
                // The pending request is cleared and the surface is taken out before it is
                // processed, all under the lock, so the same surface is never processed twice.
                synchronized(self.lock) {
                    self.pendingRequest = null
                    val surface = self.processingSurface
                    if (surface != null) {
                        self.processingSurface = null
                        self.process(surface)
                    }
                }
            }
            11 -> { // CaptureSession
                (target as CaptureSession).refresh()
            }
            12 -> { // AccessManagementActivity
                val activity = target as AccessManagementActivity
                val attached = AccessManagementActivity.attached
                val arrayList = CallbackRegistry.pending
                // The activity is added only if it is absent, so repeated runs do not register it
                // twice.
                if (!arrayList.contains(activity)) {
                    arrayList.add(activity)
                }
            }
            13 -> { // PasswordResetFragment
                (target as PasswordResetFragment).activity?.onBackPressed()
            }
            14 -> { // Activity
                ActivitySupport.handle(target as Activity)
            }
            15 -> { // WorkInitializer
                WorkInitializer.b(target as WorkInitializer)
            }
            16 -> { // MaterialButton
                val button = target as MaterialButton
                MaterialButton.a(button)
            }
            17 -> { // CarouselLayoutManager
                CarouselLayoutManager.d(target as CarouselLayoutManager)
            }
            18 -> { // MaterialBackOrchestrator
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            19 -> { // LauncherActivity
                LauncherActivity.a(target as LauncherActivity)
            }
            20 -> { // QualityEnforcer
                // Here the target is a String, not an object carrying state.
                QualityEnforcer.b(target as String)
            }
            21 -> { // DefaultTokenRefresher
                DefaultTokenRefresher.b(target as DefaultTokenRefresher)
            }
            22 -> { // FirebaseInstallations
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            23 -> { // PausableTimer
                val timer = target as PausableTimer
                // Nothing happens unless the timer is running. When it is, the timer is paused
                // first and then its timeout handler fires.
                if (timer.running) {
                    timer.pause()
                    timer.onTimeout()
                }
            }
            24 -> { // ToolTipAction
                (target as ToolTipAction).invoke()
            }
            25 -> { // ToolTipAction
                (target as ToolTipAction).invoke()
            }
            26 -> { // AnimationController
                (target as AnimationController).update()
            }
            27 -> { // MinHeightView
                val view = target as MinHeightView
                val fm = view.paint.getFontMetrics()
                // The text height is descent minus ascent. The minimum height is the larger of
                // that and 44dp converted to pixels: at density 2.0 that is 88px, so a text height
                // of 40 still gives 88.
                val height = (fm.descent - fm.ascent).toInt()
                view.minimumHeight = Math.max(
                    TypedValue.applyDimension(1, 44.0f, view.hostContext.resources.displayMetrics).toInt(),
                    height
                )
                // The width is set to the height to give a square minimum size, and then layout is
                // requested so the new size takes effect.
                view.minimumWidth = view.minimumHeight
                view.requestLayout()
            }
            28 -> { // ItemViewHolder
                val itemViewHolder = target as ItemViewHolder
                val itemView = itemViewHolder.itemView
                val viewMap = c1_2.a
                r0_2.c(itemView)
            }
            else -> { // ScrollListenerHolder
                val scrollListenerHolder = target as ScrollListenerHolder
                // The holder itself is passed as the source, with state 0.
                scrollListenerHolder.listener.onScrollStateChanged(scrollListenerHolder, 0)
            }
        }
    }
}
