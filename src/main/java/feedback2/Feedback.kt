/*
 * Mutable holder for a feedback subject and the station, EVSE and plug type group it concerns,
 * compared by value across those four fields.
 */
package feedback2

class Feedback {

    var subject: String? = null
    var plugTypeGroupName: String? = null
    var stationId: Int? = null
    var evseId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Feedback) {
            return subject == other.subject &&
                    plugTypeGroupName == other.plugTypeGroupName &&
                    stationId == other.stationId &&
                    evseId == other.evseId
        }
        return false
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects hash alike; a null field
     * adds 0, so with only evseId set the result is that string's hash.
     */
    override fun hashCode(): Int {
        // 961 = 31 * 31
        var result = (subject?.hashCode() ?: 0) * 961
        result = (result + (plugTypeGroupName?.hashCode() ?: 0)) * 31
        result = (result + (stationId?.hashCode() ?: 0)) * 31
        return result + (evseId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Feedback(subject=$subject, feedbackMessage=null, plugTypeGroupName=$plugTypeGroupName, stationId=$stationId, evseId=$evseId)"
    }
}
