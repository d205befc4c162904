/*
 * Interface for views that accept a clip-path corner radius, either as one value or as an array of
 * values.
 */
package widget;

public interface ClipPathBorderRadiusSetter {
    void setClipPathBorderRadius(float f);

    void setClipPathBorderRadius(float[] fArr);
}
