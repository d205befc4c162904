/*
 * Requires subclasses of the auditable response view to supply a nullable published state and a
 * non-null published flag.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
abstract class ReleasableResponseViewObject : AuditableResponseViewObject() {
    abstract val publishedState: PublishedStateObject?
    abstract val isPublished: PublishedObject
}
