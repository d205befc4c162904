/* Stand-in for CameraX's androidx.camera.core.Camera (CameraX is not served by the registry): what
   ProcessCameraProvider.bindToLifecycle returns. */
package androidx.camera.core;

public interface Camera {

    CameraControl getCameraControl();
}
