/*
 * Captures every argument of one MarkerComposables.CustomMarker call and replays it when invoked,
 * using the first invocation argument as the composer and ignoring the second. The stored changed
 * flags gain their low bit before going through t_2.D, while $default is passed unchanged.
 */
package app.map.marker2;

import c50.f0_2;

import com.google.android.gms.maps.model.LatLng;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

public final class MapMarkerContent implements r50.d_2 {

    public final boolean visible;
    public final boolean clickable;
    public final int zIndex;
    public final LatLng position;
    public final ContentAnimation icon;
    public final r50.a_2 onClick;
    public final int anchor;
    public final l3.d_2 content;
    public final int changed;
    public final int $default;

    public MapMarkerContent(boolean visible, boolean clickable, int zIndex, LatLng position, ContentAnimation icon, r50.a_2 onClick, int anchor, long markerId, l3.d_2 content, int changed, int $default) {
        super();
        this.visible = visible;
        this.clickable = clickable;
        this.zIndex = zIndex;
        this.position = position;
        this.icon = icon;
        this.onClick = onClick;
        this.anchor = anchor;
        this.markerId = markerId;
        this.content = content;
        this.changed = changed;
        this.$default = $default;


    }

    /**
     * Declared below the constructor but still final and set there, so it holds the markerId
     * argument by the time invoke can run.
     */
    public final long markerId;

    @Override
    public Object invoke(Object p1, Object p2) {
        n_2 $composer = (n_2) p1;
        int $changed = t_2.D(this.changed | 1);
        MarkerComposables.CustomMarker(this.visible, this.clickable, this.zIndex, this.position, this.icon, this.onClick, this.anchor, this.markerId, this.content, $composer, $changed, this.$default);
        return f0_2.a;
    }
}
