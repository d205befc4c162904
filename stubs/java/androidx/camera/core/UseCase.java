/* Stand-in for CameraX's androidx.camera.core.UseCase (CameraX is not served by the registry): the base of the
   use cases that ProcessCameraProvider binds; it holds no camera state. */
package androidx.camera.core;

public abstract class UseCase {
}
