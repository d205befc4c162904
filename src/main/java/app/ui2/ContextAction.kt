/*
 * Dispatches on kind for a single argument whose type must match that kind, because each branch
 * casts p1 and a mismatch throws ClassCastException. Kinds 0–6 turn an Int of dp into pixels. Kind
 * 7 builds a navigation controller and restores its state from a saved Bundle. Kind 8 opens a URL
 * string. Kind 9 views a Uri. Any other kind enqueues an inbox-update work request whose policy
 * comes from a FilterMode. Kinds 0, 2, 5 and 6 go through DisplayUtils.dpToPx, while kinds 1, 3
 * and 4 compute the value inline.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import app.chargingstation.ui.getBundleOrThrow
import app.chargingstation.ui.getParcelableArrayListOrThrow
import app.chargingstation.ui.throwMissingSavedState
import app.dispatch3.BackStackEntryState
import app.image.DisplayUtils
import app.version5.FilterMode
import app.version5.InboxUpdateWorker
import kotlin.jvm.functions.Function1
import navigation.createNavController
import profile.getInstance
import work.ExistingPolicy
import work.WorkRequestBuilder
import work.WorkScheduler

class ContextAction(val context: Context, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> DisplayUtils.dpToPx(context, p1 as Int)
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. For example, 10 dp at density 2.0 gives 20f
            // and then 20. At density 1.33, 3 dp gives 3.99f, and toInt truncates it to 3.
            1 -> TypedValue.applyDimension(1, (p1 as Int).toFloat(), context.resources.displayMetrics)
                .toInt()
            2 -> app.image.DisplayUtils.dpToPx(context, p1 as Int)
            3 -> TypedValue.applyDimension(1, (p1 as Int).toFloat(), context.resources.displayMetrics)
                .toInt()
            4 -> TypedValue.applyDimension(1, (p1 as Int).toFloat(), context.resources.displayMetrics)
                .toInt()
            5 -> DisplayUtils.dpToPx(context, p1 as Int)
            6 -> DisplayUtils.dpToPx(context, p1 as Int)
            7 -> {
                val ctx = context
                // A null bundle skips every restore step, so a fresh controller is returned
                // unchanged.
                val bundle = p1 as Bundle?
                val controller = createNavController(ctx)
                // Setting the controller's class loader lets the nested Parcelable bundles be
                // unmarshalled when they are read below.
                bundle?.setClassLoader(controller.context.classLoader)

                val controllerAccess = controller.entryRenderer
                val backstackMap = controllerAccess.backStackMap



                // Navigator state and back stack are assigned null when their keys are absent,
                // replacing whatever the new controller held.
                if (bundle != null) {
                    controllerAccess.navigatorState =
                        if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                            bundle.getBundleOrThrow("android-support-nav:controller:navigatorState")
                        } else {
                            null
                        }
                    controllerAccess.backStack =
                        if (bundle.containsKey("android-support-nav:controller:backStack")) {
                            bundle.getParcelableArrayListOrThrow<Bundle>("android-support-nav:controller:backStack").toTypedArray()
                        } else {
                            null
                        }


                    // The saved-state map is emptied first, so afterwards it holds only the states
                    // found in this bundle.
                    backstackMap.clear()
                    // Both keys must be present. The lists are parallel: destination ID i pairs
                    // with back-stack ID i, so a shorter ID list makes the index lookup throw. An
                    // empty ID is stored as null.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        // A key that is present but holds a null value is passed to
                        // throwMissingSavedState instead of being skipped.
                        val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: throwMissingSavedState("android-support-nav:controller:backStackDestIds")
                        val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: throwMissingSavedState("android-support-nav:controller:backStackIds")

                        var entryIdIndex = 0
                        backStackDestIds.forEach { destId ->
                            val backstackId = backStackIds[entryIdIndex]
                            entryIdIndex++
                            controllerAccess.backStackIds[destId] = if (backstackId == "") null else backstackId
                        }
                    }

                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val backstackStates = bundle.getStringArrayList(
                            "android-support-nav:controller:backStackStates"
                        ) ?: throwMissingSavedState("android-support-nav:controller:backStackStates")

                        // Each listed ID names its own key, e.g. ID "x" reads
                        // "android-support-nav:controller:backStackStates:x". IDs without that key
                        // are skipped.
                        for (entryId in backstackStates) {
                            val backStackEntryBundle = "android-support-nav:controller:backStackStates:$entryId"
                            if (bundle.containsKey(backStackEntryBundle)) {
                                val savedBackStackEntry = bundle.getParcelableArrayListOrThrow<Bundle>(
                                    "android-support-nav:controller:backStackStates:$entryId"
                                )
                                // The deque keeps the saved order, and each Bundle becomes one
                                // BackStackEntryState.
                                val entryDeque = ArrayDeque<BackStackEntryState>(savedBackStackEntry.size)
                                savedBackStackEntry.forEach { savedEntry ->
                                    entryDeque.add(BackStackEntryState(savedEntry))
                                }
                                backstackMap[entryId] = entryDeque
                            }
                        }
                    }
                }

                if (bundle != null) {

                    val deepLinkHandled = bundle.getBoolean(
                        "android-support-nav:controller:deepLinkHandled", false)

                    // Both defaults coming back means the key is missing, which counts as not handled
                    val restoredDeepLinkHandled = deepLinkHandled.takeIf {
                        // Traced cases: stored true gives true, stored false passes the second
                        // read and gives false, and a missing key gives null, which becomes false.
                        it || !bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                    }
                    controller.deepLinkHandled = restoredDeepLinkHandled ?: false
                }

                controller

            }
            8 -> {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                // Both the parse and the start sit inside the try.
                val uri = p1 as String
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(uri)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        // Checking for a handler first lets a missing browser show a specific
                        // message instead of throwing.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            // Show error message
                            Toast.makeText(context, "No browser app found to handle this link", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        // Any other failure, such as a parse error or a rejected start, shows a
                        // generic message, and the branch yields Unit.
                        Toast.makeText(context, "Unable to open the link", Toast.LENGTH_SHORT).show()
                    }
                }

            9 -> {
                // Unlike kind 8, this branch has no handler check, no catch and no NEW_TASK flag,
                // so the context and Uri must already suit startActivity.
                val uri = p1 as android.net.Uri
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
            else -> {
                val inboxUpdateScheme = WorkScheduler.defaultInstance
                // The request is enqueued through the instance that getInstance returns for this
                // context.
                val ide = getInstance(context)

                val builder = WorkRequestBuilder().apply {
                    action = "ACTION_UPDATE_INBOX"
                    workerClassName = InboxUpdateWorker::class.java.name

                    // BEST_ATTEMPT marks the request expedited with policy KEEP, and REQUIRED uses
                    // REPLACE. A null p1 fails this cast.
                    when (p1 as FilterMode) {
                        FilterMode.BEST_ATTEMPT -> {
                            expedited = true
                            setExistingPolicy(ExistingPolicy.KEEP)
                        }

                        FilterMode.REQUIRED -> {
                            setExistingPolicy(ExistingPolicy.REPLACE)
                        }
                    }
                }

                ide.enqueue(builder.build())
                // Returning Unit keeps this side-effect branch's result the same as kind 9's.
                Unit
            }
        }
    }
}
