/*
 * Adapts one stored target object to many callback and adapter interfaces: each secondary
 * constructor fixes the target and a tag, and each interface method casts target to the type it
 * expects. A holder built around one type only works for the methods that cast to that type; the
 * others throw ClassCastException. Because target is a var, it can be set after construction. The
 * tag is read only by onSuccess, to choose between invoking a function and completing a future.
 * The remaining methods cover connection planning, install logging, WebView boundary lookups,
 * image, velocity, response delivery and stored-entry migration.
 */
package app.bridge

import accessibility.CommandArguments
import accessibility.ViewCommand
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import app.base.TimerTaskCallback
import app.charging.compose.EvveViaUtils
import app.finder.FinderMapFragment
import app.misc.TaggedHolder
import app.pool.ColorSchemeFactory
import app.repository.DelegatingDataSource
import app.ui6.ChainedFuture
import app.ui6.PostDeliveryAction
import app.ui6.TextCallback
import app.units.Units
import automation.SearchSource
import boundary.BoundaryReflection
import checks.InlineChecks
import com.adjust.sdk.OnDeeplinkResolvedListener
import com.bumptech.glide.load.data.DataFetcher
import com.bravara.lib.mobile_ui.views.InputFieldView
import com.google.android.gms.tasks.OnSuccessListener
import compat.SdkVariant
import connection.ConnectionFinder
import connection.PooledConnection
import connection.RoutePlanner
import delivery.HandlerExecutor
import dispatch.ResponseDeliveryRunnable
import display.DrawableTarget
import app.auth.errors.ResourceHolder
import image.ImageLoadState
import image.LoadedImage
import install.InstallDiagnostics
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.json.Json
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.Converter
import loader.LoaderCache
import loader.LoaderRegistry
import loader.PlatformAdapter
import network.Request
import network.Response
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import pager.PageAccessibilityProvider
import app.config2.RemoteConfig
import app.database.StateHolder
import selection.SelectionListener
import serializers.JsonConfigurator
import session.StoredEntry
import storage.DataStore
import tracking.AxisVelocityTracker
import velocity.PointerVelocityTracker
import webview.WebViewFactoryAdapter
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The tag is fixed at construction, but target can be replaced later; every override assumes
 * target already has the type it casts to.
 */
class DelegateHolder(var target: Any?, val tag: Int) : TimerTaskCallback, ConnectionFinder, ResourceHolder, OnDeeplinkResolvedListener, PlatformAdapter, AssetFetcherFactory, OnSuccessListener<Any?>, CallbackToFutureAdapter.Resolver<Any?>, TextCallback, SelectionListener, DrawableTarget, ViewCommand, InstallDiagnostics, WebViewFactoryAdapter {
   constructor(remoteConfig: RemoteConfig) : this(remoteConfig, 0)

   constructor(repository: DelegatingDataSource) : this(repository, 6)

   constructor(searchHistoryDao: StateHolder) : this(searchHistoryDao, 16)

   // The tag decides which target this holder is built around.
   constructor(i: Int) : this(
      when (i) {
         10 -> LoaderCache(500L)
         // Tag 18 leaves target null, so any cast of target to a non-null type throws until target
         // is assigned.
         18 -> null
         20 -> PointerVelocityTracker()
         24 -> Json(builderAction = JsonConfigurator(7))
         else -> if (Build.VERSION.SDK_INT >= 28) SdkVariant(23) else SdkVariant(24)
      },
      i
   )

   /**
    * deliverResponse relies on this holder, because it casts target to HandlerExecutor.
    */
   constructor(handler: Handler) : this(HandlerExecutor(1, handler), 29)

   /**
    * The flag is wrapped in an AtomicBoolean, so the holder keeps a mutable reference rather than
    * the plain Boolean value.
    */
   constructor(z: Boolean) : this(AtomicBoolean(z), 12)

   constructor(dataStore: DataStore) : this(dataStore, 27)

   constructor(text: EditText) : this(TaggedHolder(text), 21)

   /**
    * Writes the selected text into the input field only when its value view exists; a null view
    * drops the selection silently.
    */
   override fun onSelected(s: String) {
      val valueTextView = (target as InputFieldView).valueTextView
      if (valueTextView != null) {
         valueTextView.setText(s)
      }
   }

