/*
 * Holds a release's id, type, last-modified date, name and modifier name as a serializable entity,
 * with the date encoded by DateSerializer and the id by a contextual serializer. The nested
 * Builder starts from an existing ReleaseData or from nothing, its with-methods wrap raw strings
 * in ReleaseId or Name, and build() assembles a new instance. A missing release type becomes
 * IN_THE_WORKS.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.serialization.DateSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Each [ReleaseData] object describes the identity and attributes of a release.
 */
@Serializable
internal data class ReleaseData(
    @Contextual
    override val id: Value?,
    val releaseType: ReleaseType,
    @Serializable(with = DateSerializer::class)
    val lastModifiedDate: Date?,
    val name: Name?,
    val lastModifiedByName: Name?
) : Entity {
    companion object {
        /**
         * JvmOverloads lets Java call builder() with no argument, giving all-null fields and the
         * IN_THE_WORKS type.
         */
        @JvmStatic
        @JvmOverloads
        fun builder(data: ReleaseData? = null): Builder = Builder(data)

        /**
         * A null string yields a null id rather than a wrapper.
         */
        @JvmStatic
        fun id(id: String?): Value? = id?.let { ReleaseId(it) }
    }
    @Serializable
    data class ReleaseId(val value: String) : Value {
        /**
         * Prints the raw value, so ReleaseId("r1") shows as r1.
         */
        override fun toString(): String = value
    }
    class Builder {
        var id: Value?
        var releaseType: ReleaseType
        var lastModifiedDate: Date?
        var lastModifiedByName: Name?
        var name: Name?

        constructor(data: ReleaseData?) {
            id = data?.id
            releaseType = data?.releaseType ?: ReleaseType.IN_THE_WORKS
            lastModifiedDate = data?.lastModifiedDate
            lastModifiedByName = data?.lastModifiedByName
            name = data?.name
        }

        /**
         * Passing null clears an id copied from the source data; withName and
         * withLastModifiedByName behave the same way.
         */
        fun withId(id: String?) = apply {
            this.id = id?.let { ReleaseData.id(it) }
        }

        fun withReleaseType(releaseType: ReleaseType?) = apply {
            this.releaseType = releaseType ?: ReleaseType.IN_THE_WORKS
        }

        fun withLastModifiedDate(lastModifiedDate: Date?) = apply {
            this.lastModifiedDate = lastModifiedDate
        }

        fun withName(name: String?) = apply {
            this.name = name?.let { Name(it) }
        }

        fun withLastModifiedByName(lastModifiedByName: String?) = apply {
            this.lastModifiedByName = lastModifiedByName?.let { Name(it) }
        }

        /**
         * Each call creates a new ReleaseData, so the builder can be changed and built again.
         */
        fun build(): ReleaseData {
            return ReleaseData(
                id = id,
                releaseType = releaseType,
                lastModifiedDate = lastModifiedDate,
                name = name,
                lastModifiedByName = lastModifiedByName
            )
        }
    }
}
