/*
 * Holds a tag string paired with a value that may be null.
 */
package app.work

class TagPair(
    val tag: String,
    val value: String?
)
