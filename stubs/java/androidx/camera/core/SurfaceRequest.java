/* Stand-in for CameraX's androidx.camera.core.SurfaceRequest (CameraX is not served by the registry): a request for a
   preview surface; nothing ever makes one here, since no camera runs. */
package androidx.camera.core;

public final class SurfaceRequest {

    public void willNotProvideSurface() {
    }
}
