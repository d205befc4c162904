/*
 * Maps a design-time OptimizationPointViewObject into a runtime OptimizationPoint. A string field
 * is wrapped only when it is present, so a missing field stays null instead of failing. The view
 * point contributes only its name.
 */
package com.zalbetia.mxo.internal.designtime.optimization;

import com.zalbetia.mxo.internal.Name;
import com.zalbetia.mxo.internal.designtime.objects.OptimizationPointViewObject;
import com.zalbetia.mxo.internal.designtime.objects.ViewpointViewObject;
import com.zalbetia.mxo.internal.runtime.PointPath;
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationPoint;
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationResponseId;

public final class OptimizationPointConverterKt {
    /**
     * Returns null when the input is null. For example, a view object with a path and a name but
     * no view point gives an OptimizationPoint whose viewPointName is null.
     */
    public static final OptimizationPoint toOptimizationPoint(OptimizationPointViewObject optimizationPointViewObject) {
        if (optimizationPointViewObject == null) {
            return null;
        }
        String path_fcRammU = optimizationPointViewObject.getPath_fcRammU();
        String pointPath = path_fcRammU != null ? PointPath.constructor_impl(path_fcRammU) : null;
        String id_4ykQu2A = optimizationPointViewObject.getId_4ykQu2A();
        String responseId = id_4ykQu2A != null ? OptimizationResponseId.constructor_impl(id_4ykQu2A) : null;
        String name_A9uY2TQ = optimizationPointViewObject.getName_A9uY2TQ();
        String name = name_A9uY2TQ != null ? Name.constructor_impl(name_A9uY2TQ) : null;
        ViewpointViewObject viewPoint = optimizationPointViewObject.getViewPoint();
        // This needs both the view point and its name to be non-null; if either is missing, it
        // stays null.
        String viewPointName = null;
        if (viewPoint != null) {
            String viewPointName_A9uY2TQ = viewPoint.getName_A9uY2TQ();
            if (viewPointName_A9uY2TQ != null) {
                viewPointName = Name.constructor_impl(viewPointName_A9uY2TQ);
            }
        }
        // 28 is the mask of parameters left to their defaults
        return new OptimizationPoint(pointPath, responseId, null, null, null, viewPointName, name, 28, null);
    }
}
