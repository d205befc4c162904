/*
 * Implements a zero-argument function whose work is picked by an integer code. Invoke casts the
 * single captured input to the type that code expects, then builds an object from it, formats a
 * message, reads a value, or performs a side effect and returns Unit. Each call reads only input
 * and kind, so one instance takes the same branch every time, and an input of the wrong type fails
 * at the cast. The longest branch decodes a bitmap in two BitmapFactory passes. The first pass
 * reads the header, then EXIF handling, config, sample size and density scaling are chosen before
 * the full decode and an optional flip or rotation.
 */
package app.dispatch7

import analyticsdb.EventDaoImpl
import analyticsevents.AnalyticsEvent
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import androidx.core.view.l2_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.lifecycle.viewModelScope
import app.address.AddressFormViewModel
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.charging.stations.FavoritesFragment
import app.charging.stations.FavoritesStationAdapter
import app.charging.stations.NearbyFragment
import app.charging.stations.NearbyStationAdapter
import app.gardatra.ChargingSessionsSuccess
import app.embedded.ProfileClickHandler
import app.fragment.TransitionType
import app.geometry2.Size2
import app.hilt.InvoiceOverviewFragment
import app.ui.widgets.LayoutModifierNode
import app.ui.widgets.pointerFilter
import automation.LatestScheduleBlock
import automation.ScheduleType
import automationdeps.AutomationDependencies
import automationengine.AutomationEngineProvider
import automationmodule.ModuleComponents
import automation.AutomationRepository
import automationstore.ScheduleEntity
import brushes.SizedShaderBrush
import bufferedio.SourceInputStream
import bufferutil.Buffers
import bundles.BundleUtils
import callbacks.CallbackHolder
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import com.urbanairship.automation.AutomationModuleFactoryImpl
import com.urbanairship.automation.engine.AutomationStore_Impl
import coroutineblocks.ViewModelSuspendBlock
import menu.InstanceHolder
import exif.ExifReader
import belnolin.SwitchProfileCoroutine
import belnolin.SwitchProfileLoading
import flowlambdas.CombineBlock
import historydata.ChargingHistoryData
import http2.FrameErrorCode
import http2.FramedConnection
import imagedecode.BitmapDecoder
import imagedecode.BitmapPaints
import imagedecode.DecodeResult
import imagedecode.ExceptionCatchingSource
import imagedecode.ExifData
import imagedecode.ExifMimeTypes
import imagedecode.ExifOrientationPolicy
import imagedecode.ExifStreamWrapper
import imagedecode.ResourceMetadata
import imageloader.ImageLoaderImpl
import imagerequest.RequestComponent
import dimension.ScaleMode
import imagesize.TargetSize
import imageutil.DimensionUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import remotedata.RemoteDataRefresher
import sessions.DownloadSession
import statehost.StateHost
import triggers.TriggerResult
import uilayout.NodeDefaults
import uilayout.NodeScope
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

