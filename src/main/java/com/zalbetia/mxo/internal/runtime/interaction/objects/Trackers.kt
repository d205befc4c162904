package com.zalbetia.mxo.internal.runtime.interaction.objects

import java.util.regex.Pattern

/** A tracking point of an interaction's answer: its id and element path. */
class Trackers(val id: String?, val path: String?) {
    /** A repeating tracker's path names the items of a list ("LI*"). */
    val isRepeating: Boolean
        get() = path?.contains("*") == true

    /** The path as a pattern, in which a "*" stands for a list position. */
    val pattern: Pattern
        get() = Pattern.compile(path.orEmpty().split("*").joinToString("\\d+") { Pattern.quote(it) })
}
