/*
 * Holds one optimization's content and metadata plus the name and id of its viewpoint. Every field
 * is nullable and defaults to null. @JvmOverloads gives Java callers constructors that take
 * leading subsets of the arguments. Equality compares all eight fields, so when the adapter
 * collects points with toSet, only points that match in every field collapse into one.
 */
package com.quatato.mobile.responsetypes

public class OptimizationPoint @JvmOverloads constructor(
    public val data: String? = null,
    public val path: String? = null,
    public val responseId: String? = null,
    public val dataMimeType: String? = null,
    public val directives: String? = null,
    public val name: String? = null,
    public val viewPointName: String? = null,
    public val viewPointId: String? = null
) {

    public override fun equals(other: Any?): Boolean {
        // Returning true for the same instance skips the eight field comparisons.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptimizationPoint

        if (data != other.data) return false
        if (path != other.path) return false
        if (responseId != other.responseId) return false
        if (dataMimeType != other.dataMimeType) return false
        if (directives != other.directives) return false
        if (name != other.name) return false
        if (viewPointName != other.viewPointName) return false
        if (viewPointId != other.viewPointId) return false

        return true
    }

    public override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0; a point whose fields are all null therefore hashes to 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (responseId?.hashCode() ?: 0)
        result = 31 * result + (dataMimeType?.hashCode() ?: 0)
        result = 31 * result + (directives?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (viewPointName?.hashCode() ?: 0)
        result = 31 * result + (viewPointId?.hashCode() ?: 0)

        return result
    }

    public override fun toString(): String {
        return "OptimizationPoint(data=$data, path=$path, responseId=$responseId, dataMimeType=$dataMimeType, directives=$directives, name=$name, viewPointName=$viewPointName, viewPointId=$viewPointId)"
    }

}
