/*
 * Connects a barcode analyzer and the view model's event flow through a few Compose state flags. A
 * scanned code disarms the analyzer and starts loading. The view model's events, handled by a
 * ScanResultCollector, then end loading and either show an error dialog, re-arm the scanner,
 * forward a charging point, or return a card number to the activity and finish it. A SideEffect
 * turns these flags into the analyzer's active switch. The camera view is only composed while the
 * camera permission is granted, and that check is repeated each time the screen resumes.
 */
package com.bravara.lib.mobile_ui.qrcodescanner

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.camera2.BarcodeAnalyzer
import app.camera2.ChargingProductType
import app.charging.scan.ScanResultCollector
import app.chargingstations.model.ChargingPointInfo
import app.dialog.DialogType
import app.theme.ProvideAppTheme
import com.bravara.ev.R

/**
 * The QR scanner: the camera picture with the scanner reading QR codes, a flashlight switch and a close button.
 * A code is read once; while the view model checks it no further code is read. A charging point found for the code
 * goes to [onChargingPointScanned]; a charging card number goes back to the activity's caller under the "qrcodedata"
 * extra. A code that is not accepted shows a message; whether it can be cancelled follows [dialogType].
 */
@Composable
internal fun QRScannerScreen(
    scannerType: ChargingProductType,
    dialogType: MutableState<DialogType>,
    onChargingPointScanned: (ChargingPointInfo) -> Unit,
    viewModel: QRScannerViewModel = hiltViewModel(),
) {
    // The context is expected to be the hosting Activity; the close button and the card result
    // both cast it.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // True while the scanner may take the next code; the analyzer clears its own flag when it delivers one.
    val scanArmed = remember { mutableStateOf(true) }
    // Set when a code is sent to the view model, and cleared by every collector callback except
    // onScanDismissed.
    val isLoading = remember { mutableStateOf(false) }
    // Controls whether the invalid code dialog is shown; only onScanError sets it and only
    // onScanDismissed clears it.
    val showScanError = remember { mutableStateOf(false) }
    val torchOn = remember { mutableStateOf(false) }
    // The initial value is checked once; later values come from the resume observer below.
    val hasCameraPermission = remember { mutableStateOf(isCameraPermissionGranted(context)) }
    // Remembered per view model, so the same analyzer instance is passed to the camera across
    // recompositions.
    val analyzer = remember(viewModel) {
        BarcodeAnalyzer { code ->
            scanArmed.value = false
            isLoading.value = true
            viewModel.onQrCodeScanned(code)
        }
    }
    // SideEffect runs after every successful composition, so the analyzer is active only while it
    // is armed, not loading and showing no error. For example, after a scan scanArmed is false, so
    // it stays inactive until onBarcodeIgnored re-arms it.
    SideEffect {
        analyzer.active = scanArmed.value && !isLoading.value && !showScanError.value
    }
    // The permission is asked for by the activity; the answer is seen when the screen resumes.
    DisposableEffect(lifecycleOwner) {
        // Re-reading the permission on ON_RESUME recomposes the screen, so the camera view appears
        // once permission is granted.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                hasCameraPermission.value = isCameraPermissionGranted(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the lifecycle owner changes or the screen leaves the
        // composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(viewModel) {
        // Each callback updates the screen state for one kind of scan result; the collector also
        // receives scanArmed.
        val collector = ScanResultCollector(
            onScanDismissed = { showScanError.value = false },
            onCardSuccess = { code ->
                isLoading.value = false
                (context as? Activity)?.let { activity ->
                    (activity as? QRScannerActivity)?.resultDialog?.dismissAllowingStateLoss()
                    // If the activity is a QRScannerActivity, its result dialog is dismissed
                    // first; the scanned code then goes into the "qrcodedata" extra before the
                    // activity finishes.
                    val intent = Intent()
                    intent.putExtra("qrcodedata", code)
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                    activity.finish()
                }
            },
            onScanError = {
                isLoading.value = false
                showScanError.value = true
            },
            onStationSuccess = { chargingPointInfo, _ ->
                isLoading.value = false
                if (chargingPointInfo != null) {
                    // Only a non-null charging point is forwarded; a null one just ends the
                    // loading state.
                    onChargingPointScanned(chargingPointInfo)
                }
            },
            onBarcodeIgnored = {
                isLoading.value = false
                scanArmed.value = true
            },
            backgroundColor = scanArmed,
        )
        // Every view model event is handed to the collector in order, for as long as this effect
        // runs.
        viewModel.events.collect { collector.emit(it) }
    }
    ProvideAppTheme {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            if (hasCameraPermission.value) {
                // torchOn.value is read here, so toggling the flashlight recomposes this call and
                // its update step applies the new value.
                CameraAnalyzerView(context, analyzer, lifecycleOwner, torchOn.value)
            }
            Column(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Closing just finishes the activity; no result is set here.
                    IconButton(
                        modifier = Modifier.testTag("qr_scanner.close"),
                        onClick = { (context as? Activity)?.finish() },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic24_close),
                            contentDescription = stringResource(R.string.dialog_generic_action_close),
                            tint = Color.White,
                        )
                    }
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.shortcut_qr_code_scanner_title),
                        color = Color.White,
                    )
                    // The click only flips local state; the camera view applies the new value to
                    // the bound camera.
                    IconButton(
                        modifier = Modifier.testTag("qr_scanner.flashlight"),
                        onClick = { torchOn.value = !torchOn.value },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic24_flashlight),
                            contentDescription = "ic24_flashlight",
                            tint = Color.White,
                        )
                    }
                }
                // The charging card hint is shown for CHARGING_CARD; every other scanner type gets
                // the charging point hint.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(
                        if (scannerType == ChargingProductType.CHARGING_CARD) {
                            R.string.qr_scanner_charging_card_hint
                        } else {
                            R.string.qr_scanner_charging_point_hint
                        }
                    ),
                    color = Color.White,
                )
            }
            // The spinner is drawn after the camera and the top bar, so it appears on top of both.
            if (isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        // Both OK and dismissal only notify the view model; the dialog closes when the resulting
        // event reaches onScanDismissed.
        if (showScanError.value) {
            // Read on each composition; it decides whether back and outside taps dismiss the
            // dialog.
            val cancellable = dialogType.value.isCancellable
            AlertDialog(
                onDismissRequest = { viewModel.onScanMessageDismissed() },
                confirmButton = {
                    TextButton(onClick = { viewModel.onScanMessageDismissed() }) {
                        Text(text = stringResource(R.string.ok))
                    }
                },
                title = { Text(text = stringResource(R.string.qr_scanner_invalid_code_title)) },
                text = { Text(text = stringResource(R.string.qr_scanner_invalid_code_message)) },
                properties = DialogProperties(dismissOnBackPress = cancellable, dismissOnClickOutside = cancellable),
            )
        }
    }
}

/**
 * Checks the CAMERA permission by its manifest name; true only when it is granted.
 */
private fun isCameraPermissionGranted(context: android.content.Context): Boolean =
    ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
