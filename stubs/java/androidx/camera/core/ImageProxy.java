/* Stand-in for CameraX's androidx.camera.core.ImageProxy (CameraX is not served by the registry): one camera frame as
   an analyzer receives it. No camera produces frames here; whoever holds an ImageAnalysis may hand its analyzer one. */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    /** The frame's media image; null where no camera produced one. */
    @ExperimentalGetImage
    Image getImage();
}
