/*
 * Stand-in for com.github.pengrad.mapscaleview.MapScaleView (not served by the registry): a view
 * that shows the map's scale as text ("500 m", "2 km") from the camera's zoom and latitude, in
 * metres and, unless metersOnly() was called, miles.
 */
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapScaleView extends View {

    private static final double EARTH_CIRCUMFERENCE_M = 40075016.686;
    private static final double METERS_PER_MILE = 1609.344;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tileSize = 256f;
    private boolean metersOnly;
    private boolean milesOnly;
    private String metersText = "";
    private String milesText = "";

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    public void metersOnly() {
        metersOnly = true;
        milesOnly = false;
        invalidate();
    }

    public void milesOnly() {
        milesOnly = true;
        metersOnly = false;
        invalidate();
    }

    public void metersAndMiles() {
        metersOnly = false;
        milesOnly = false;
        invalidate();
    }

    /** Recomputes the scale for the camera's zoom at the given latitude. */
    public void update(float zoom, double latitude) {
        double metersPerPixel = EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(latitude))
                / (tileSize * Math.pow(2, zoom)) / getResources().getDisplayMetrics().density;
        double barMeters = metersPerPixel * Math.max(getWidth(), 100) * 0.5;
        metersText = roundedText(barMeters, false);
        milesText = roundedText(barMeters / METERS_PER_MILE, true);
        setContentDescription(text());
        invalidate();
    }

    private static String roundedText(double value, boolean miles) {
        if (!miles && value >= 1000) return round(value / 1000) + " km";
        if (!miles) return round(value) + " m";
        if (value < 1) return round(value * 5280) + " ft";
        return round(value) + " mi";
    }

    private static long round(double value) {
        if (value <= 0) return 0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(value)));
        double first = value / magnitude;
        double step = first >= 5 ? 5 : first >= 2 ? 2 : 1;
        return Math.round(step * magnitude);
    }

    /** The text the view shows. */
    public String text() {
        if (metersOnly) return metersText;
        if (milesOnly) return milesText;
        return metersText + " / " + milesText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - paint.getStrokeWidth();
        canvas.drawLine(0, y, getWidth() * 0.5f, y, paint);
        canvas.drawText(text(), 0, y - paint.getStrokeWidth() * 2, paint);
    }
}
