package app.ui;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;

public abstract class DefaultStyleHolder {
    /**
     * material3's LocalContentColor (the content colour of the enclosing surface).
     */
    public static final ProvidableCompositionLocal<Color> defaultStyle = androidx.compose.material3.ContentColorKt.getLocalContentColor();
}
