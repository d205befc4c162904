/*
 * Holds four keyboard options in which some values act as "use the default" markers, turns them
 * into an i5.k_2 for a text field, and compares them by value. Each option keeps its constructor
 * argument unless its defaultsMask bit is set.
 */
package app.dispatch6

import app.util.HashCodeUtils

// Each set bit of defaultsMask replaces the matching option with its default.
class KeyboardOptions(
    capitalization: Int,
    keyboardType: Int,
    imeAction: Int,
    defaultsMask: Int
) {
    @JvmField
    val capitalization: Int = if ((defaultsMask and 1) != 0) -1 else capitalization

    /**
     * The constructor takes no value for this option, so it is false unless bit 2 makes it null;
     * it is never true.
     */
    @JvmField
    val autoCorrectEnabled: Boolean? = if ((defaultsMask and 2) != 0) null else false

    @JvmField
    val keyboardType: Int = if ((defaultsMask and 4) != 0) 0 else keyboardType

    @JvmField
    val imeAction: Int = if ((defaultsMask and 8) != 0) -1 else imeAction

    /**
     * Markers become fixed values here: capitalization -1 becomes 0, a null autoCorrectEnabled
     * becomes true, keyboardType 0 becomes 1 and imeAction -1 becomes 1. Other values are wrapped
     * and their a field is passed on.
     */
    fun toImeOptions(singleLine: Boolean): i5.k_2 {
        return i5.k_2(
            singleLine,
            capitalization.takeUnless { it == -1 }?.let { i5.l_2(it) }?.a ?: 0,
            autoCorrectEnabled ?: true,
            keyboardType.takeUnless { it == 0 }?.let { i5.m_2(it) }?.a ?: 1,
            imeAction.takeUnless { it == -1 }?.let { i5.j(it) }?.a ?: 1,
            k5.b_2.c
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        return capitalization == other.capitalization &&
                autoCorrectEnabled == other.autoCorrectEnabled &&
                keyboardType == other.keyboardType &&
                imeAction == other.imeAction
    }

    /**
     * Uses the same four fields as equals, so options that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = capitalization.hashCode() * 31
        result = (result + (autoCorrectEnabled?.hashCode() ?: 0)) * 31
        result = HashCodeUtils.combine(keyboardType, result, 31)
        // 29791 is 31^3
        return HashCodeUtils.combine(imeAction, result, 29791)
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=" + i5.l_2.a(capitalization) +
                ", autoCorrectEnabled=" + autoCorrectEnabled +
                ", keyboardType=" + i5.m_2.a(keyboardType) +
                ", imeAction=" + i5.j.a(imeAction) +
                ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)"
    }

    companion object {
        /**
         * Mask 127 sets bits 1, 2, 4 and 8, giving capitalization -1, autoCorrectEnabled null,
         * keyboardType 0 and imeAction -1.
         */
        @JvmField
        val Default = KeyboardOptions(0, 0, 0, 127)
    }
}
