/*
 * Wraps a URI as an interaction path whose equality and hash depend only on that URI, so equal
 * URIs give interchangeable paths.
 */
package com.quatato.mobile.interactions

import java.net.URI

/**
 * The URI path for an Interaction.
 *
 * @property value A URI object.
 */
public class OneInteractionPath(public val value: URI) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OneInteractionPath

        if (value != other.value) return false

        return true
    }

    /**
     * Uses only the URI's hash so that paths equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "OneInteractionPath(value=$value)"
    }


}
