/*
 * Builds a compact notification row in code, with an optional bitmap on the left and a message of
 * at most two lines filling the rest. Callers set values on the nested Builder. Its build() logs
 * them and passes them to the private constructor, which creates and adds the child views. Text
 * and background colors arrive as strings and go through resolveColor, which falls back to
 * defaults and forces a fixed partial opacity on every color. Sizes are given in dip and converted
 * to pixels through DIPScaledUtils.
 */
package com.quatato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatato.utils.DIPScaledUtils;

@SuppressLint("ViewConstructor")
public class MiniNotificationView extends LinearLayout {

    public static final String DEFAULT_BACKGROUND_COLOR_STR = "#FF2c2c2c";
    public static final int DEFAULT_TEXT_COLOR = 0xffffffff;
    public static final int DEFAULT_PADDING = 20;
    /**
     * Alpha byte that resolveColor stamps on every color; 248 is 0xF8, so all colors come out
     * slightly translucent.
     */
    public static final int DEFAULT_OPACITY = 248;
    public static final int BITSHIFT_24 = 24;

    public static final int DEFAULT_BACKGROUND_COLOR = 0xff2c2c2c;
    public static final int DEFAULT_FONT_SIZE = 15;
    public static final double DEFAULT_HEIGHT = 120;
    public static final double DENSITY_FACTOR = 1.5;
    public static final int DEFAULT_CONTENT_HEIGHT = 80;
    public static final int DEFAULT_CONTENT_IMAGE_MARGIN = 30;
    /**
     * Text beyond this many lines is cut off with a trailing ellipsis.
     */
    private static final int MAX_LINES = 2;

    /**
     * Reached only through Builder.build(). layoutStyle goes to LinearLayout as its default style
     * attribute, so the Builder's unset value 0 applies no default style.
     */
    private MiniNotificationView(Context context, Bitmap contentImage, String message, int textSize, String textColor,
                                 String backgroundColor, int layoutStyle) {
        super(context, null, layoutStyle);

        setOrientation(LinearLayout.HORIZONTAL);
        setId(R.id.quatato_notification_root);
        // The root is full width and 80 dip tall; the 13 dip padding on each side leaves 54 dip
        // inside, enough for the 53 dip content height below.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DIPScaledUtils.getDIPScaledPixels(getContext(),
                DEFAULT_CONTENT_HEIGHT)));

        int padding = DIPScaledUtils.getDIPScaledPixels(getContext(), 13);
        setPadding(padding, padding, padding, padding);

        int parsedBackgroundColor = resolveColor(backgroundColor, DEFAULT_BACKGROUND_COLOR);
        setBackgroundColor(parsedBackgroundColor);

        // Maximum height of the image and height of the text area
        int contentHeight = DIPScaledUtils.getDIPScaledPixels(getContext(), 53);
        // Without a bitmap no ImageView is added, and the text takes the whole row.
        if (contentImage != null) {
            int width = contentImage.getWidth();
            int height = contentImage.getHeight();
            if (contentHeight < height) {
                // The compound assignment truncates back to int. With contentHeight at 53 px, a
                // 200x106 bitmap gives 200 * 0.5 = 100, so 100x53. Bitmaps no taller than
                // contentHeight keep their natural size, and width is never capped.
                width *= ((double) contentHeight / height);
                height = contentHeight;
            }

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
            imageParams.rightMargin = padding;
            imageParams.gravity = Gravity.CENTER;

            ImageView imageView = new ImageView(context);
            imageView.setId(R.id.notificationContent);
            imageView.setLayoutParams(imageParams);
            imageView.setImageBitmap(contentImage);
            imageView.setBackgroundColor(parsedBackgroundColor);
            addView(imageView);
        }

        TextView textView = new TextView(context);
        // Width 0 with weight 1 makes the text take whatever width the image leaves.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, contentHeight, 1f);
        textView.setBackgroundColor(parsedBackgroundColor);
        textView.setLayoutParams(textParams);
        textView.setMaxLines(MAX_LINES);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // A zero or negative size falls back to 15; setTextSize(float) reads the value as sp.
        if (textSize > 0) {
            textView.setTextSize(textSize);
        } else {
            textView.setTextSize(DEFAULT_FONT_SIZE);
        }

        int parsedTextColor = resolveColor(textColor, DEFAULT_TEXT_COLOR);
        textView.setTextColor(parsedTextColor);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        addView(textView);

    }

    /**
     * Null, empty or unparseable strings yield defaultColor, and a parse failure is logged rather
     * than thrown. Either way the alpha is then overwritten.
     */
    static int resolveColor(String colorString, int defaultColor) {
        int parsedColor;
        if (!TextUtils.isEmpty(colorString)) {
            try {
                parsedColor = Color.parseColor(colorString);
            } catch (IllegalArgumentException ex) {
                OneInternalProvider.getLogger().error(ex, () -> "Failed to parse background color. Expected #RRGGBB, got: " + colorString);
                parsedColor = defaultColor;
            }
        } else {
            parsedColor = defaultColor;
        }

        // ensure opacity is DEFAULT_OPACITY
        parsedColor &= 0xFFFFFF;
        parsedColor |= DEFAULT_OPACITY << BITSHIFT_24;

        return parsedColor;
    }


    /**
     * Fields start as null or 0. Unset colors fall back to defaults, an unset text size to 15, and
     * an unset bitmap omits the image.
     */
    static class Builder {

        private String message;
        private int textSize;
        private int layoutStyle;
        private String textColor;
        private String backgroundColor;
        private Bitmap bitmap;
        private Context context;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call logs the message, text size and text color, then builds a new view from the
         * current fields, so one Builder can produce several views.
         */
        public MiniNotificationView build() {
            StringBuilder message = new StringBuilder("Create new MiniNotification - message: \"").append(this.message)
                    .append("\", text size: ").append(textSize).append(", text color: ").append(textColor);
            OneInternalProvider.getLogger().info(null, message::toString);
            return new MiniNotificationView(context, bitmap, this.message, textSize, textColor, backgroundColor, layoutStyle);
        }

        Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        Builder setLayoutStyle(int layoutStyle) {
            this.layoutStyle = layoutStyle;
            return this;
        }

        Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }
    }
}
