/*
 * Turns Android MotionEvents into lists of PointerInputChange for a DataBinder and keeps a stable
 * long id for each platform pointer id across events. toPointerEvent drives the flow. It clears
 * the maps on a device switch, gives ids to new pointers, and builds one change per pointer with
 * packed positions, history and scroll delta. It then drops the ids of pointers that were released
 * or are no longer in the event. idByPointerId, stylusPointerIds, nextId and changes are mutable
 * state shared by every call, so events must be fed in the order they arrive.
 */
package app.pointer;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import app.bridge2.DelegatingAdapter;
import app.geometry2.Offset;
import app.ui13.DataBinder;
import containers.PlugType;

import java.util.ArrayList;

public final class PointerEventTracker {

    /**
     * Maps a MotionEvent pointer id to the tracker's own long id. Entries are added on first sight
     * and removed on release, on disappearance, on cancel, or on a device change.
     */
    public final SparseLongArray idByPointerId = new SparseLongArray();
    /**
     * Next id to hand out. It only grows and is never reset, even when the maps are cleared, so an
     * id is not reused within one tracker.
     */
    public long nextId;
    /**
     * -1 matches no real tool type, so the first single-pointer event always records its tool type
     * and source and clears the (still empty) maps.
     */
    public int lastToolType = -1;
    public final PlugType scratch = new PlugType(null);
    /**
     * Pointer ids flagged here are reported with the stylus flag and keep their id on UP. Entries
     * come from mouse-tool downs, from any hover event, and are cleared together with
     * idByPointerId.
     */
    public final SparseBooleanArray stylusPointerIds = new SparseBooleanArray();
    /**
     * Reused on every call: cleared, refilled, and then handed as this same list object to the
     * returned adapter.
     */
    public final ArrayList changes = new ArrayList();
    public int lastSource = -1;

    /** Assign IDs to pointers on DOWN, POINTER_DOWN, and HOVER_ENTER. */
    public final void assignPointerId(MotionEvent event) {
        int action = event.getActionMasked();
        // Actions 0 and 5 are ACTION_DOWN and ACTION_POINTER_DOWN. The pointer that changed is
        // found through getActionIndex, and a pointer id already mapped keeps its id.
        if (action == 0 || action == 5) {
            int pointerIndex = event.getActionIndex();
            int pointerId = event.getPointerId(pointerIndex);
            SparseLongArray map = this.idByPointerId;
            if (map.indexOfKey(pointerId) < 0) {
                long last = this.nextId;
                this.nextId = last + 1;
                map.put(pointerId, last);
                // Tool type 3 is TOOL_TYPE_MOUSE. Such a pointer is also flagged in
                // stylusPointerIds at the moment it goes down.
                if (event.getToolType(pointerIndex) == 3) {
                    this.stylusPointerIds.put(pointerId, true);
                }
            }
        } else if (action == 9) {
            int pointerId = event.getPointerId(0);
            SparseLongArray map = this.idByPointerId;
            if (map.indexOfKey(pointerId) < 0) {
                long last = this.nextId;
                this.nextId = last + 1;
                map.put(pointerId, last);
            }
        }
    }

    /** Reset all pointer tracking when the tool type or source of a single-pointer event changes. */
    public final void resetOnDeviceChange(MotionEvent event) {
        // Multi-pointer events never trigger a reset. Only a lone pointer whose tool type or
        // source differs from the previous lone pointer clears both maps; nextId is left as is.
        if (event.getPointerCount() == 1) {
            int toolType = event.getToolType(0);
            int source = event.getSource();
            if (toolType != this.lastToolType || source != this.lastSource) {
                this.lastToolType = toolType;
                this.lastSource = source;
                this.stylusPointerIds.clear();
                this.idByPointerId.clear();
            }
        }
    }

