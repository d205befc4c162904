/*
 * Turns an object already in memory into a decode result, choosing the path by kind. Bitmaps are
 * wrapped in a BitmapDrawable, and byte buffers are copied into a new source. Other drawables pass
 * through, except the two vector types, which are drawn into a bitmap first. Every path reports
 * the MEMORY source and returns at once without using the continuation.
 */
package app.image.fetch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.q_2;

import java.nio.ByteBuffer;

import app.ui12.AppUiUtils;
import image.ImageUtils;
import kotlin.coroutines.Continuation;
import app.sync3.f_2;
import app.sync3.r_2;
import u60.e_2;
import ua.l_2;

public final class DrawableDecoder implements Decoder2 {
    /**
     * If kind does not match the runtime type of input, the cast in decode throws
     * ClassCastException.
     */
    public final int kind;
    public final Object input;
    public final l_2 params;

    public DrawableDecoder(Object input, l_2 params, int kind) {
        this.kind = kind;
        this.input = input;
        this.params = params;
    }

    @Override
    public final Object decode(Continuation continuation) {
        int kind = this.kind;
        boolean isSource = false;
        Object value = input;
        l_2 request = params;
        // kind selects the input type: 0 a bitmap, 1 a byte buffer, otherwise a drawable.
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) value;
                Resources resources = request.a.getResources();
                BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                f_2 source = f_2.MEMORY;
                return new DrawableResult(drawable, false, source);
            }
            case 1: {
                ByteBuffer buffer = (ByteBuffer) value;
                e_2 byteBuffer2;
                // Copy the buffer and restore its position afterwards.
                try {
                    byteBuffer2 = new e_2();
                    byteBuffer2.write(buffer);
                } finally {
                    // This runs even when the copy throws, so the caller's buffer is always
                    // rewound to position 0.
                    buffer.position(0);
                }
                Context context = request.a;
                r_2 closableSource = new r_2(byteBuffer2, null);
                f_2 source = f_2.MEMORY;
                return new SourceResult(closableSource, null, source);
            }
            default: {
                Drawable drawable = (Drawable) value;
                Bitmap.Config[] configs = ImageUtils.supportedConfigs;
                // Either of these two types sets isSource, which is then passed as the second
                // DrawableResult argument; any other drawable keeps false.
                if (drawable instanceof VectorDrawable || drawable instanceof q_2) {
                    isSource = true;
                }
                // Vector drawables are rasterized into a bitmap.
                if (isSource) {
                    // Rasterized with request.b, d, e and f. For example, a VectorDrawable input
                    // yields DrawableResult(new BitmapDrawable, true, MEMORY), while a
                    // BitmapDrawable input is returned unchanged with false.
                    Bitmap bitmap = AppUiUtils.drawableToBitmap(drawable, request.b, request.d, request.e, request.f);
                    Resources resources = request.a.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                f_2 source = f_2.MEMORY;
                return new DrawableResult(drawable, isSource, source);
            }
        }
    }
}
