/*
 * Holds a serializable, immutable record of an interaction configuration: the inherited audit,
 * publishing, id and name fields, plus its paths, channel, base touchpoint, and the summaries and
 * counts of its capture, tracking and optimization points.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves out any
 * field. isPublished falls back to a new PublishedObject instead of null.
 */
@Serializable
public data class InteractionConfigurationViewObject(
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null,
    public val path: StringPathObject? = null,
    public val channel: NameObject? = null,
    public val baseTouchpointName: NameObject? = null,
    public val capturePointsSummaries: List<CapturePointSummaryViewObject>? = null,
    public val trackingPointsSummaries: List<TrackingPointSummaryViewObject>? = null,
    public val optimizationPointsSummaries: List<OptimizationPointViewObject>? = null,
    public val fullPath: StringPathObject? = null,
    public val verifiedIfVisited: EnabledObject? = null,
    public val trackingPointsCount: Int? = null,
    public val optimizationPointsCount: Int? = null,
    public val capturePointsCount: Int? = null,
) : ReleasableResponseViewObject()
