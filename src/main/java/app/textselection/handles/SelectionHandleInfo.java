/*
 * Value object that describes one selection handle for semantics: which handle it is, its
 * position, its anchor side and whether it is shown. equals and hashCode both use all four fields,
 * so infos built from separate reads compare equal when every field matches.
 */
package app.textselection.handles;

public final class SelectionHandleInfo {

    public final i2.j0_2 handle;
    public final long position;
    public final HandleAnchor anchor;
    public final boolean visible;

    public SelectionHandleInfo(i2.j0_2 handle, long position, HandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo selectionHandleInfo = (SelectionHandleInfo) other;
        // handle is compared by reference.
        if (this.handle != selectionHandleInfo.handle) {
            return false;
        }
        // position is compared through y3.a_2.c rather than with a raw ==.
        if (!y3.a_2.c(this.position, selectionHandleInfo.position)) {
            return false;
        }
        return this.anchor == selectionHandleInfo.anchor && this.visible == selectionHandleInfo.visible;
    }

    @Override
    public final int hashCode() {
        // Combines handle, position, anchor and visible with multiplier 31. Any field added to
        // equals must also be added here.
        return Boolean.hashCode(this.visible) + ((this.anchor.hashCode() + hr.b_2.e(this.handle.hashCode() * 31, 31, this.position)) * 31);
    }

    @Override
    public final String toString() {
        // position is formatted through y3.a_2.i rather than printed as a raw long.
        return "SelectionHandleInfo(handle=" + this.handle + ", position=" + y3.a_2.i(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ')';
    }
}
