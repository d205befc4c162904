/*
 * Builds a thunk that zips the log directory into the resumed activity's external cache and offers
 * the zip through a system share chooser. The work runs inside a cold flow on the IO dispatcher.
 * While the flow is collected, a loading record keyed "adminConfigShareLogFiles" is added and then
 * removed. The flow emits one value: true once the chooser is started, false when there is no
 * resumed activity or external cache dir, and null when the zip cannot be read.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.state

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider

import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.zipTo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import java.io.File

fun adminConfigShareLogFiles() =
    Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
        flow<Boolean?> {
            // State is read once, so the activity and the log directory come from the same
            // snapshot.
            val state = getState()
            val activity = selectActivityLifecycleResumedActivity.invoke(state)
            val externalCacheDir = activity?.externalCacheDir
            // Stays null when the zip could not be created or read
            var shared: Boolean? = null
            if (activity != null && externalCacheDir != null) {
                // When logFileDirectory is empty, the selector yields the relative path
                // "com/zalbetia/mxo/mxo_log". The zip is written as log.zip inside the external
                // cache.
                val zipFile = selectLoggingFileDirectory
                    .invoke(state)
                    .zipTo(File(externalCacheDir, "log.zip"))
                if (zipFile.exists() && zipFile.canRead()) {
                    // FileProvider throws IllegalArgumentException if no provider has this
                    // authority or the file is outside its configured paths. The catch below then
                    // logs and rethrows that error.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "${activity.applicationContext.packageName}.fileProvider",
                        zipFile
                    )

                    val intent = ShareCompat.IntentBuilder(activity)
                        .setStream(uri)
                        .setType("application/zip")
                        .intent
                        .setAction(Intent.ACTION_SEND)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    val chooserIntent = Intent.createChooser(
                        intent,
                        activity.getString(R.string.th_share_zip_title)
                    )

                    // API 33 and above take the ResolveInfoFlags overload. Older releases only
                    // have the int-flag overload.
                    val resInfoList =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.packageManager.queryIntentActivities(
                                chooserIntent,
                                PackageManager.ResolveInfoFlags.of(
                                    PackageManager.MATCH_DEFAULT_ONLY.toLong()
                                )
                            )
                        } else {
                            activity.packageManager.queryIntentActivities(
                                chooserIntent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                        }

                    // Every activity that resolves the chooser intent is granted read and write
                    // access to the zip URI.
                    resInfoList.forEach { resolveInfo ->
                        val packageName = resolveInfo.activityInfo.packageName
                        activity.grantUriPermission(
                            packageName,
                            uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }

                    activity.startActivity(chooserIntent)

                    shared = true
                }
            } else {
                shared = false
            }
            emit(shared)
        }.onStart {
            // onCompletion runs on success, error or cancellation, so the loading record added
            // here is always paired with a removal.
            dispatcher.dispatch(LoadingAction.AddLoadingRecord("adminConfigShareLogFiles"))
        }.onCompletion {
            dispatcher.dispatch(LoadingAction.RemoveLoadingRecord("adminConfigShareLogFiles"))
        }.catch {
            (serviceLocator?.let {
                it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            } ?: Logger).error(it)
            // Rethrowing after logging passes the failure on to whoever collects the flow.
            throw it
        }.flowOn(
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers).io
        )
    }
