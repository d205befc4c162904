/*
 * Finds the ZoomLevel for a zoom value by scanning getEntries in declaration order, from
 * Neighbourhood to ZoomedOut.
 */
package app.charging;

import java.util.Iterator;

public final class ZoomLevels {
    public static ZoomLevel forZoom(float zoom) {
        Iterator iterator = ZoomLevel.getEntries().iterator();
        Object obj = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            // The first match wins. If 16 lies in Neighbourhood's range, a zoom of 16 returns
            // Neighbourhood and District is never tried.
            if (((ZoomLevel) next).getRange().contains(zoom)) {
                ZoomLevel zoomLevel = (ZoomLevel) next;
                obj = zoomLevel;
                break;
            }
        }
        ZoomLevel zoomLevel = (ZoomLevel) obj;
        if (zoomLevel != null) {
            return zoomLevel;
        }
        // No level matched, so the caller gets an exception rather than null.
        throw new IllegalArgumentException("Zoom value needs to be in in closed range from 0 to 100");
    }
}
