package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding of activity_documents, the legal documents screen (DocumentsViewActivity draws its content
 * with Compose): the layout is a bare FrameLayout with no views or variables of its own, so the
 * binding holds only the root and has nothing to bind.
 */
public class WebPageBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout rootLayout;

    public WebPageBinding(View view) {
        super(null, view, 0);
        this.rootLayout = (FrameLayout) view;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
