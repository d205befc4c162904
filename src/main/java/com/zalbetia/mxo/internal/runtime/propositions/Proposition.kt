package com.zalbetia.mxo.internal.runtime.propositions

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Representation of a Proposition instance.
 *
 * @property id unique proposition identifier
 * @property parentId identifier of a parent proposition
 * @property children list of child propositions
 * @property name proposition name
 * @property path proposition path
 * @property code proposition code
 * @property type proposition type
 */
@Serializable
public data class Proposition public constructor(
    public val name: Name? = null,
    public val path: PropositionPath? = null,
    public val code: PropositionCode? = null,
    public val type: PropositionType? = null,
    public val children: List<Proposition> = emptyList(),
    @Contextual
    public override val id: Value? = null,
    @Contextual
    public val parentId: Value? = null
) : Entity {

    /** Retrieves the name of this proposition. */
    public fun name(): String? = if (name != null) name.value else null

    /** Retrieves a unique identifier of this proposition. */
    public fun id(): String? = id?.toString()

    /** Retrieves an identifier of a parent proposition. */
    public fun parentId(): String? = parentId?.toString()

    /** Retrieves a path of this proposition. */
    public fun path(): String? = path?.value

    /** Retrieves code of this proposition. */
    public fun code(): String? = code?.value

    /** Retrieves type of this proposition. */
    public fun type(): String? = type?.name

    /** Retrieves child propositions. */
    public fun children(): List<Proposition> = children

    // Propositions are equal only when both have the same non-null identifier.
    override fun equals(other: Any?): Boolean {
        if (other !is Proposition) {
            return false
        }
        // Ids are compared by their string form, so two Value types whose text is the same count
        // as the same id.
        val lId: String? = id?.toString()
        val rId: String? = other.id?.toString()
        // A proposition without an id is never equal to anything, not even to itself, so such
        // instances cannot be matched in lists or sets.
        return lId != null && lId == rId
    }

    override fun hashCode(): Int = id?.toString().hashCode()

    public companion object {
        /** Builder-like method to build a new [Proposition] instance. */
        @JvmStatic
        @JvmOverloads
        public fun builder(proposition: Proposition? = null): Builder {
            return Builder(proposition)
        }

        /** Wraps the given string into a proposition identifier. */
        @JvmStatic
        public fun id(value: String?): Value? {
            if (value == null) {
                return null
            }
            // PropositionId's toString returns the raw text, so id() gives back exactly the string
            // passed in, for example "42" stays "42".
            return PropositionId(value)
        }
    }

    /** Proposition builder type. */
    public class Builder public constructor(proposition: Proposition? = null) {
        public var id: Value? = proposition?.id
        public var parentId: Value? = proposition?.parentId
        public var name: Name? = proposition?.name
        public var path: PropositionPath? = proposition?.path
        public var code: PropositionCode? = proposition?.code
        public var type: PropositionType? = proposition?.type
        /**
         * With no source proposition, children start as an empty list, never null.
         */
        public var children: List<Proposition> = proposition?.children ?: emptyList()

        /** Builds immutable [Proposition] instance. */
        public fun build(): Proposition {
            return Proposition(
                name = name, path = path, code = code, type = type, children = children, id = id, parentId = parentId
            )
        }

        /** Sets a unique identifier into the builder. */
        public fun withId(value: String?): Builder {
            // A null value clears any id already set rather than keeping it.
            return apply { id = Proposition.id(value) }
        }

        /** Sets a parent unique identifier into the builder. */
        public fun withParentId(value: String?): Builder {
            // A null value clears the parent id as well.
            return apply { parentId = Proposition.id(value) }
        }

        /** Sets a proposition name into the builder. */
        public fun withName(value: String?): Builder {
            // A null value clears the name; the same holds for path and code below.
            return apply { name = value?.let(::Name) }
        }

        /** Sets a proposition path into the builder. */
        public fun withPath(value: String?): Builder {
            return apply { path = value?.let(::PropositionPath) }
        }

        /** Sets a proposition code into the builder. */
        public fun withCode(value: String?): Builder {
            return apply { code = value?.let(::PropositionCode) }
        }
    }

    @JvmInline
    @Serializable
    private value class PropositionId(val value: String) : Value {
        /**
         * Returns the wrapped text unchanged, which the id(), parentId() and equals methods rely
         * on.
         */
        override fun toString(): String = value
    }
}
