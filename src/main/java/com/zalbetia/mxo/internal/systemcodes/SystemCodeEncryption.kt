package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Encryption codes of the credential store. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeEncryption(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_ENCRYPTING_VALUE(
        "There was an error encrypting a value.",
        13100,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_DECRYPTING_VALUE(
        "There was an error decrypting a value.",
        13101,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_INIT_HASH_UTIL(
        "There was an error initializing the encryption.",
        13102,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
