/*
 * Produces a blurred and darkened copy of a bitmap at half its size, using RenderScript blur and
 * color-matrix intrinsics. The short overload uses a radius of 8.
 */
package com.quatato;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.Matrix3f;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;
import androidx.renderscript.ScriptIntrinsicColorMatrix;

public class BlurHelperCompat {

    private static final float DIM_MULTIPLIER = 0.2F;

    /**
     * Diagonal 3x3 matrix that scales red, green and blue each to 20% without mixing channels; for
     * example, a red value of 200 becomes 40.
     */
    private static final float[] dimCoefficients = new float[]{
            DIM_MULTIPLIER, 0,              0,
            0,              DIM_MULTIPLIER, 0,
            0,              0,              DIM_MULTIPLIER
    };

    private static final int DEFAULT_BLUR_RADIUS = 8;

    public static Bitmap addBlurAndDim(Context context, Bitmap bitmap) {
        return BlurHelperCompat.addBlurAndDim(context, bitmap, DEFAULT_BLUR_RADIUS);
    }

   /**
    * Shrinks the bitmap to half its width and height, applies a Gaussian blur
    * and dims it, then returns the shrunken, blurred bitmap.
    */
   public static Bitmap addBlurAndDim(Context context, Bitmap bitmap, int blurRadius) {
       // Integer division halves each side, so 101x75 becomes 50x37. A side of 1 pixel becomes 0,
       // which makes createScaledBitmap throw. Passing false selects nearest-neighbour scaling.
       Bitmap shrunkBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
       RenderScript renderScript = RenderScript.create(context);

       Allocation input = Allocation.createFromBitmap(renderScript, //context
               shrunkBitmap, //input bitmap
               Allocation.MipmapControl.MIPMAP_NONE,
               Allocation.USAGE_SCRIPT);
       Allocation output = Allocation.createTyped(renderScript, input.getType());

       //Render-script blur.
       ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
       // ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value throws.
       script.setRadius(blurRadius);

       // Dim
       ScriptIntrinsicColorMatrix colorMatrix = ScriptIntrinsicColorMatrix.create(renderScript, Element.U8_4(renderScript));
       colorMatrix.setColorMatrix(new Matrix3f(dimCoefficients));

       script.setInput(input);
       // Blurs from input into output, then runs the color matrix in place on output. The result
       // is copied back into the scaled bitmap, so the caller's bitmap is left unchanged.
       script.forEach(output);
       colorMatrix.forEach(output, output);
       output.copyTo(shrunkBitmap);
       input.destroy();
       output.destroy();
       script.destroy();
       colorMatrix.destroy();
       renderScript.destroy();
       return shrunkBitmap;
   }
}
