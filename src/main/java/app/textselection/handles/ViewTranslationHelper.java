/*
 * Static wrappers over the Android scroll capture and view translation APIs. They build a scroll
 * capture target, create translation request builders, and read and write the translation value
 * stored under the "android:text" key.
 */
package app.textselection.handles;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationHelper {

    /**
     * view must be a View subtype to fit this constructor, which also takes the bounds rect, a
     * position point and the callback.
     */
    public static ScrollCaptureTarget createScrollCaptureTarget(t4.t_2 view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        // Reads the same "android:text" key that setTranslationValue writes, so the two keys must
        // change together.
        return viewTranslationResponse.getValue("android:text");
    }

    /**
     * virtualChildId selects a virtual child under autofillId.
     */
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void noop() {
    }

    public static void noop2() {
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        builder.setValue("android:text", translationRequestValue);
    }
}
