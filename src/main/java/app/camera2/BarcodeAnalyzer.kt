package app.camera2

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Camera frame analyzer of the QR scanner: ML Kit reads the QR codes in each frame, and the first code found while
 * [active] is passed to [listener]. After that [active] is false, so no further code is delivered until the scanner
 * sets it again.
 */
class BarcodeAnalyzer(
    val listener: (String) -> Unit,
) : ImageAnalysis.Analyzer {

    @Volatile
    var active: Boolean = true

    /**
     * Made on the first frame: ML Kit needs its context, which its init provider sets up when the app starts.
     */
    private val scanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        // Frames are skipped while no code is wanted, and frames without a picture can't be read.
        if (!active || mediaImage == null) {
            image.close()
            return
        }
        val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes -> onBarcodesDetected(barcodes) }
            // The frame goes back to the camera only once ML Kit is done with it.
            .addOnCompleteListener { image.close() }
    }

    /**
     * The codes ML Kit found in one frame. Only the first barcode is delivered: active is cleared right after, so
     * later barcodes in this list and in later lists are skipped until it is set again. A null raw value is passed
     * on as an empty string.
     */
    fun onBarcodesDetected(barcodes: List<Barcode>) {
        if (!barcodes.isEmpty()) {
            for (barcode in barcodes) {
                if (active) {
                    val code = barcode.rawValue ?: ""
                    listener.invoke(code)
                    active = false
                }
            }
        }
    }
}
