/* Stand-in for CameraX's androidx.camera.core.CameraControl (CameraX is not served by the registry): the camera's
   controls that the app uses (the torch). */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {

    ListenableFuture<Void> enableTorch(boolean torch);
}