   override fun createLoader(registry: LoaderRegistry): Converter {
      return AssetLoader(0, target as AssetManager, this)
   }

   /**
    * Keeps trying route plans until the call is canceled. A plan that is not ready first tries
    * TCP, and it tries TLS only if TCP gave neither a follow-up plan nor an error. A follow-up
    * plan goes to the front of the deferred queue and is tried next. For example, if two routes
    * throw IOException and the third succeeds, the connection is returned and both errors are
    * dropped.
    */
   override fun awaitResponse(): PooledConnection {
      var firstException: IOException? = null
      while (!(target as RoutePlanner).call.canceled) {
         try {
            val plan = (target as RoutePlanner).plan()
            if (!plan.isReady) {
               var result = plan.connectTcp()
               if (result.nextPlan == null && result.throwable == null) {
                  result = plan.connectTlsEtc()
               }
               val nextPlan = result.nextPlan
               val failure = result.throwable
               // failure is any Throwable, so only an IOException is caught below; other errors
               // leave the method at once.
               if (failure != null) {
                  throw failure
               }

               if (nextPlan != null) {
                  (target as RoutePlanner).deferredPlans.addFirst(nextPlan)
                  continue
               }
            }

            return plan.handleSuccess()
         } catch (e: IOException) {
            // The first IOException is the one finally thrown; each later one is attached to it as
            // suppressed, so no cause is lost.
            if (firstException == null) {
               firstException = e
            } else {
               firstException.addSuppressed(e)
            }

            if (!(target as RoutePlanner).hasNext(null)) {
               throw firstException
            }
         }
      }

      // Only reached when the loop sees the call canceled, including a cancel noticed between
      // retries.
      throw IOException("Canceled")
   }

   override fun getDispatcher(): RoutePlanner {
      return target as RoutePlanner
   }

