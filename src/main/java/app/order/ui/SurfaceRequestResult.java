/*
 * Wraps either a camera session callback or a ready Surface as a capture surface. The type field
 * records which one source holds, so provideSurface can return the matching future.
 */
package app.order.ui;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch5.CaptureSurface;

import futures.ResultFutures;

public final class SurfaceRequestResult extends CaptureSurface {
    /**
     * 0 means source is a CameraSessionCallback whose surfaceFuture is returned; 1 means source is
     * a Surface returned in an already completed future.
     */
    public final int type;
    public final Object source;

    // 0: CameraSessionCallback
    // 1: Surface

    @Override
    public final ListenableFuture provideSurface() {
        switch (type) {
            case 0:
                return ((CameraSessionCallback) source).surfaceFuture;
            default:
                // Any type other than 0 lands here, so source must then be a Surface or the cast
                // throws ClassCastException.
                return ResultFutures.immediateFuture((Surface) source);
        }
    }

    public SurfaceRequestResult(CameraSessionCallback closeHandler, Size resolution) {
        super(0x22, resolution);
        this.type = 0;
        this.source = closeHandler;
    }

    public SurfaceRequestResult(Surface surface, Size resolution, int imageFormat) {
        super(imageFormat, resolution);
        this.type = 1;
        this.source = surface;
    }

    public SurfaceRequestResult(Surface surface) {
        // With only a Surface known, format 0 and the undefined size are passed to the base class.
        super(0, CaptureSurface.UNDEFINED_SIZE);
        this.type = 1;
        this.source = surface;
    }
}
