/*
 * Maps camera use cases to CameraUseCase values, either from a use case object by its runtime type
 * or from the use case type stored in config options. Anything not matched maps to UNDEFINED.
 */
package app.camera

import app.capture.UseCaseChecks
import app.dispatch5.ConfigOptions
import app.dispatch5.UseCaseType
import app.order.ui.BaseUseCase
import app.order.ui.CaptureSession
import app.order.ui.SessionHolder
import app.sharing.SharedStreamUseCase

object UseCaseTypes {

    @JvmStatic
    fun useCaseTypeOf(useCase: BaseUseCase): CameraUseCase {
        // Branches are tried in order, so an object that is both a CaptureSession and a
        // SessionHolder maps to PREVIEW.
        return when {
            useCase is CaptureSession -> CameraUseCase.PREVIEW
            useCase is SessionHolder -> CameraUseCase.IMAGE_CAPTURE
            UseCaseChecks.isVideoCapture(useCase) -> CameraUseCase.VIDEO_CAPTURE
            useCase is SharedStreamUseCase -> CameraUseCase.STREAM_SHARING
            else -> CameraUseCase.UNDEFINED
        }
    }

    @JvmStatic
    fun configUseCaseType(options: ConfigOptions): CameraUseCase {
        return when (options.getUseCaseType()) {
            UseCaseType.IMAGE_CAPTURE -> CameraUseCase.IMAGE_CAPTURE
            UseCaseType.PREVIEW -> CameraUseCase.PREVIEW
            UseCaseType.VIDEO_CAPTURE -> CameraUseCase.VIDEO_CAPTURE
            UseCaseType.STREAM_SHARING -> CameraUseCase.STREAM_SHARING
            else -> CameraUseCase.UNDEFINED
        }
    }

}
