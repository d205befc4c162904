@file:JvmName("OptimizationPointConverterKt")

package com.zalbetia.mxo.internal.designtime.optimization

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.objects.OptimizationPointViewObject
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationPoint
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationResponseId

/**
 * The Kotlin form of OptimizationPointConverterKt.java, which reads value-class members by their
 * compiled names: path, id (as the response id), name and the viewpoint's name; a missing one
 * stays null, the rest take OptimizationPoint's defaults.
 */
internal fun toOptimizationPoint(optimizationPointViewObject: OptimizationPointViewObject?): OptimizationPoint? =
    optimizationPointViewObject?.let {
        OptimizationPoint(
            path = it.path?.let { path -> PointPath(path.value) },
            responseId = it.id?.let { id -> OptimizationResponseId(id.value) },
            viewpointName = it.viewPoint?.name?.let { name -> Name(name.value) },
            name = it.name?.let { name -> Name(name.value) },
        )
    }
