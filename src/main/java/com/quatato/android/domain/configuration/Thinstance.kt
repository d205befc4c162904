/*
 * Holds an optional URI, with a secondary constructor that takes the same uri from another
 * instance.
 */
package com.quatato.android.domain.configuration

import java.net.URI

data class Thinstance(val uri: URI?) {
    constructor(other: Thinstance): this(uri = other.uri)
}
