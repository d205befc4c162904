/*
 * Builds the horizontal banner shown for a mini notification: an optional image on the left and a
 * message of at most two lines filling the rest of the width, on a background color taken from a
 * hex string. The Builder collects the settings, logs the message, text size and text color, then
 * calls the private constructor, which sizes everything in density-scaled pixels. resolveColor
 * serves both the background and the text color and replaces whatever alpha they carry with one
 * fixed opacity.
 */
package com.zalbetia.mxo.internal.legacy;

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

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.legacy.utils.DIPScaledUtils;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

/**
 * The {@link MiniNotificationView} class is a view to be shown at the bottom of the app.
 */
@SuppressLint("ViewConstructor")
public class MiniNotificationView extends android.widget.LinearLayout {

	public static final int BITSHIFT_24 = 24;

	public static final double DENSITY_FACTOR = 1.5;

	public static final String DEFAULT_BACKGROUND_COLOR_STR = "#FF2c2c2c";

	// Default color is dark grey - the most significant byte is the alpha
	public static final int DEFAULT_BACKGROUND_COLOR = 0xFF2C2C2C;

	// Default height to 120px
	public static final double DEFAULT_HEIGHT = 120;

	public static final int DEFAULT_CONTENT_HEIGHT = 80;

	// Default padding to 20px
	public static final int DEFAULT_PADDING = 20;

	// Default margin of image to 30px
	public static final int DEFAULT_CONTENT_IMAGE_MARGIN = 30;

	// Default background opacity (alpha value)
	public static final int DEFAULT_OPACITY = 248;

	// Default text color is white - the most significant byte is the alpha
	public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;

	// Default font size to 15
	public static final int DEFAULT_FONT_SIZE = 15;

	// Maximum of text lines
	private static final int MAX_LINES = 2;

	/**
	 * Starts from defaultValue, which is kept when colorHex is null or empty or when
	 * Color.parseColor rejects it; a rejected string is logged rather than thrown.
	 */
	static int resolveColor(String colorHex, int defaultValue) {
		int c = defaultValue;
		if (!TextUtils.isEmpty(colorHex)) {
			try {
				c = Color.parseColor(colorHex);
			} catch (IllegalArgumentException e) {
				ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance())
					.error(
						e,
						() -> "Failed to parse background color. Expected #RRGGBB, got: " + colorHex
					);
			}
		}
		// Keeps only the RGB bits and puts DEFAULT_OPACITY (248) in the alpha byte, e.g. "#FF0000"
		// parses to 0xFFFF0000 and returns 0xF8FF0000; the defaults lose their 0xFF alpha the same
		// way.
		return (0xFFFFFF & c) | (DEFAULT_OPACITY << BITSHIFT_24);
	}

	private MiniNotificationView(Context context, Bitmap image, String message, int textSize,
			String textColor, String backgroundColor, int style) {
		super(context, null, style);

		setOrientation(LinearLayout.HORIZONTAL);

		this.setId(R.id.quatato_notification_root);

		// The root height comes from DEFAULT_CONTENT_HEIGHT (80 dp scaled), not from
		// DEFAULT_HEIGHT.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DIPScaledUtils.getDIPScaledPixels(getContext(), DEFAULT_CONTENT_HEIGHT));
		setLayoutParams(lp);

		// This one scaled value pads all four sides and also serves as the image's right margin.
		int padding = DIPScaledUtils.getDIPScaledPixels(getContext(), 13);
		this.setPadding(padding, padding, padding, padding);

		int colorValue = resolveColor(backgroundColor, DEFAULT_BACKGROUND_COLOR);

		this.setBackgroundColor(colorValue);

		// Both the image and the text are limited to this 53 dp content height.
		int contentHeightDP = DIPScaledUtils.getDIPScaledPixels(getContext(), 53);

		if (image != null) {
			int imageWidthDP =  image.getWidth();
			int imageHeightDP = image.getHeight();

			// Adapt image to the height of the content
			if (contentHeightDP < imageHeightDP) {
				imageWidthDP = (int)((double)imageWidthDP * ((double)contentHeightDP / (double)imageHeightDP));
				imageHeightDP = contentHeightDP;
			}

			LayoutParams paramsImage = new LayoutParams(imageWidthDP, imageHeightDP);

			paramsImage.rightMargin = padding;
			paramsImage.gravity = Gravity.CENTER;

			ImageView imageView = new ImageView(context);
			imageView.setId(R.id.notificationContent);
			imageView.setLayoutParams(paramsImage);
			imageView.setImageBitmap(image);
			imageView.setBackgroundColor(colorValue);

			this.addView(imageView);
		}

		TextView tv = new TextView(context);

		// Width 0 with weight 1 lets the text take all the width the image leaves.
		LayoutParams paramsText = new LayoutParams(0, contentHeightDP, 1);

		tv.setBackgroundColor(colorValue);
		tv.setLayoutParams(paramsText);
		tv.setMaxLines(MAX_LINES);
		tv.setEllipsize(android.text.TextUtils.TruncateAt.END);

		// A size of zero or less, including the Builder's 0 when setTextSize is never called,
		// falls back to 15; TextView.setTextSize(float) reads the value in sp.
		if(textSize <= 0) {
			tv.setTextSize(DEFAULT_FONT_SIZE);
		} else {
			tv.setTextSize(textSize);
		}

		// The text color also gets the fixed alpha of 248 from resolveColor.
		tv.setTextColor(resolveColor(textColor, DEFAULT_TEXT_COLOR));
		tv.setText(message);
		tv.setGravity(Gravity.CENTER_VERTICAL);

		this.addView(tv);
	}

	static class Builder {
		private Context context;
		private Bitmap bitmap;
		private String message;
		private int textSize;
		private String textColor;
		private String backgroundColor;
		/**
		 * Left at 0 unless setLayoutStyle is called; it is passed to LinearLayout as the default
		 * style attribute.
		 */
		private int layoutStyle;

		Builder(Context context) {
			this.context = context;
		}

		/**
		 * Only the StringBuilder's toString call is deferred to the logger; the builder text
		 * itself is assembled every time.
		 */
		public MiniNotificationView build() {
			StringBuilder logMessage = new StringBuilder("Create new MiniNotification")
				.append(" - message: \"")
				.append(this.message).append("\"")
				.append(", text size: ").append(this.textSize)
				.append(", text color: ").append(this.textColor);
			ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).info(null, logMessage::toString);
			return new MiniNotificationView(this.context, this.bitmap, this.message, this.textSize, this.textColor, this.backgroundColor, this.layoutStyle);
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

		Builder setTextColor(String textColor){
			this.textColor = textColor;
			return this;
		}

		Builder setTextSize(int textSize) {
			this.textSize = textSize;
			return this;
		}
	}
}
