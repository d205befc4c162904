package com.zalbetia.mxo.internal.security

import android.content.Context
import com.google.android.gms.security.ProviderInstaller
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeSecurity
import com.zalbetia.mxo.internal.toMxoException
import java.lang.ref.WeakReference

/**
 * The [SecurityManager] which handles the messaging with the underlying Android operating system with respect to SSL.
 *
 * @param context The host Android application context.
 * @param logger The [Logger] to output information to for diagnostic purposes.
 */
internal class AndroidSecurityManager(context: Context, private val logger: Logger) : SecurityManager {
    /**
     * The weak reference to the host application context so that we don't create a strong reference.
     */
    private val weakContext = WeakReference(context)

    /**
     * [SecurityManager.updateSsl]
     */
    override suspend fun updateSsl(): MXOResult<Boolean, MXOException> = try {
        val providerName = ProviderInstaller.PROVIDER_NAME
        // If the context has already been collected, installation is skipped and the call still
        // reports success.
        weakContext.get()?.let { ProviderInstaller.installIfNeeded(it) }
        MXOResult.Success(true) // If we succeeded, then the overall operation succeeded.
    } catch (e: Exception) {
        // Any exception from the install is logged and returned as a failure rather than thrown to
        // the caller.
        logger.log(SystemCodeSecurity.SECURITY_UPDATE_SSL_FAILURE, e)
        MXOResult.Failure(e.toMxoException())
    }
}
