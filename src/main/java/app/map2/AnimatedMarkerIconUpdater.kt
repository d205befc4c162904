/*
 * Redraws a map marker's icon on each animation frame by scaling an overlay bitmap about the
 * bottom centre of the source bounds, using the animator's current fraction. Each frame copies the
 * source bitmap, draws the scaled overlay into it through the shared canvas reference, and sets
 * the result as the marker icon.
 */
package app.map2

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Ref.ObjectRef
import timber.log.Timber

class AnimatedMarkerIconUpdater(
    private val animator: ValueAnimator,
    private val sourceBounds: Rect,
    private val targetRect: RectF,
    private val sourceBitmap: Bitmap,
    private val canvasRef: ObjectRef<Canvas>,
    private val overlayBitmap: Bitmap,
    private val marker: Marker,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        try {
            val sizeFraction = animator.animatedValue as Float
            val centerX = sourceBounds.centerX().toFloat()
            val halfWidth = sourceBounds.width() * sizeFraction * 0.5f
            // The rectangle stays anchored to the bottom: with bounds 0,0,100,100 and fraction
            // 0.7, it spans x 15..85 and y 30..100.
            targetRect.set(
                centerX - halfWidth,
                sourceBounds.bottom * (1 - sizeFraction),
                centerX + halfWidth,
                sourceBounds.bottom.toFloat(),
            )
            // A fresh mutable copy is made for each frame, so drawings from earlier frames never
            // accumulate on the source bitmap.
            val bitmapCopy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
            canvasRef.element = Canvas(bitmapCopy)
            canvasRef.element?.drawBitmap(overlayBitmap, sourceBounds, targetRect, null)
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapCopy))
        } catch (e: Exception) {
            // Any failure during a frame is only logged at debug level, so the listener returns
            // normally and later frames still run.
            Timber.d("Marker is unmanaged")
        }
    }
}
