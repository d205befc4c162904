/*
 * Picks one of 29 numbered single-argument functions, or a fallback, by an index fixed at
 * construction, so one class can serve as many different lambdas. invoke casts its untyped input
 * to the type the chosen branch expects, runs that branch, and returns its result or Unit. If the
 * input has the wrong type, the cast throws ClassCastException before any work is done. Branches
 * restore a saved text field value, build screen transitions, configure a WebView, forward
 * analytics events, route uairship deep links, list text-processing activities, format debug
 * strings, and clear or read the search_history table. The last branches forward to coroutine and
 * serialization helpers, and no state is kept between calls except caseIndex.
 */
package app.editing

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.webkit.WebView

import app.analytics.CustomEvent
import app.analytics.EventTracker
import app.animation.Scope
import app.animation.core.tweenSpec
import app.animation.enterTransition
import app.animation.exitTransition
import app.chargingstation.ui.getColumnIndexOrThrow
import app.navstate.AnnotatedText
import app.navstate.Duration
import app.navstate.annotatedTextSaver
import app.navstate.durationSaver
import app.dispatch7.NamedKey
import search.SearchHistoryItemEntity
import app.semantics.DrawState
import app.semantics.applySemantics
import app.semantics.setDescription
import app.sqlite.Connection
import app.store.appStoreIntent

import com.urbanairship.Airship
import com.urbanairship.UALog

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

/**
 * caseIndex never changes after construction. Values 0 through 28 select a numbered branch, and
 * any other value, including a negative one, falls to the last branch, which expects a map entry
 * from String to JsonElement.
 */
