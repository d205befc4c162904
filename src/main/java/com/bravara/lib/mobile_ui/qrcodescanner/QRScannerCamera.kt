/*
 * Builds a CameraX preview and an image analysis use case in an AndroidView, binds both to the
 * lifecycle owner once the camera provider is ready, and keeps the bound camera in state. Later
 * recompositions use that stored camera to apply the torch flag. Frame analysis runs on a
 * dedicated single-thread executor, which is shut down when the composable leaves the composition.
 */
package com.bravara.lib.mobile_ui.qrcodescanner

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.camera2.BarcodeAnalyzer
import java.util.concurrent.Executors

/**
 * The camera picture with [analyzer] reading its frames, bound to [lifecycleOwner] on the back camera; [torchOn]
 * switches the flashlight. The camera is bound once the provider is ready, and frames are analyzed on a thread of
 * their own.
 */
@Composable
fun CameraAnalyzerView(
    context: Context,
    analyzer: BarcodeAnalyzer,
    lifecycleOwner: LifecycleOwner,
    torchOn: Boolean,
) {
    // Remembered per context, so the provider future is requested once rather than on every
    // recomposition.
    val cameraProviderFuture = remember(context) { ProcessCameraProvider.getInstance(context) }
    val mainExecutor = ContextCompat.getMainExecutor(context)
    // One thread is kept for the composable's lifetime, so frames reach the analyzer one at a time
    // and in order.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    // This stays null until binding finishes, so torch changes made before then are not applied by
    // update.
    val camera = remember { mutableStateOf<Camera?>(null) }
    AndroidView(
        factory = { viewContext ->
            val previewView = PreviewView(viewContext)
            cameraProviderFuture.addListener({
                // get() is called inside the listener, after the future has completed, so it
                // returns without waiting.
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped
                // and only the newest one is kept.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                imageAnalysis.setAnalyzer(analysisExecutor, analyzer)
                // A scanner opened again replaces the use cases bound before.
                cameraProvider.unbindAll()
                // Binding to the lifecycle owner makes the camera open and close with that owner's
                // lifecycle.
                val boundCamera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageAnalysis,
                )
                // This applies the torch value captured when the factory ran; storing the camera
                // next lets update apply later changes.
                boundCamera.cameraControl.enableTorch(torchOn)
                camera.value = boundCamera
            }, mainExecutor)
            previewView
        },
        modifier = Modifier.fillMaxSize(),
        update = { camera.value?.cameraControl?.enableTorch(torchOn) },
    )
    // Keyed on the remembered executor, so it is shut down once, when the composable is disposed.
    DisposableEffect(analysisExecutor) {
        onDispose { analysisExecutor.shutdown() }
    }
}
