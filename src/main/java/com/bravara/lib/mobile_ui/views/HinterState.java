/*
 * A plain mutable holder of five public fields with no methods; each field starts as null or 0.
 */
package com.bravara.lib.mobile_ui.views;

import app.remoteconfig.RemoteRegexConfig;

public final class HinterState {
    public String message;

    public InputFieldView.InputType inputType;

    public int iconResId;

    public String title;

    public RemoteRegexConfig hinterStyle;
}
