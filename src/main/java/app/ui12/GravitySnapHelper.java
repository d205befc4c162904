/*
 * Snaps a RecyclerView's items to one edge chosen by gravity, working with LinearLayoutManager
 * layouts. findSnapView picks the first or last visible item depending on gravity and how much of
 * it shows, and calculateDistanceToFinalSnap turns that view into x and y pixel offsets.
 * findTargetSnapPosition turns a fling into a target adapter position by dividing the fling
 * distance by the average item size. The rtl flag, set on attach for start and end gravity, swaps
 * the start and end measurements. Helpers for edges and flings are cached in fields and created on
 * demand.
 */
package app.ui12;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.y0_2;
import androidx.recyclerview.widget.z0_2;

public final class GravitySnapHelper extends SnapHelper {
    /**
     * True when the view was right-to-left at the last attach with start or end gravity; it swaps
     * the start and end distances and the visible-fraction formulas.
     */
    public boolean rtl;
    /**
     * Used only for fling estimates in findTargetSnapPosition and rebuilt there when null or when
     * its a field differs from the layout manager passed in; horizontalHelper follows the same
     * rule.
     */
    public y0_2 verticalHelper;
    public y0_2 horizontalHelper;
    /**
     * Moved to the new view on each attach, but only added when scrollTracker is non-null.
     */
    public a0_2 scrollListener;
    /**
     * The edge helpers serve snap-view search and final snap distances; each is created once on
     * first use and then reused whatever layout manager later calls pass.
     */
    public y0_2 verticalEdgeHelper;
    public y0_2 horizontalEdgeHelper;
    // Gravity value: 48 top, 80 bottom, 8388611 start, 8388613 end
    public int gravity;
    public com.google.gson.internal.d_2 scrollTracker;
    /**
     * The view last passed to attachToRecyclerView, kept so its scroll listener can be removed on
     * the next attach.
     */
    private RecyclerView attachedView;

