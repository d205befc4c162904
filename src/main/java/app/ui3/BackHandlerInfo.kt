/*
 * Pairs a composite key with an owner as a value object. Equality needs both the owner and the key
 * to match, and the hash combines them as key hash plus owner hash times 31.
 */
package app.ui3

import app.backhandler.HandlerInfo

class BackHandlerInfo(
    val compositeKey: Long,
    val owner: Any,
) : HandlerInfo() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackHandlerInfo) return false
        if (owner != other.owner) return false
        return compositeKey == other.compositeKey
    }

    override fun hashCode(): Int = compositeKey.hashCode() + owner.hashCode() * 31

    override fun toString(): String = "BackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
}