class SwitchFunction1(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0  -> {
                // The input must be a list of at least two items: index 0 holds the saved text and
                // index 1 the saved duration. Each is restored through its own saver, and a slot
                // holding false or null becomes null before the cast.
                val it = input as List<Any?>
                val it0 = it[0].let { if (it == false || it == null) null else annotatedTextSaver.restore(it!!) } as AnnotatedText
                val it1 = it[1].let { if (it == false || it == null) null else durationSaver.restore(it!!) } as Duration
                // Only the restored duration's value is passed on, as the second argument; the
                // third argument is always null.
                return TextFieldValue(it0, it1.value, null)
            }
            1  -> {
                // The context is only type-checked and not used; every call returns a new empty
                // list.
                input as Context
                return emptyList<Any?>()
            }
            2  -> {
                input as Scope
                // Cases 2 and 4 build the same enter transition from identical tween arguments,
                // and cases 3 and 5 build the matching exit transition. Within each pair, the two
                // indexes behave the same.
                return enterTransition(tweenSpec(300, 6, null), 2)
            }
            3  -> {
                input as Scope
                return exitTransition(tweenSpec(300, 6, null), 2)
            }
            4  -> {
                input as Scope
                return enterTransition(tweenSpec(300, 6, null), 2)
            }
            5  -> {
                input as Scope
                return exitTransition(tweenSpec(300, 6, null), 2)
            }
            6  -> {
                val it = input as WebView
                // Turns on JavaScript in the settings of the given WebView only; other WebViews
                // keep their own settings.
                it.settings.javaScriptEnabled = true
                return Unit
            }
            7  -> {
                val event = input as CustomEvent
                // Gets the EventTracker from the object that Airship.k() returns and passes the
                // custom event to its addEvent; the caller receives Unit.
                Airship.k().h(EventTracker::class.java).addEvent(event)
                return Unit
            }
            8  -> {
                val link = input as String
                val airship = Airship.k()
                val application = airship.a
                val uri = Uri.parse(link)
                // Only a link whose scheme is exactly uairship is handled. Any other link,
                // including one with no scheme (where scheme is null), returns false and starts
                // nothing.
                if (uri.scheme != "uairship") {
                    return false
                }
                when (uri.encodedAuthority) {
                    "app_store" -> {
                        // Builds the store intent with appStoreIntent and starts it in a new task
                        // through the application object.
                        val intent = appStoreIntent(application, airship.f().c(), airship.a())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        application.startActivity(intent)
                    }
                    "app_settings" -> {
                        // Opens the system details screen for this app's own package, named by a
                        // package: URI built from packageName, in a new task.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", application.packageName, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        application.startActivity(intent)
                    }
                    else -> {
                        // Any other authority is offered to the items of airship.m.value in order.
                        // any stops at the first one whose handle returns true, so later items are
                        // not asked.
                        val handled = airship.m.value.any { it.handle(uri) }
                        if (!handled) {
                            // An unhandled link is only logged as a warning with the original
                            // string; the branch still returns true.
                            UALog.w("Airship deep link not handled: %s", link)
                        }
                    }
                }
                // true here means only that the scheme was uairship, not that an activity started
                // or a handler accepted the link.
                return true
            }
            9  -> {
                val context = input as Context
                // Asks the package manager for activities that accept PROCESS_TEXT with type
                // text/plain, then filters them. Activities from this app's own package are kept
                // unconditionally; activities from other packages are kept only if they are
                // exported and need either no permission or one this app has been granted.
                return context.packageManager
                    .queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0)
                    .filter { applicationInfo ->
                        if ((context.packageName == applicationInfo.activityInfo.packageName)) true
                        else {
                            val activityInfo = applicationInfo.activityInfo
                            if (!activityInfo.exported) false
                            else {
                                val permission = activityInfo.permission
                                // For example, an exported activity that requires a permission
                                // this app does not hold is dropped, while one with a null
                                // permission is kept.
                                if (permission != null && ((context.checkSelfPermission(permission) != PERMISSION_GRANTED))) false
                                else true
                            }
                        }
                    }
            }
            10 -> {
                val it = input as Map.Entry<NamedKey, Any?>
                val value = it.value
                // A byte array is shown as its elements, because its toString would not show the
                // contents; other values use toString. For example, key k with bytes 1 and 2 gives
                // "  k = 1, 2".
                val text = if (value is ByteArray) value.joinToString(", ") else it.value.toString()
                return "  ${it.key.value} = $text"
            }
            11 -> {
                val byte = input as Byte
                // Formats one byte as two lowercase hex digits; for example, 10 gives 0a. The
                // formatter treats a Byte as unsigned for %x, so -1 gives ff rather than a longer
                // value.
                return String.format("%02x", byte)
            }
            12 -> {
                // Cases 12, 13 and 14 each only check that the input is a String and return Unit.
                input as String
                return Unit
            }
            13 -> {
                input as String
                return Unit
            }
            14 -> {
                input as String
                return Unit
            }
            15 -> {
                val drawState = input as DrawState
                // Sets the literal string dragHandleDescription as the description on the draw
                // state.
                drawState.setDescription("dragHandleDescription")
                return Unit
            }
            16 -> {
                // Only checks that the input is a WebView; nothing on it is changed.
                input as WebView
                return Unit
            }
            17 -> {
                val drawState = input as DrawState
                // Cases 17, 18 and 19 all make the same applySemantics call on the draw state.
                drawState.applySemantics()
                return Unit
            }
            18 -> {
                val drawState = input as DrawState
                drawState.applySemantics()
                return Unit
            }
            19 -> {
                val drawState = input as DrawState
                drawState.applySemantics()
                return Unit
            }
            20 -> {
                val db = input as Connection
                // Removes every row of search_history; a single step runs the whole DELETE.
                val localStatement = db.prepare("DELETE FROM search_history")
                try {
                    localStatement.step()
                    return Unit
                }
                finally {
                    // Closing in finally releases the statement even if step throws.
                    localStatement.close()
                }
            }
            21 -> {
                val db = input as Connection
                val localStatement = db.prepare("SELECT * FROM search_history")
                try {
                    // Looks up each column index by name once, before any row is read, so the loop
                    // reads by position and does not depend on the column order that SELECT *
                    // returns.
                    return getColumnIndexOrThrow(localStatement, "shortAddress").let { shortAddress ->
                        getColumnIndexOrThrow(localStatement, "longAddress").let { longAddress ->
                            getColumnIndexOrThrow(localStatement, "timestamp").let { timestamp ->
                                getColumnIndexOrThrow(localStatement, "searchMarkerLat").let { searchMarkerLat ->
                                    getColumnIndexOrThrow(localStatement, "searchMarkerLng").let { searchMarkerLng ->
                                        getColumnIndexOrThrow(localStatement, "viewPortLowerLeftLat").let { viewPortLowerLeftLat ->
                                            getColumnIndexOrThrow(localStatement, "viewPortLowerLeftLng").let { viewPortLowerLeftLng ->
                                                getColumnIndexOrThrow(localStatement, "viewPortUpperRightLat").let { viewPortUpperRightLat ->
                                                    getColumnIndexOrThrow(localStatement, "viewPortUpperRightLng").let { viewPortUpperRightLng ->
                                                        ArrayList<SearchHistoryItemEntity>().let { destination ->
                                                            while (localStatement.step()) {
                                                                // Each step that returns true moves to the next row,
                                                                // and that row's nine columns are read into one
                                                                // entity. An empty table exits the loop at once and
                                                                // yields an empty list.
                                                                val _tmpShortAddress: String
                                                                _tmpShortAddress = localStatement.getText(shortAddress)
                                                                val _tmpLongAddress: String
                                                                _tmpLongAddress = localStatement.getText(longAddress)
                                                                val _tmpTimestamp: Long
                                                                _tmpTimestamp = localStatement.getLong(timestamp)
                                                                val _tmpSearchMarkerLat: Double
                                                                _tmpSearchMarkerLat = localStatement.getDouble(searchMarkerLat)
                                                                val _tmpSearchMarkerLng: Double
                                                                _tmpSearchMarkerLng = localStatement.getDouble(searchMarkerLng)
                                                                val _tmpViewPortLowerLeftLat: Double
                                                                _tmpViewPortLowerLeftLat = localStatement.getDouble(viewPortLowerLeftLat)
                                                                val _tmpViewPortLowerLeftLng: Double
                                                                _tmpViewPortLowerLeftLng = localStatement.getDouble(viewPortLowerLeftLng)
                                                                val _tmpViewPortUpperRightLat: Double
                                                                _tmpViewPortUpperRightLat = localStatement.getDouble(viewPortUpperRightLat)
                                                                val _tmpViewPortUpperRightLng: Double
                                                                _tmpViewPortUpperRightLng = localStatement.getDouble(viewPortUpperRightLng)
                                                                val _item: SearchHistoryItemEntity
                                                                // The constructor arguments follow the order in
                                                                // which the columns were read, so changing the
                                                                // entity's parameter order means changing this call
                                                                // too.
                                                                _item = SearchHistoryItemEntity(_tmpShortAddress,
                                                                    _tmpLongAddress,
                                                                    _tmpTimestamp,
                                                                    _tmpSearchMarkerLat,
                                                                    _tmpSearchMarkerLng,
                                                                    _tmpViewPortLowerLeftLat,
                                                                    _tmpViewPortLowerLeftLng,
                                                                    _tmpViewPortUpperRightLat,
                                                                    _tmpViewPortUpperRightLng)
                                                                destination.add(_item)
                                                            }
                                                            // The query has no ORDER BY, so the list keeps
                                                            // whatever row order the database returns.
                                                            destination as List<SearchHistoryItemEntity>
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
                finally {
                    // The statement is closed whether the list is built or a column lookup or read
                    // throws.
                    localStatement.close()
                }
            }
            22 -> {
                val db = input as Connection
                // Same read as case 21 but newest first, sorted by timestamp descending; rows with
                // equal timestamps come in no guaranteed order among themselves.
                val localStatement = db.prepare("SELECT * FROM search_history ORDER BY timestamp DESC")
                try {
                    return getColumnIndexOrThrow(localStatement, "shortAddress").let { shortAddress ->
                        getColumnIndexOrThrow(localStatement, "longAddress").let { longAddress ->
                            getColumnIndexOrThrow(localStatement, "timestamp").let { timestamp ->
                                getColumnIndexOrThrow(localStatement, "searchMarkerLat").let { searchMarkerLat ->
                                    getColumnIndexOrThrow(localStatement, "searchMarkerLng").let { searchMarkerLng ->
                                        getColumnIndexOrThrow(localStatement, "viewPortLowerLeftLat").let { viewPortLowerLeftLat ->
                                            getColumnIndexOrThrow(localStatement, "viewPortLowerLeftLng").let { viewPortLowerLeftLng ->
                                                getColumnIndexOrThrow(localStatement, "viewPortUpperRightLat").let { viewPortUpperRightLat ->
                                                    getColumnIndexOrThrow(localStatement, "viewPortUpperRightLng").let { viewPortUpperRightLng ->
                                                        ArrayList<SearchHistoryItemEntity>().let { destination ->
                                                            while (localStatement.step()) {
                                                                // Each row's nine columns are read here and packed
                                                                // into an entity in the same order as in case 21.
                                                                val _tmpShortAddress: String
                                                                _tmpShortAddress = localStatement.getText(shortAddress)
                                                                val _tmpLongAddress: String
                                                                _tmpLongAddress = localStatement.getText(longAddress)
                                                                val _tmpTimestamp: Long
                                                                _tmpTimestamp = localStatement.getLong(timestamp)
                                                                val _tmpSearchMarkerLat: Double
                                                                _tmpSearchMarkerLat = localStatement.getDouble(searchMarkerLat)
                                                                val _tmpSearchMarkerLng: Double
                                                                _tmpSearchMarkerLng = localStatement.getDouble(searchMarkerLng)
                                                                val _tmpViewPortLowerLeftLat: Double
                                                                _tmpViewPortLowerLeftLat = localStatement.getDouble(viewPortLowerLeftLat)
                                                                val _tmpViewPortLowerLeftLng: Double
                                                                _tmpViewPortLowerLeftLng = localStatement.getDouble(viewPortLowerLeftLng)
                                                                val _tmpViewPortUpperRightLat: Double
                                                                _tmpViewPortUpperRightLat = localStatement.getDouble(viewPortUpperRightLat)
                                                                val _tmpViewPortUpperRightLng: Double
                                                                _tmpViewPortUpperRightLng = localStatement.getDouble(viewPortUpperRightLng)
                                                                val _item: SearchHistoryItemEntity
                                                                _item = SearchHistoryItemEntity(_tmpShortAddress,
                                                                    _tmpLongAddress,
                                                                    _tmpTimestamp,
                                                                    _tmpSearchMarkerLat,
                                                                    _tmpSearchMarkerLng,
                                                                    _tmpViewPortLowerLeftLat,
                                                                    _tmpViewPortLowerLeftLng,
                                                                    _tmpViewPortUpperRightLat,
                                                                    _tmpViewPortUpperRightLng)
                                                                destination.add(_item)
                                                            }
                                                            // The list comes back newest first; for example,
                                                            // rows with timestamps 100, 300 and 200 come out as
                                                            // 300, 200, 100.
                                                            destination as List<SearchHistoryItemEntity>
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
                finally {
                    // As in case 21, the statement is closed even when the read fails.
                    localStatement.close()
                }
            }
            23 -> {
                val it = input as CoroutineContext.Element
                // Casts the input to a coroutine context element and returns whatever
                // CoroutineDispatcher.Key.a gives for it.
                return CoroutineDispatcher.Key.a(it)
            }
            24 -> {
                val it = input as CoroutineContext.Element
                // Same forwarding as case 23, but through ExecutorCoroutineDispatcher.Key.a.
                return ExecutorCoroutineDispatcher.Key.a(it)
            }
            25 -> {
                val it = input as DebugProbesImpl.CoroutineOwner<*>
                // Casts the input to a coroutine owner and returns whatever DebugProbesImpl.b
                // gives for it.
                return DebugProbesImpl.b(it)
            }
            26 -> {
                val it = input as ClassSerialDescriptorBuilder
                // Cases 26 and 27 both take a class descriptor builder but forward it to different
                // members, a and b.
                return SerialDescriptorsKt.a(it)
            }
            27 -> {
                val it = input as ClassSerialDescriptorBuilder
                return SerialDescriptorsKt.b(it)
            }
            28 -> {
                val it = input as ClassSerialDescriptorBuilder
                // Forwards the descriptor builder to JsonElementSerializer.a and returns its
                // result.
                return JsonElementSerializer.a(it)
            }
            else -> {
                val it = input as Map.Entry<String, JsonElement>
                // Reached by every index not matched above; the input must be a
                // String-to-JsonElement map entry, which is passed to JsonObject.a.
                return JsonObject.a(it)
            }
        }
    }
}