    public final DelegatingAdapter toPointerEvent(MotionEvent event,
                                                  DataBinder dataBinder) {
        int actionMasked = event.getActionMasked();
        SparseLongArray idByPointerId = this.idByPointerId;
        SparseBooleanArray stylusPointerIds = this.stylusPointerIds;
        ArrayList arrayList;
        // Actions 3 and 4 are ACTION_CANCEL and ACTION_OUTSIDE. They forget every tracked pointer
        // and make the method return null instead of an adapter.
        if (actionMasked == 3 || actionMasked == 4) {
            idByPointerId.clear();
            stylusPointerIds.clear();
            arrayList = null;
        } else {
            // The reset must run before id assignment, so that a pointer from a newly switched
            // device gets a fresh id rather than being wiped right after getting one.
            resetOnDeviceChange(event);
            assignPointerId(event);
            int actionMasked2 = event.getActionMasked();
            // Hover covers HOVER_ENTER (9), HOVER_MOVE (7) and HOVER_EXIT (10). Scroll is
            // ACTION_SCROLL (8).
            boolean hover = actionMasked2 == 9 || actionMasked2 == 7 || actionMasked2 == 10;
            boolean scroll = actionMasked2 == 8;
            if (hover) {
                int actionIndex = event.getActionIndex();
                // Any hovering pointer is flagged in stylusPointerIds, which makes its changes
                // carry the stylus flag and lets it keep its id when released.
                stylusPointerIds.put(event.getPointerId(actionIndex), true);
            }
            int action = event.getActionMasked();
            // On ACTION_UP (1) the only pointer is index 0, and on ACTION_POINTER_UP (6) it is the
            // action index. Otherwise -1 matches no index, so no pointer is treated as released.
            int releasedIndex = action != 1 ? (action != 6 ? -1 : event.getActionIndex()) : 0;
            this.changes.clear();
            int pointerCount = event.getPointerCount();
            for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                boolean pressedInBounds;
                if (hover) {
                    pressedInBounds = false;
                } else if (pointerIndex != releasedIndex) {
                    // A pointer counts as pressed unless the event is hovering or this pointer is
                    // being released. For a scroll event it counts as pressed only while a mouse
                    // button is held (getButtonState() != 0).
                    pressedInBounds = !scroll || event.getButtonState() != 0;
                } else {
                    pressedInBounds = false;
                }
                int pointerId = event.getPointerId(pointerIndex);
                int indexOfKey = idByPointerId.indexOfKey(pointerId);
                long currentId;
                // A pointer seen here without a prior down, for example a MOVE right after a
                // device-change reset, gets the next id on the spot, so every change has an id.
                if (indexOfKey >= 0) {
                    currentId = idByPointerId.valueAt(indexOfKey);
                } else {
                    currentId = this.nextId;
                    this.nextId = currentId + 1;
                    idByPointerId.put(pointerId, currentId);
                }
                float pressure = event.getPressure(pointerIndex);
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // x and y float bits packed into one long
                long currentPosition = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                // Derived from the event-local packed position before currentPosition is replaced
                // by the screen-based value below.
                long previousPosition = Offset.copyOffset(3, currentPosition, 0.0F);
                long position;
                // For pointer 0 and, on API 29 and later, for every pointer, raw screen
                // coordinates exist. position is then the screen point and currentPosition is
                // mapped back to local. Before API 29, other pointers keep event-local coordinates
                // and screen ones are derived through localToScreen.
                if (pointerIndex == 0) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    position = (long) Float.floatToRawIntBits(rawX) << 32 | Float.floatToRawIntBits(rawY) & 0xffffffffL;
                    currentPosition = dataBinder.screenToLocal(position);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    float rawX = event.getRawX(pointerIndex);
                    float rawY = event.getRawY(pointerIndex);
                    position = (long) Float.floatToRawIntBits(rawX) << 32 | Float.floatToRawIntBits(rawY) & 0xffffffffL;
                    currentPosition = dataBinder.screenToLocal(position);
                } else {
                    position = dataBinder.localToScreen(currentPosition);
                }
                int toolType = event.getToolType(pointerIndex);
                int pointerType;
                // Maps the MotionEvent tool type to the pointer type passed on. Unknown (0)
                // becomes 0 and finger (1) becomes 1. Stylus (2) becomes 3, mouse (3) becomes 2
                // and eraser (4) becomes 4. Any other value falls back to 0.
                if (toolType == 0) {
                    pointerType = 0;
                } else if (toolType == 1) {
                    pointerType = 1;
                } else if (toolType == 2) {
                    pointerType = 3;
                } else if (toolType == 3) {
                    pointerType = 2;
                } else if (toolType != 4) {
                    pointerType = 0;
                } else {
                    pointerType = 4;
                }
                int historySize = event.getHistorySize();
                ArrayList<HistoricalChange> history = new ArrayList<>(historySize);
                int historicalSize = event.getHistorySize();
                for (int historyIndex = 0; historyIndex < historicalSize; historyIndex++) {
                    float historicalX = event.getHistoricalX(pointerIndex, historyIndex);
                    float historicalY = event.getHistoricalY(pointerIndex, historyIndex);
                    // All exponent bits set (0x7F800000) means infinity or NaN, so only samples
                    // with finite x and y are kept. History can therefore be shorter than
                    // getHistorySize.
                    if ((Float.floatToRawIntBits(historicalX) & 0x7F800000) < 0x7F800000
                            && (Float.floatToRawIntBits(historicalY) & 0x7F800000) < 0x7F800000) {
                        // Uses the same x-high, y-low packing as the current position. The local
                        // sample is stored as both position and originalPosition.
                        long historicalPosition = (long) Float.floatToRawIntBits(historicalX) << 32
                                | Float.floatToRawIntBits(historicalY) & 0xffffffffL;
                        long historicalTime = event.getHistoricalEventTime(historyIndex);
                        history.add(new HistoricalChange(historicalTime, historicalPosition, historicalPosition));
                    }
                }
                long scrollDelta = 0L;
                // Only ACTION_SCROLL fills the delta. Axis 10 is AXIS_HSCROLL and axis 9 is
                // AXIS_VSCROLL.
                if (event.getActionMasked() == 8) {
                    float scrollX = event.getAxisValue(10);
                    // Vertical scroll is negated. Adding 0.0F turns the -0.0 that a zero axis
                    // would give into +0.0, so a still wheel packs to all-zero bits in the low
                    // half.
                    float scrollY = -event.getAxisValue(9) + 0.0F;
                    scrollDelta = (long) Float.floatToRawIntBits(scrollX) << 32 | Float.floatToRawIntBits(scrollY) & 0xffffffffL;
                }
                // The flag is read per pointer after the hover marking above, so a hovering
                // pointer is reported with the flag already on the same event.
                boolean stylusFlag = stylusPointerIds.get(event.getPointerId(pointerIndex), false);
                long eventTime = event.getEventTime();
                this.changes.add(new PointerInputChange(
                        currentId,
                        eventTime,
                        position,
                        currentPosition,
                        pressedInBounds,
                        pressure,
                        pointerType,
                        stylusFlag,
                        history,
                        scrollDelta,
                        previousPosition));
            }
            // Cleanup runs after all changes are built, so a pointer released in this event still
            // reports under its existing id before that id is dropped.
            removeReleasedPointers(event);
            event.getEventTime();
            arrayList = this.changes;
        }
        if (arrayList == null) {
            return null;
        }
        return new DelegatingAdapter(arrayList, event);
    }

    /** Remove tracking for pointers that have been released. */
    public final void removeReleasedPointers(MotionEvent event) {
        int action = event.getActionMasked();
        SparseBooleanArray stylusPointerIds = this.stylusPointerIds;
        SparseLongArray idByPointerId = this.idByPointerId;
        if (action == 1 || action == 6) {
            int actionIndex = event.getActionIndex();
            int pointerId = event.getPointerId(actionIndex);
            // Pointers flagged in stylusPointerIds keep their id on UP or POINTER_UP. Only
            // unflagged ones are forgotten here.
            if (!stylusPointerIds.get(pointerId, false)) {
                idByPointerId.delete(pointerId);
                stylusPointerIds.delete(pointerId);
            }
        }
        // If more ids are tracked than the event has pointers, some tracked pointers are gone.
        // Each tracked id not found among the event's pointer ids is removed.
        if (idByPointerId.size() > event.getPointerCount()) {
            // Walks backwards because removeAt shifts later entries down. With keys {1, 4, 7} and
            // only 7 present, removing index 1 leaves index 0 still valid for the next step.
            for (int trackedIndex = idByPointerId.size() - 1; -1 < trackedIndex; trackedIndex--) {
                int trackedPointerId = idByPointerId.keyAt(trackedIndex);
                boolean stillPresent = false;
                int pointerCount = event.getPointerCount();
                for (int eventIndex = 0; eventIndex < pointerCount; eventIndex++) {
                    if (event.getPointerId(eventIndex) == trackedPointerId) {
                        stillPresent = true;
                        break;
                    }
                }
                if (!stillPresent) {
                    idByPointerId.removeAt(trackedIndex);
                    stylusPointerIds.delete(trackedPointerId);
                }
            }
        }
    }
}
