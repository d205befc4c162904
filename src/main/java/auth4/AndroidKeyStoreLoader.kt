/*
 * Opens the Android keystore on each invoke, loading it with no parameter, through a shared
 * function object.
 */
package auth4

import java.security.KeyStore

class AndroidKeyStoreLoader : Function0<KeyStore?> {
    companion object {
        val instance: AndroidKeyStoreLoader = AndroidKeyStoreLoader()
    }

    override fun invoke(): KeyStore? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore
    }

}
