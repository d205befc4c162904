package com.quatato.mobile.interactions

/**
 * A response code that can be assigned to a given interaction.
 *
 * @property value The value of the response code.
 */
public class OneResponseCode(public val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact OneResponseCode can be equal, and the comparison is on the string value
        // alone.
        if (javaClass != other?.javaClass) return false

        other as OneResponseCode

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Delegates to the string hash so that equal codes hash alike.
        return value.hashCode()
    }

    override fun toString(): String {
        return "OneResponseCode(value='$value')"
    }


}
