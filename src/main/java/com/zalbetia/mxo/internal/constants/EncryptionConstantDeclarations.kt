package com.zalbetia.mxo.internal.constants

/*
 * Names and settings of the credential encryption. They are kept as character arrays, the form
 * the encryption classes read them in.
 */

/** The provider of the Android key store that holds the RSA key pair. */
internal val ENCRYPTION_ANDROID_KEY_STORE: CharArray = "AndroidKeyStore".toCharArray()

/** The alias of the SDK's key pair in the Android key store. */
internal val ENCRYPTION_KEY_ALIAS: CharArray = "mxo_encryption_key".toCharArray()

/** The preferences key under which the wrapped AES key is stored. */
internal val ENCRYPTION_ENCRYPTED_KEY: CharArray = "mxo_encrypted_key".toCharArray()

/** The password-based algorithm of the legacy encryption. */
internal val ENCRYPTION_ALGORITHM: CharArray = "PBEWithMD5AndDES".toCharArray()

/** The password of the legacy encryption; the device id is its salt. */
internal val ENCRYPTION_SECRET: CharArray = "mxo_legacy_encryption".toCharArray()
