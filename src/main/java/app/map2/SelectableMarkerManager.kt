/*
 * Keeps keyed markers in one collection of a map MarkerManager and animates the icon of a selected
 * marker by scaling it. replaceMarker is the single path for adding keyed markers, and it sets
 * positionChanged when the position differs. animateMarkerIcon runs only while that flag is set.
 * Deselection sets the flag, animates from lastBitmap and drops the selection key. Clicks on the
 * selected marker or the search marker are intercepted.
 */
package app.map2

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.location2.DispatchRunnable
import app.ui6.InputAnimatorListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.HashMap

class SelectableMarkerManager(map: GoogleMap?) : MarkerManager(map) {
  val markerCollection: MarkerManager.Collection = super.newCollection()
  val markersByKey = HashMap<String?, Marker>()
  var lastBitmap: Bitmap? = null

  /**
   * Only ever set to true within this class, so once set it stays set.
   */
  var positionChanged = false

  private val searchId = "search"
  private val selectedId = "selection"
  private val startId = "start"
  private val endId = "end"

  fun replaceMarker(key: String?, markerOptions: MarkerOptions): Marker {
    val existingMarker = markersByKey[key]
    if(existingMarker != null) {
      markerCollection.remove(existingMarker)
    }
    // Compares against the old marker's position; with no old marker, null differs from any real
    // position, so a first insert sets the flag.
    if(existingMarker?.position != markerOptions.position) {
      positionChanged = true
    }
    val newMarker = markerCollection.addMarker(markerOptions)
    markersByKey[key] = newMarker
    return newMarker
  }

  /**
   * A null bitmap uses the default pin, and zIndex 1 draws the marker above markers at the default
   * 0.
   */
  fun addMarkerWithIcon(bitmap: Bitmap?, location: LatLng, key: String?) {
    val markerOptions = MarkerOptions().position(location)
      .icon(
        if (bitmap == null) BitmapDescriptorFactory.defaultMarker()
        else BitmapDescriptorFactory.fromBitmap(bitmap)
      )
      .zIndex(1f)

    replaceMarker(key, markerOptions)
  }

  // show the location from the search box on the maps
  fun showSearchMarker(bitmap: Bitmap?, position: LatLng) {
    val markerOptions = MarkerOptions().position(position)
      .icon(
        if (bitmap == null) BitmapDescriptorFactory.defaultMarker()
        else BitmapDescriptorFactory.fromBitmap(bitmap)
      )
      .zIndex(1f)

    replaceMarker(searchId, markerOptions)
  }

  private val animator: ValueAnimator = ValueAnimator()
  fun animateMarkerIcon(
    marker: Marker,
    sourceBitmap: Bitmap,
    isOpen: Boolean,
    onEnd: Function0<Unit>
  ) {
    // With no recorded position change, the animation is skipped and onEnd is never called.
    if(!positionChanged) return

    val overlayBitmap = sourceBitmap
    // The input becomes the overlay, and a blank bitmap of the same size is the base that each
    // frame copies, so only the scaled overlay is visible.
    val sourceBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
    val sourceBounds = android.graphics.Rect(0, 0, sourceBitmap.width, sourceBitmap.height)
    val targetRect = RectF()
    val canvasRef = ObjectRef<Canvas>()
    // Opening grows the icon from 70% to full size, and closing shrinks it from full size to 70%,
    // over 200 ms.
    val scaleRange = if (isOpen) Pair(0.7f, 1f) else Pair(1f, 0.7f)
    // This local animator, not the field, is the one the updater reads values from and the one
    // that is started.
    val animator = ValueAnimator.ofFloat(scaleRange.first, scaleRange.second)
    animator.apply {
      addListener(InputAnimatorListener(onEnd, 1))
      duration = 200
      addUpdateListener(
        AnimatedMarkerIconUpdater(
          animator,
          sourceBounds,
          targetRect,
          sourceBitmap,
          canvasRef,
          overlayBitmap,
          marker
        )
      )
      start()
    }
  }

  /**
   * Removes the start and end markers from both the map collection and the key map, skipping any
   * key that is absent.
   */
  fun clearStartEndMarkers() {
    if(markersByKey[startId] != null) {
      markerCollection.remove(markersByKey[startId])
      markersByKey.remove(startId)
    }
    if(markersByKey[endId] != null) {
      markerCollection.remove(markersByKey[endId])
      markersByKey.remove(endId)
    }
  }

  fun deselectMarker() {
    val selectedMarker = markersByKey[selectedId] ?: return
    // Forces animateMarkerIcon past its positionChanged check.
    positionChanged = true
    val onEnd = DispatchRunnable(4, this, selectedMarker)
    // Without a lastBitmap the marker is not animated, but the selection key is still dropped.
    if(lastBitmap != null) animateMarkerIcon(selectedMarker, lastBitmap!!, false, onEnd)
    markersByKey.remove(selectedId)
  }

  /**
   * A click on the selected marker returns false, so the map's default click handling runs. A
   * click on the search marker returns true, which consumes it. All other clicks go to the
   * collection listeners.
   */
  override fun onMarkerClick(marker: Marker): Boolean {

    if (markersByKey[selectedId] == marker) {
      return false
    }
    else if(markersByKey[searchId] == marker) return true
    return super.onMarkerClick(marker)
  }
}