    /**
     * With rtl set and inverted false, the call hands over to distanceToEnd with inverted true,
     * which then computes directly, so there is at most one hop and start and end trade places
     * under right-to-left layout; otherwise the result is helper.b(view) minus helper.g().
     */
    public final int distanceToStart(View view, z0_2 helper, boolean inverted) {
        return this.rtl && !inverted ? distanceToEnd(view, helper, true) : helper.b(view) - helper.g();
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        int currentGravity = this.gravity;
        // Layout direction is refreshed only for start or end gravity and a non-null view, so top
        // or bottom gravity keeps the previous rtl value; a Configuration layout direction of 1
        // means right-to-left.
        if (recyclerView != null && (currentGravity == 8388611 || currentGravity == 8388613)) {
            this.rtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == 1;
        }

        // The listener is removed from the previously attached view before switching, even when
        // the new view is the same one or null.
        if (this.attachedView != null) {
            this.attachedView.removeOnScrollListener(this.scrollListener);
        }
        this.attachedView = recyclerView;

        if (this.scrollTracker != null && recyclerView != null) {
            recyclerView.addOnScrollListener(this.scrollListener);
        }

        // The superclass attach runs last, after rtl is settled, so the snap it performs on the
        // existing views already uses the new direction.
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Mirror of distanceToStart: with rtl set and inverted false it delegates once to
     * distanceToStart with inverted true; otherwise it returns helper.e(view) minus helper.k().
     */
    public final int distanceToEnd(View view, z0_2 helper, boolean inverted) {
        return this.rtl && !inverted ? distanceToStart(view, helper, true) : helper.e(view) - helper.k();
    }

    /**
     * Converts a fling's pixel distance into an item count. calculateScrollDistance gives the
     * distance on each axis, and the one larger in magnitude (y on a tie) is divided by the
     * average pixels per item, measured from the attached children.
     */
    public final int estimateFinalScrollDistance(RecyclerView.LayoutManager layoutManager, z0_2 helper, int velocityX, int velocityY) {
        int[] scrollDistance = this.calculateScrollDistance(velocityX, velocityY);
        int childCount = layoutManager.getChildCount();

        float f = 1.0f;
        if (childCount != 0) {
            // Tracks the views holding the lowest and highest adapter positions; children whose
            // position is -1 are ignored.
            int lastPosition = Integer.MIN_VALUE;
            int firstPosition = Integer.MAX_VALUE;
            View firstView = null;
            View lastView = null;
            for (int index = 0; index < childCount; index++) {
                View childAt = layoutManager.getChildAt(index);
                int position = layoutManager.getPosition(childAt);
                if (position != -1) {
                    if (position < firstPosition) {
                        firstView = childAt;
                        firstPosition = position;
                    }

                    if (position > lastPosition) {
                        lastView = childAt;
                        lastPosition = position;
                    }
                }
            }

            if (firstView != null && lastView != null) {
                // The span runs from the smaller e() to the larger b() of the two views. Example:
                // positions 3 to 7 spanning 500 pixels give f = 500 / 5 = 100, and a dominant
                // distance of 250 then yields Math.round(2.5) = 3 items.
                int start = Math.min(helper.e(firstView), helper.e(lastView));
                int distance = Math.max(helper.b(firstView), helper.b(lastView)) - start;
                if (distance != 0) {
                    f = (distance * 1.0f) / ((lastPosition - firstPosition) + 1);
                }
            }
        }
        // With no children, no valid positions or a zero span, f stays 1 and the raw distance
        // comes back rounded; a negative span ends here with 0.
        if (f <= 0.0f) {
            return 0;
        }

        return Math.round((Math.abs(scrollDistance[0]) > Math.abs(scrollDistance[1]) ? scrollDistance[0] : scrollDistance[1]) / f);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int currentGravity = this.gravity;
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Start gravity takes the horizontal offset from distanceToEnd; every other gravity,
            // end included, uses distanceToStart.
            if (currentGravity == 8388611) {
                if (this.horizontalEdgeHelper == null) {
                    this.horizontalEdgeHelper = new y0_2(layoutManager, 0);
                }

                int distanceToEnd = distanceToEnd(view, this.horizontalEdgeHelper, false);
                distances[0] = distanceToEnd;
            } else {
                if (this.horizontalEdgeHelper == null) {
                    this.horizontalEdgeHelper = new y0_2(layoutManager, 0);
                }

                int distanceToStart = distanceToStart(view, this.horizontalEdgeHelper, false);
                distances[0] = distanceToStart;
            }
        } else {
            distances[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            // Top gravity takes the vertical offset from distanceToEnd; bottom and any other
            // gravity use distanceToStart.
            if (currentGravity == 48) {
                if (this.verticalEdgeHelper == null) {
                    this.verticalEdgeHelper = new y0_2(layoutManager, 1);
                }

                int distanceToEnd2 = distanceToEnd(view, this.verticalEdgeHelper, false);
                distances[1] = distanceToEnd2;
            } else {
                if (this.verticalEdgeHelper == null) {
                    this.verticalEdgeHelper = new y0_2(layoutManager, 1);
                }

                int distanceToStart2 = distanceToStart(view, this.verticalEdgeHelper, false);
                distances[1] = distanceToStart2;
            }
        } else {
            distances[1] = 0;
        }

        return distances;
    }

    /**
     * Works only with LinearLayoutManager. It returns the last visible item when its fraction
     * exceeds 0.5, otherwise the item before it, and returns null when position 0 is completely
     * visible, so a list at its start is left unsnapped. Example: with the first fully visible
     * position at 2, a fraction of 0.6 on position 9 returns position 9's view, and 0.3 returns
     * position 8's view.
     */
    public final View findLastSnapView(RecyclerView.LayoutManager layoutManager, z0_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition != -1) {
                View lastView = layoutManager.findViewByPosition(lastVisiblePosition);
                float visibleFraction = this.rtl ? (float) helper.b(lastView) / helper.c(lastView) : (float) (helper.l() - helper.e(lastView)) / helper.c(lastView);
                boolean atStart = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                if (visibleFraction > 0.5f && !atStart) {
                    return lastView;
                }

                if (!atStart) {
                    return layoutManager.findViewByPosition(lastVisiblePosition - 1);
                }
            }
        }

