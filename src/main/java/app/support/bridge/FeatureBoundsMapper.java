/*
 * Kotlin Function1 adapter that casts its argument to SidecarDisplayFeature and returns
 * DisplayFeatureMapping.mapBounds of it.
 */
package app.support.bridge;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class FeatureBoundsMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return DisplayFeatureMapping.mapBounds((SidecarDisplayFeature) obj);
    }
}
