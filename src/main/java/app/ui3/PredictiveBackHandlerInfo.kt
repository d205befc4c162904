/*
 * Holds a composite key and owner for predictive back handling. Two instances are equal only when
 * both the owner and the key match, and the hash is the key hash plus 31 times the owner hash.
 */
package app.ui3

import app.backhandler.HandlerInfo

class PredictiveBackHandlerInfo(
    val compositeKey: Long,
    val owner: Any,
) : HandlerInfo() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredictiveBackHandlerInfo) return false
        if (owner != other.owner) return false
        return compositeKey == other.compositeKey
    }

    override fun hashCode(): Int = compositeKey.hashCode() + owner.hashCode() * 31

    override fun toString(): String = "PredictiveBackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
}
