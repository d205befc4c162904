/*
 * Adds nullable creator, creation date, last modifier and last-modified date to response views;
 * being sealed, its concrete subclasses must sit in this package and module.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
sealed class AuditableResponseViewObject : ResponseViewObject() {
    abstract val createdBy: UserViewObject?
    abstract val createdDate: CreatedDateObject?
    abstract val lastModifiedBy: UserViewObject?
    abstract val lastModifiedDate: LastModifiedDateObject?
}
