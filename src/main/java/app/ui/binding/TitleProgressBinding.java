package app.ui.binding;

import android.view.View;

/**
 * Binding of layout_rounded_text_button, the rounded text button (RoundedTextButton lays out its own
 * children): like activity_documents, the layout is a bare FrameLayout with no views or variables of its
 * own, so the binding holds only the root and has nothing to bind.
 */
public final class TitleProgressBinding extends WebPageBinding {

    public TitleProgressBinding(View view) {
        super(view);
    }
}
