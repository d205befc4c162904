/*
 * Shares the SDK log files as a zip through the system share sheet. The thunk reads state once and
 * continues only when the admin config screen is open and a resumed activity exists. It then
 * starts a coroutine on the IO dispatcher. That coroutine flushes buffered log output, zips the
 * logging directory into the activity's external cache, and exposes the zip through a FileProvider
 * URI. It grants read access to each app that can take the share and starts the chooser.
 */
@file:JvmName("ShareLogFilesThunk")

package com.quatato.android.infrastructure.features.adminconfig

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.infrastructure.activitylifecycle.selectOnResumedActivity
import com.quatato.android.infrastructure.util.zipTo
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.thunk.Thunk
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun shareLogFiles(): Thunk<QuatatoState> = Thunk { _, getState ->
    try {
        // Errors from the cast and the selectors are caught below; errors inside the launched
        // coroutine go to its own exception handler instead.
        val state = getState() as QuatatoState
        if (selectIsAdminConfigScreenOpen(state)) {
            val activity: Activity? = selectOnResumedActivity(state)
            if (activity != null) {
                CoroutineScope(OneInternalProvider.coroutineDispatchers.io + CoroutineExceptionHandler { _, exception -> OneInternalProvider.logger.error(exception) }).launch {
                    // Flushing first puts buffered log lines into the zip.
                    SDKFileLogger.flushBuffer()
                    // Without external cache storage nothing is shared.
                    val cacheDir = activity.externalCacheDir ?: return@launch
                    val logDirectory = selectLoggingFileDirectory(state)
                    val zipFile = File(cacheDir, "log.zip")
                    val fileAtUri = logDirectory.zipTo(zipFile)
                    if (fileAtUri.exists() && fileAtUri.canRead()) {
                        // The authority is the app's package name plus ".fileProvider";
                        // getUriForFile throws if no provider is declared for that authority.
                        val fileUri = FileProvider.getUriForFile(
                            activity,
                            "${activity.applicationContext.packageName}.fileProvider",
                            fileAtUri
                        )

                        val shareIntent = ShareCompat.IntentBuilder(activity)
                            .setStream(fileUri)
                            .setType("application/zip")
                            .intent
                            .setAction(Intent.ACTION_SEND)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        val shareChooserIntent = Intent.createChooser(
                            shareIntent,
                            activity.getString(R.string.th_share_zip_title)
                        )

                        val activities = activity.packageManager
                            .queryIntentActivities(shareChooserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        // Permission is granted to each resolved package, besides the flag set on
                        // the intent, so every chooser target can open the URI.
                        for (resolveInfo in activities) {
                            val packageName = resolveInfo.activityInfo.packageName
                            activity.grantUriPermission(
                                packageName,
                                fileUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        }
                        activity.startActivity(shareChooserIntent)
                    }
                }
            }
        }
    } catch (exception: Exception) {
        OneInternalProvider.logger.error(exception)
    }
}