        return null;
    }

    /**
     * Mirror of findLastSnapView for the first visible item. It returns the item after it when
     * half or less shows, and returns null once the last item is completely visible. Example with
     * 10 items: if position 9 is fully visible, null comes back whatever the fraction.
     */
    public final View findFirstSnapView(RecyclerView.LayoutManager layoutManager, z0_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisiblePosition != -1) {
                View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
                float visibleFraction = this.rtl ? (float) (helper.l() - helper.e(firstView)) / helper.c(firstView) : (float) helper.b(firstView) / helper.c(firstView);
                boolean atEnd = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                if (visibleFraction > 0.5f && !atEnd) {
                    return firstView;
                }

                if (!atEnd) {
                    return layoutManager.findViewByPosition(firstVisiblePosition + 1);
                }
            }
        }

        return null;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            int currentGravity = this.gravity;
            if (currentGravity == 48) {
                if (this.verticalEdgeHelper == null) {
                    this.verticalEdgeHelper = new y0_2(layoutManager, 1);
                }

                return this.findFirstSnapView(layoutManager, this.verticalEdgeHelper);
            }

            if (currentGravity == 80) {
                if (this.verticalEdgeHelper == null) {
                    this.verticalEdgeHelper = new y0_2(layoutManager, 1);
                }

                return this.findLastSnapView(layoutManager, this.verticalEdgeHelper);
            }

            if (currentGravity == 8388611) {
                if (this.horizontalEdgeHelper == null) {
                    this.horizontalEdgeHelper = new y0_2(layoutManager, 0);
                }

                return this.findFirstSnapView(layoutManager, this.horizontalEdgeHelper);
            }

            if (currentGravity == 8388613) {
                if (this.horizontalEdgeHelper == null) {
                    this.horizontalEdgeHelper = new y0_2(layoutManager, 0);
                }

                return this.findLastSnapView(layoutManager, this.horizontalEdgeHelper);
            }
        }

        return null;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            int itemCount = layoutManager.getItemCount();
            if (itemCount == 0) {
                return -1;
            }

            View snapView = this.findSnapView(layoutManager);
            if (snapView == null) {
                return -1;
            }

            int position = layoutManager.getPosition(snapView);
            if (position == -1) {
                return -1;
            }

            // The vector toward the last item shows the layout direction: a negative component
            // means positions grow against that axis, so the item count is negated.
            PointF scrollVector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
            if (scrollVector == null) {
                return -1;
            }

            int verticalDistance = 0;
            int horizontalDistance = 0;
            if (layoutManager.canScrollHorizontally()) {
                z0_2 helper = this.horizontalHelper;
                if (helper == null || helper.a != layoutManager) {
                    this.horizontalHelper = new y0_2(layoutManager, 0);
                }

                // Only the horizontal velocity is passed, so this estimate depends on that axis
                // alone.
                horizontalDistance = this.estimateFinalScrollDistance(layoutManager, this.horizontalHelper, velocityX, 0);
                if (scrollVector.x < 0.0f) {
                    horizontalDistance = -horizontalDistance;
                }
            }

            if (layoutManager.canScrollVertically()) {
                z0_2 helper = this.verticalHelper;
                if (helper == null || helper.a != layoutManager) {
                    this.verticalHelper = new y0_2(layoutManager, 1);
                }

                verticalDistance = this.estimateFinalScrollDistance(layoutManager, this.verticalHelper, 0, velocityY);
                if (scrollVector.y < 0.0f) {
                    verticalDistance = -verticalDistance;
                }
            }

            // For a manager that scrolls vertically, the vertical estimate replaces the horizontal
            // one.
            if (layoutManager.canScrollVertically()) {
                horizontalDistance = verticalDistance;
            }

            // A fling too short to cross one item yields -1, so no fling target is chosen.
            if (horizontalDistance == 0) {
                return -1;
            }

            // Clamped to valid positions: snap position 4 plus 3 items with 6 items gives 7,
            // reduced to 5, while 1 minus 3 gives 0.
            int targetPosition = horizontalDistance + position;
            if (targetPosition < 0) {
                targetPosition = 0;
            }

            return targetPosition >= itemCount ? itemCount - 1 : targetPosition;
        }

        return -1;
    }
}
