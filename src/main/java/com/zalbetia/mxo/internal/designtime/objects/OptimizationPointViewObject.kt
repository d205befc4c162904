package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Represents an optimization point.
 *
 *
 * @property actionScope Scope of this optimization point.
 * @property directive Directive of this optimization point.
 * @property dynamicActionTemplateId Identifier of the dynamic action template of this optimization point.
 * @property isAvailableToControlGroup Indicates if this optimization point is eligible for control group.
 * @property isEnabled Indicates if this optimization point is enabled.
 * @property numberOfActions Number of actions within this optimization point.
 * @property path Path descriptor of this optimization point.
 * @property priorityExpressionId Identifier of the priority expression associated with this optimization point.
 * @property proposition Proposition of this optimization point.
 * @property rule Rule of this optimization point.
 * @property type Type of this optimization point
 * @property viewPoint Viewpoint of this optimization point
 */
@Serializable
data class OptimizationPointViewObject(

    val actionScope: OptimizationPointActionScopeObject? = null,
    val directive: OptimizationDirectiveObject? = null,
    val dynamicActionTemplateId: StringIdObject? = null,
    val numberOfActions: Int? = null,
    val path: StringPathObject? = null,
    val priorityExpressionId: StringIdObject? = null,
    val proposition: PropositionViewObject? = null,
    val rule: SelectionRuleResponseViewObject? = null,
    val type: OptimizationPointTypeObject? = null,
    val viewPoint: ViewpointViewObject? = null,

    val isAvailableToControlGroup: AvailableToControlGroupObject = AvailableToControlGroupObject(),
    val isEnabled: EnabledObject = EnabledObject(),
    override val lastModifiedBy: UserViewObject? = null,
    override val lastModifiedDate: LastModifiedDateObject? = null,
    override val createdBy: UserViewObject? = null,
    override val createdDate: CreatedDateObject? = null,
    override val isPublished: PublishedObject = PublishedObject(),
    override val publishedState: PublishedStateObject? = null,
    override val id: StringIdObject? = null,
    override val name: NameObject? = null,

) : ReleasableResponseViewObject()