   override fun logProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
   }

   /**
    * Codes 6, 7 and 8 are logged as errors, with o cast to the Throwable to attach; any code
    * without a name, such as 9, logs an empty message. Every code, known or not, is still passed
    * to the receiver.
    */
   override fun onInstallResult(i: Int, o: Any?) {
      val s: String = when (i) {
         1 -> "RESULT_INSTALL_SUCCESS"
         2 -> "RESULT_ALREADY_INSTALLED"
         3 -> "RESULT_UNSUPPORTED_ART_VERSION"
         4 -> "RESULT_NOT_WRITABLE"
         5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
         6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
         7 -> "RESULT_IO_EXCEPTION"
         8 -> "RESULT_PARSE_EXCEPTION"
         10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
         11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
         else -> ""
      }
      when (i) {
         6, 7, 8 -> Log.e("ProfileInstaller", s, o as Throwable?)
         else -> Log.d("ProfileInstaller", s)
      }

      (target as ProfileInstallReceiver).setResultCode(i)
   }

   /**
    * The check requires that no completer has been attached to this chain yet. The returned string
    * is the label the adapter gives to the future.
    */
   override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
      val chain: ChainedFuture = target as ChainedFuture
      ColorSchemeFactory.checkState(chain.completer == null, "The result can only set once!")
      chain.completer = completer
      return "FutureChain[" + chain + "]"
   }

   /**
    * Casts the provider factory's raw statics object to the boundary interface through
    * BoundaryReflection.
    */
   override fun getStatics(): StaticsBoundaryInterface {
      return BoundaryReflection.castTo(
         StaticsBoundaryInterface::class.java,
         (target as WebViewProviderFactoryBoundaryInterface).getStatics()
      ) as StaticsBoundaryInterface
   }

   override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
      return BoundaryReflection.castTo(
         WebkitToCompatConverterBoundaryInterface::class.java,
         (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
      ) as WebkitToCompatConverterBoundaryInterface
   }

   /**
    * A null drawable still produces an update, with an empty LoadedImage, so the state is cleared
    * rather than left stale.
    */
   override fun applyDrawable(drawable: Drawable?) {
      val state: ImageLoadState = target as ImageLoadState
      state.update(LoadedImage(if (drawable != null) state.wrap(drawable) else null))
   }

   override fun getSupportedFeatures(): Array<String> {
      return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
   }

   override fun onClosed() {
      // Without a dialog there is nothing to dismiss, so closing is a no-op.
      val dialog = (target as InputFieldView).selectionDialog ?: return
      dialog.dismiss()
   }

   override fun createDataFetcher(manager: AssetManager, s: String): DataFetcher<*> {
      return com.bumptech.glide.load.data.k_2(manager, s, 1)
   }

   override fun onTimeout() {
      (target as FinderMapFragment).handleTimeout()
   }

   /**
    * Both packed axes must be strictly positive; the negated comparison also rejects NaN. For
    * example, x=1000 and y=0 is rejected. Each axis tracker then computes its velocity capped by
    * its own limit, and the two results are packed back into one Long.
    */
   fun getMaxVelocity(maximumVelocity: Long): Long {
      val tracker: PointerVelocityTracker = target as PointerVelocityTracker
      if (!(Units.getX(maximumVelocity) > 0.0F) || !(Units.getY(maximumVelocity) > 0.0F)) {
         InlineChecks.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + Units.format(maximumVelocity))
      }

      return EvveViaUtils.packVelocity(
         (tracker.xTracker as AxisVelocityTracker).calculateVelocity(Units.getX(maximumVelocity)),
         (tracker.yTracker as AxisVelocityTracker).calculateVelocity(Units.getY(maximumVelocity))
      )
   }

   /**
    * The request is marked as delivered and tagged before the runnable is handed to the executor,
    * so both are recorded before the runnable can run.
    */
   fun deliverResponse(request: Request<*>, response: Response<*>, completion: PostDeliveryAction) {
      request.markDelivered()
      request.addMarker("post-response")
      (target as HandlerExecutor).execute(ResponseDeliveryRunnable(request, 1, response, completion))
   }

   /**
    * A null link resumes the coroutine with an exception rather than a null value.
    */
   override fun onDeeplinkResolved(s: String?) {
      val continuation = target as CancellableContinuation<String>
      if (s == null) {
         continuation.resumeWith(Result.failure(Exception("Adjust SDK returned null")))
      } else {
         continuation.resumeWith(Result.success(s))
      }
   }

   override fun onFailure(exception: Throwable) {
      (target as CallbackToFutureAdapter.Completer<Any?>).setException(exception)
   }

   /**
    * Tag 11 treats target as a plain function. Any other tag treats target as a completer, and if
    * set throws, that error fails the future instead of reaching the caller.
    */
   override fun onSuccess(o: Any?) {
      when (tag) {
         11 -> (target as (Any?) -> Unit).invoke(o)
         else -> {
            val completer = target as CallbackToFutureAdapter.Completer<Any?>
            try {
               completer.set(o)
            } catch (e: Throwable) {
               completer.setException(e)
            }
         }
      }
   }

   /**
    * Moves an entry from two separate keys (value and time) into one StoredEntry under key, then
    * deletes the old keys. If either part is missing, nothing changes and null is returned. A
    * stored time of exactly -1 counts as missing.
    */
   fun readStoredEntry(key: String, timeKey: String, valueKey: String): StoredEntry? {
      val dataStore: DataStore = target as DataStore
      var value: String? = dataStore.getEntry(valueKey).asString()
      if (value == null) {
         value = null
      }

      val time: Long = dataStore.getLong(timeKey, -1L)
      if (value != null && time != -1L) {
         val entry: StoredEntry = StoredEntry(time, value, null)
         dataStore.put(key, entry)
         dataStore.remove(timeKey)
         dataStore.remove(valueKey)
         return entry
      } else {
         return null
      }
   }

   override fun perform(view: View, arguments: CommandArguments?): Boolean {
      val pager: ViewPager2 = view as ViewPager2
      val provider: PageAccessibilityProvider = target as PageAccessibilityProvider
      // The index comes from the view passed in, but it is applied to the provider's pager. From
      // page 3 the target is page 2, and true is returned even when no scroll is requested.
      val item: Int = pager.getCurrentItem() - 1
      val viewPager: ViewPager2 = provider.viewPager as ViewPager2
      if (viewPager.n0) {
         viewPager.c(item, true)
      }

      return true
   }

   companion object {
      @JvmStatic
      fun automationSourceName(source: SearchSource, s: String?): String {
         return when (source) {
            SearchSource.CONTACT -> "AutomationSourceInfo.$source.${if (s != null) s else ""}"
            else -> "AutomationSourceInfo.$source"
         }
      }
   }
}
