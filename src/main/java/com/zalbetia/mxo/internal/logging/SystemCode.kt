package com.zalbetia.mxo.internal.logging

/**
 * A coded log and error message: its [Components], [Level], message template (with `%s` slots
 * for the arguments passed when it is logged), number and i18n key.
 *
 * Kotlin implementers override [i18nKey]; the Java enums override [geti18nKey]. Each default reads
 * the other, so an implementer overrides one of them.
 */
public interface SystemCode {
    public val component: Components
    public val level: Level
    public val message: String?
    public val number: Int

    public val i18nKey: String?
        get() = geti18nKey()

    public fun geti18nKey(): String? = i18nKey
}