// Runs one of several small tasks on the captured input, selected by kind.
class TaskDispatcher(
    val input: Any,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Side-effect branches return Unit explicitly, branch 23 may return null, and every kind
     * outside 0 to 28, negatives included, reaches the else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Only the text after the last dot is compared, so a name without a dot fails with
            // IllegalStateException; settings.preferences_pb passes and its absolute File is
            // returned.
            0 -> { val file = (input as () -> File)(); check(file.name.substringAfterLast('.', "") == "preferences_pb") { "File extension for file: $file does not match required extension for Preferences file: preferences_pb" }; file.absoluteFile }
            1 -> "Updating remote data store for source ${(input as RemoteDataRefresher).source}"
            // An IOException while writing the ping fails the connection with PROTOCOL_ERROR as
            // both codes instead of propagating, and the branch returns Unit either way.
            2 -> { val fp: FramedConnection = input as FramedConnection; try { fp.writer.sendPing(2, 0, false) } catch (e: IOException) { fp.failConnection(FrameErrorCode.PROTOCOL_ERROR, FrameErrorCode.PROTOCOL_ERROR, e) }; Unit }
            3 -> SerialDescriptorImpl.a(input as SerialDescriptorImpl)
            // A new adapter is built on every call from the fragment's current fields; nothing is
            // cached here.
            4 -> { val f = input as FavoritesFragment; FavoritesStationAdapter(f.unitConverter, f.favoritesService, f.addChargingStationToFavoritesUseCase, f.removeChargingStationFromFavoritesUseCase, f.colorSkinUseCases) }
            5 -> { val f = input as NearbyFragment; NearbyStationAdapter(f.chargingStationsService, f.favoritesService, f.addChargingStationToFavoritesUseCase, f.removeChargingStationFromFavoritesUseCase, f.unitConverter, f.colorSkinUseCases) }
            // The completion event goes to both the provider's service and Tracking before
            // validateInputs runs, so it is recorded whatever validation finds.
            6 -> { val vm: AddressFormViewModel = input as OrderFlowAddressDataViewModel; val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]; provider.service.logEvent(null, "orderFlow_addressDataCompleted"); Tracking.trackEvent("orderFlow_addressDataCompleted", provider, null); vm.validateInputs(); Unit }
            // transformLatest cancels the running transform when a new combined value arrives; the
            // shared flow replays the last value to new subscribers and stops upstream 100 ms
            // after the last one leaves.
            7 -> (input as ScheduleStateObserver).let { f -> combine(f.scheduleFlow, f.stateFlow, CombineBlock(3, 5, null)).transformLatest(LatestScheduleBlock(null, f)).shareIn(f.scope, SharingStarted.WhileSubscribed(100L), 1) }
            // Reading the lazy value creates the component on first access.
            8 -> (input as ImageLoaderImpl).componentLazy.value as RequestComponent
            9 -> (input as ChargingSessionsSuccess).chargingSessions.size
            10 -> "New session: ${(input as DownloadSession).sessionId}"
            11 -> "Failed to process trigger result ${input as TriggerResult}"
            12 -> "Cancelling schedules with type ${input as ScheduleType})"
            13 -> AutomationRepository(input as AutomationStore_Impl)
            14 -> AutomationEngineProvider(AutomationModuleFactoryImpl.e(((input as ModuleComponents).holder as InstanceHolder).instance as AutomationDependencies))
            15 -> "Failed to convert schedule entity to schedule data ${input as ScheduleEntity}"
            16 -> {
                val req = input as BitmapDecoder
                val o = BitmapFactory.Options()
                val s = req.options
                val imageSource = req.source
                // Read errors from the source are checked through ms.exception after each decode
                // and rethrown, so a source failure surfaces as itself rather than as a missing
                // bitmap.
                val ms = ExceptionCatchingSource(imageSource.source())
                // Both early passes read through peek(), which leaves the buffer unconsumed, so
                // the final decode still sees the whole stream.
                val processed = Buffers.buffer(ms)
                // first pass only reads the bounds and mime type
                o.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(processed.peek(), 1), null, o)
                ms.exception?.let { throw it }
                // This reset must precede the second decode, or that decode would again fill only
                // the header fields.
                o.inJustDecodeBounds = false
                val mime = o.outMimeType
                val readExif = when (req.exifPolicy) {
                    // A null mime type means EXIF is skipped under this policy.
                    ExifOrientationPolicy.RESPECT_PERFORMANCE -> mime != null && ExifMimeTypes.supported.contains(mime)
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val hfl = if (readExif) {
                    val exO = ExifReader(ExifStreamWrapper(SourceInputStream(processed.peek(), 1)))
                    // In the EXIF standard, orientations 2, 4, 5 and 7 are mirrored; rotation maps
                    // 3 and 4 to 180, 5 and 8 to 270, 6 and 7 to 90, anything else to 0, so 7
                    // yields a flip plus 90 degrees.
                    val c1 = exO.getAttributeInt(1, "Orientation")
                    val sp = c1 == 2 || c1 == 7 || c1 == 4 || c1 == 5
                    val r = when (exO.getAttributeInt(1, "Orientation")) { 3, 4 -> 180; 5, 8 -> 270; 6, 7 -> 90; else -> 0 }
                    ExifData(sp, r)
                } else ExifData.NONE
                val sl = hfl.rotationDegrees; val hor = hfl.isFlipped
                ms.exception?.let { throw it }
                o.inMutable = false; val spaceL = s.colorSpace; val ctx = s.context; val cst = s.size; if (spaceL != null) o.inPreferredColorSpace = spaceL
                o.inPremultiplied = s.premultiplied
                var c = s.config
                // A flip or rotation is later drawn through a Canvas, which cannot read a HARDWARE
                // bitmap, so a null or HARDWARE config becomes ARGB_8888 in that case.
                if ((hor || sl > 0) && (c == null || c == Bitmap.Config.HARDWARE)) { c = Bitmap.Config.ARGB_8888 }
                // RGB_565 drops alpha, so it replaces ARGB_8888 only for JPEG and only when the
                // options allow it.
                if (s.allowRgb565 && c == Bitmap.Config.ARGB_8888 && o.outMimeType == "image/jpeg") { c = Bitmap.Config.RGB_565 }
                // A header reporting RGBA_F16 keeps that config unless HARDWARE was chosen.
                o.inPreferredConfig = if (o.outConfig == Bitmap.Config.RGBA_F16 && c != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else c
                val earlyAsset = imageSource.metadata()
                // A resource at original size is left to the platform's density scaling from the
                // resource density to the screen density, without subsampling.
                if (earlyAsset is ResourceMetadata && cst == TargetSize.ORIGINAL) { o.inSampleSize = 1; o.inScaled = true; o.inDensity = earlyAsset.density; o.inTargetDensity = ctx.resources.displayMetrics.densityDpi }
                else {
                    val w0 = o.outWidth; val ok = w0 > 0 && o.outHeight > 0
                    // Without a usable header size the image is decoded at full resolution and
                    // unscaled.
                    if (!ok) { o.inSampleSize = 1; o.inScaled = false } else {
                        // For quarter turns the header sides are swapped so targets are compared
                        // against the upright image.
                        val isSwapped = sl == 90 || sl == 270; val origW = if (isSwapped) o.outHeight else w0; val origH = if (isSwapped) w0 else o.outHeight
                        val scaleMode = s.scale
                        val tWall0 = cst == TargetSize.ORIGINAL
                        val sw = if (tWall0) origW else DimensionUtils.toPx(cst.width, scaleMode)
                        val sh = if (tWall0) origH else DimensionUtils.toPx(cst.height, scaleMode)
                        // Each factor is the largest power of two not above the size ratio:
                        // 4000x3000 into 1000x1000 gives 4 and 2, since 3 rounds down to 2.
                        val sampleFactor = Integer.highestOneBit(origW / sw) to Integer.highestOneBit(origH / sh)
                        // FILL takes the smaller factor so both sides stay at least the target,
                        // FIT the larger; a zero factor from a source smaller than the target
                        // becomes 1. In the example FILL picks 2.
                        val sampleDecided = when (scaleMode) { ScaleMode.FILL -> Math.min(sampleFactor.first, sampleFactor.second); ScaleMode.FIT -> Math.max(sampleFactor.first, sampleFactor.second) }.let { v -> if (v < 1) 1 else v }
                        o.inSampleSize = sampleDecided
                        val div = sampleDecided.toDouble()
                        // Remaining scale is measured against the subsampled size: 2000x1500 gives
                        // sx 0.5 and sy about 0.667, and FILL keeps 0.667 so the short side
                        // reaches 1000.
                        val sx = sw / (origW / div); val sy = sh / (origH / div)
                        var sc = when (scaleMode) { ScaleMode.FILL -> Math.max(sx, sy); ScaleMode.FIT -> Math.min(sx, sy) }
                        if (s.preventUpscale && sc > 1.0) { sc = 1.0 }
                        val exact1 = sc == 1.0
                        o.inScaled = !exact1
                        // The scale is written as a density ratio with Int.MAX_VALUE on one side
                        // to keep precision: upscaling lowers the source density, downscaling
                        // lowers the target density, so 0.5 gives a target of half Int.MAX_VALUE.
                        if (!exact1) { if (sc > 1.0) { o.inDensity = (Int.MAX_VALUE / sc).roundToInt(); o.inTargetDensity = Int.MAX_VALUE } else { o.inDensity = Int.MAX_VALUE; o.inTargetDensity = (Int.MAX_VALUE * sc).roundToInt() } }
                    }
                }
                // use closes the buffered source once the full decode returns.
                val decoded = processed.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, o) }
                ms.exception?.let { throw it }
                // The null check comes after the rethrow, so a recorded source error takes
                // precedence over this message.
                var bmp = decoded ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Matching the screen density keeps the drawable from being rescaled again when
                // drawn.
                bmp.density = ctx.resources.displayMetrics.densityDpi
                // apply the EXIF flip and rotation to a new bitmap
                if (hor || sl > 0) { val m = Matrix(); val pX = bmp.width / 2f; val pY = bmp.height / 2f; if (hor) m.postScale(-1f, 1f, pX, pY); if (sl > 0) m.postRotate(sl.toFloat(), pX, pY); val tb = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()); m.mapRect(tb); if (tb.left != 0f || tb.top != 0f) m.postTranslate(-tb.left, -tb.top); val dst = if (sl == 90 || sl == 270) Bitmap.createBitmap(bmp.height, bmp.width, bmp.config ?: Bitmap.Config.ARGB_8888) else Bitmap.createBitmap(bmp.width, bmp.height, bmp.config ?: Bitmap.Config.ARGB_8888); Canvas(dst).drawBitmap(bmp, m, BitmapPaints.paint); bmp.recycle(); bmp = dst }
                val drawable = BitmapDrawable(ctx.resources, bmp)
                // The flag is true whenever the decode subsampled or density-scaled the image.
                DecodeResult(drawable, (o.inSampleSize > 1 || o.inScaled))
            }
            17 -> { (input as ProducerScope<*>).close(); Unit }
            // The loading state is set before the coroutine starts, so observers see it first.
            18 -> { val vm = input as SwitchProfileViewModel; vm.switchState.value = SwitchProfileLoading; vm.viewModelScope.launch(block = SwitchProfileCoroutine(vm, null, 1)); Unit }
            19 -> EventDaoImpl(input as AnalyticsDatabase_Impl)
            20 -> (input as StateHost).currentValue()
            21 -> { (input as NodeScope).close(); Unit }
            // The ActivityOptions bundle is sent only on API 34 and above; a cancelled intent is
            // logged on either branch.
            22 -> { val actionIntent = (input as RemoteAction).actionIntent; if (Build.VERSION.SDK_INT >= 34) { try { actionIntent.send(l2_2.g(ActivityOptions.makeBasic()).toBundle()) } catch (e: PendingIntent.CanceledException) { Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e") } } else { try { actionIntent.send() } catch (e: PendingIntent.CanceledException) { Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e") } }; Unit }
            23 -> (input as SizedShaderBrush).let { c ->
                // 9205357640488583168L packs two NaN halves: the unspecified size
                if ((c.sizeState.value as Size2).packedValue != 9205357640488583168L && !Size2.isEmpty((c.sizeState.value as Size2).packedValue)) c.brush.createShader((c.sizeState.value as Size2).packedValue) else null
            }
            24 -> (input as ChargingHistoryActivity).let { act ->
                // fails early when the navigator was not injected
                act.invoiceNavigator
                val tr = TransitionType.SLIDE_HORIZONTAL
                val fm = act.supportFragmentManager; val container = act.binding.fragmentContainer.id
                val route = InvoicesNavRoute.InvoiceOverviewRoute::class.qualifiedName!!
                val trx = a_2(fm); val page: Fragment = InvoiceOverviewFragment()
                // The qualified class name of the route is handed to the page as its start
                // destination, with the close icon enabled.
                page.arguments = BundleUtils.bundleOf(Pair("KEY_INVOICE_START_DESTINATION_INFORMATION", route), Pair("KEY_OVERVIEW_SHOW_CLOSE_ICON", true))
                // Custom animations are applied only when all four are non-zero.
                if (tr.enter != 0 && tr.exit != 0 && tr.popEnter != 0 && tr.popExit != 0) { trx.b = tr.enter; trx.c = tr.exit; trx.d = tr.popEnter; trx.e = tr.popExit }
                trx.f(container, page, route); trx.d(null); trx.i()
                Unit
            }
            25 -> (input as ChargingHistoryViewModel).let { vm ->
                while (true) { val s = vm.mutableState.value; if (vm.mutableState.compareAndSet(s, s.copy(dataState = (s.dataState as ChargingHistoryData).copy(isLoading = true)))) break }
                // Loading is flagged before the coroutine launches.
                vm.viewModelScope.launch(block = ViewModelSuspendBlock(vm, null, 18))
                Unit
            }
            26 -> { (input as CallbackHolder).callback.invoke(); Unit }
            27 -> input as ProfileClickHandler
            // A detached node gets NodeDefaults.EMPTY instead of the pointer filter.
            28 -> (input as LayoutModifierNode).let { n -> if (n.isAttached) pointerFilter(n) else NodeDefaults.EMPTY }
            else -> "Failed to record event ${input as AnalyticsEvent}"
        }
    }
}
