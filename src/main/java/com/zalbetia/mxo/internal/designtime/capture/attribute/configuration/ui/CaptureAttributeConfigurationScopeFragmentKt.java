package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui;

/**
 * A scale of 1.5 draws the left drawable at 150% of its size.
 */
public final class CaptureAttributeConfigurationScopeFragmentKt {
    /**
     * <p>Scale applied to the left drawable.</p>
     */
    private static final double DRAWABLE_LEFT_SCALE = 1.5d;
}
