/*
 * Holds one recorded analytics event: its running number, time, name, optional parameters and
 * provider. toString labels it "Event".
 */
package app.analytics

data class TrackedEvent(val number: Int, val timestampMillis: Long, val eventName: String, val params: Map<String, String>?, val tracker: AnalyticsProvider) : Marker() {
    override fun toString(): String {
        return "Event(number=$number, timestampMillis=$timestampMillis, eventName=$eventName, params=$params, tracker=$tracker)"
    }
}
