/*
 * Adds swipe actions to inbox rows: a left swipe deletes and a right swipe marks read, through the
 * two MessageActionHandler callbacks. Rows cannot be dragged. While a row slides, onChildDraw
 * paints the action's background and icon in the uncovered space. It limits the row's horizontal
 * offset to swipeThreshold, which is margin plus icon plus margin, and lifts the row above its
 * siblings.
 */
package app.inbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bravara.ev.R
import kotlin.math.max
import kotlin.math.min

class SwipeActionsCallback(
    context: Context,
    val deleteAction: MessageActionHandler,
    val markAsReadAction: MessageActionHandler
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Converts dp to pixels with rounding. At density 2.0 this gives 28*2+0.5 = 56.5, truncated to
     * 56, and iconSize gives 48.5, truncated to 48.
     */
    val iconMargin = (28 * context.resources.displayMetrics.density + 0.5f).toInt()
    val iconSize = (24 * context.resources.displayMetrics.density + 0.5f).toInt()
    /**
     * At density 2.0 this is 56*2+48 = 160 px, the widest the uncovered strip can get.
     */
    val swipeThreshold = (iconMargin * 2) + (iconSize)
    /**
     * getDrawable can return null, so each icon is drawn only when it is present.
     */
    val deleteIcon = context.getDrawable(R.drawable.ic24_trash)
    val markAsReadIcon = context.getDrawable(R.drawable.ic24_checkmark)
    val deleteBackground = ColorDrawable(context.getColor(R.color.airship_messages_center_item_swipe_to_delete_background))
    val markAsReadBackground = ColorDrawable(context.getColor(R.color.FunctionalGreen))

    /**
     * Returns false so rows never move. The zero drag flags given to SimpleCallback already turn
     * dragging off.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = when (direction) {
        ItemTouchHelper.LEFT -> deleteAction(viewHolder.absoluteAdapterPosition)
        ItemTouchHelper.RIGHT -> markAsReadAction(viewHolder.absoluteAdapterPosition)
        else -> Unit
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val viewHeight = itemView.bottom - itemView.top

        when {
            dX < 0 -> {
                // The icon is centred vertically, iconMargin in from the right edge. The
                // background grows left from the right edge by the swipe distance but stops at the
                // threshold. For example, dX -300 with a threshold of 160 draws a 160 px strip.
                val iconTop = itemView.top + ((viewHeight - iconSize) / 2)
                val iconBottom = iconTop + iconSize
                val iconLeft = itemView.right - iconMargin - iconSize
                val iconRight = iconLeft + iconSize

                val viewLeft = itemView.right + max(dX, -swipeThreshold.toFloat()).toInt()
                val viewTop = itemView.top
                val viewRight = itemView.right
                val viewBottom = itemView.bottom

                deleteBackground.setBounds(viewLeft, viewTop, viewRight, viewBottom)
                deleteBackground.draw(canvas)

                deleteIcon?.run {
                    setBounds(iconLeft, iconTop, iconRight, iconBottom)
                    draw(canvas)
                }

                if (dX < -swipeThreshold) {
                    viewHolder.itemView.translationX = -swipeThreshold.toFloat()
                }
            }
            dX > 0 -> {
                val iconTop = itemView.top + ((viewHeight - iconSize) / 2)
                val iconBottom = iconTop + iconSize
                // Mirrors the left case. The icon sits iconMargin in from the left edge, and the
                // background runs from the left edge to min(dX, threshold).
                val iconLeft = itemView.left + iconMargin
                val iconRight = iconLeft + iconSize

                val viewLeft = itemView.left
                val viewTop = itemView.top
                val viewRight = itemView.left + min(dX, swipeThreshold.toFloat()).toInt()
                val viewBottom = itemView.bottom

                markAsReadBackground.setBounds(viewLeft, viewTop, viewRight, viewBottom)
                markAsReadBackground.draw(canvas)

                markAsReadIcon?.run {
                    setBounds(iconLeft, iconTop, iconRight, iconBottom)
                    draw(canvas)
                }

                if (dX > swipeThreshold) {
                    viewHolder.itemView.translationX = swipeThreshold.toFloat()
                }
            }
        }

        // Lift the swiped item above its siblings while it is being dragged
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // The starting elevation is saved under the item touch helper's tag. The null check
            // means the lift happens once per drag, not on every frame.
            val originalElevation: Float = ViewCompat.getElevation(itemView)
            var maxElevation = 0f
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                if (child !== itemView) {
                    val elevation: Float = ViewCompat.getElevation(child)
                    if (elevation > maxElevation) {
                        maxElevation = elevation
                    }
                }
            }

            // One above the highest sibling keeps the swiped row drawn on top of the others.
            ViewCompat.setElevation(itemView, maxElevation + 1)
            itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }

        // super is not called, so this sets the row's offset itself. With a threshold of 160, dX
        // 250 gives 160 and dX -40 gives -40.
        itemView.translationX = dX.coerceIn(-swipeThreshold.toFloat(), swipeThreshold.toFloat())
        itemView.translationY = dY
    }
}
