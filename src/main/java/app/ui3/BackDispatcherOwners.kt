/*
 * Finds the back dispatcher owner for the current composition, trying three sources in turn: the
 * composition local, then tags on the view and its ancestors, then the context wrapper chain.
 * Every path opens and closes one replace group at each decision point, which keeps the group
 * structure the same whichever source succeeds. The result is null when none of the three yields
 * an owner.
 */
package app.ui3

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.activity.BackDispatcherOwner
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.coroutines2.FunctionNodeFactory
import app.ui.DefaultValueProvider
import app.ui11.AppUtils
import com.bravara.ev.R

val LocalBackDispatcherOwner: FunctionNodeFactory = FunctionNodeFactory(DefaultValueProvider(29))

fun findBackDispatcherOwner(composer: Composer): BackDispatcherOwner? {
    val composerImpl = composer as ComposerImpl
    var owner = composerImpl.consume(LocalBackDispatcherOwner) as BackDispatcherOwner?
    var context: Context? = null
    if (owner == null) {
        composerImpl.startReplaceGroup(1208426157)
        // Walk up the view hierarchy looking for an owner stored as a view tag
        var view: View? = composerImpl.consume(LocalView) as View
        while (true) {
            if (view != null) {
                // A tag that is missing or of another type counts as no owner, and the walk moves
                // to the parent.
                owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? BackDispatcherOwner
                if (owner == null) {
                    // A parent that is not a View ends the walk with view null, so owner becomes
                    // null.
                    view = AppUtils.parentOf(view) as? View
                    continue
                }
            } else {
                owner = null
            }
            composerImpl.end(false)
            break
        }
    } else {
        composerImpl.startReplaceGroup(1208423708)
        composerImpl.end(false)
    }
    if (owner == null) {
        composerImpl.startReplaceGroup(1208428160)
        // Fall back to the first context in the wrapper chain that is an owner
        var current = composerImpl.consume(LocalContext) as Context?
        while (current is ContextWrapper) {
            if (current is BackDispatcherOwner) {
                context = current
                break
            }
            current = current.baseContext
        }
        val found = context as BackDispatcherOwner?
        composerImpl.end(false)
        return found
    }
    // An empty group here keeps the group layout matching the fallback path when an owner was
    // already found.
    composerImpl.startReplaceGroup(1208423789)
    composerImpl.end(false)
    return owner
}
