/*
 * Two function-object adapters: one passes a string on only while it fits a length limit, the
 * other ignores the clicked polyline and reports a fixed index.
 */
package app.belvarix

import com.google.android.gms.maps.model.Polyline

class MaxLengthFilter(private val maxLength: Int, private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        // With maxLength 5, "abcde" is forwarded and "abcdef" is silently dropped.
        if (value.length <= maxLength) callback(value)
    }
}

// Reports the index of the clicked polyline.
class PolylineClickHandler(private val callback: (Int) -> Unit, private val index: Int) : (Polyline) -> Unit {
    override fun invoke(polyline: Polyline) {
        callback(index)
    }
}
