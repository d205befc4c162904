/*
 * Always returns false from onPartialImage, so an incomplete image makes ImageDecoder fail with
 * the exception instead of returning a partial image.
 */
package image.transform;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
