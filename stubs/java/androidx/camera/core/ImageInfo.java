/* Stand-in for CameraX's androidx.camera.core.ImageInfo (CameraX is not served by the registry): the metadata of a
   frame; the members the app reads. */
package androidx.camera.core;

public interface ImageInfo {

    long getTimestamp();

    int getRotationDegrees();
}
