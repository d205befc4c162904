package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel;

/**
 * The binding of the route distance badge (layout_route_distance_badge) that the finder includes:
 * it carries the route planning view model the finder hands it; the badge's root binds no
 * expression of its own.
 */
public final class RoutePlanningCardBinding extends ViewDataBinding {
    /** Bit 0x1 marks a new view model, bit 0x2 a full refresh. */
    private long mDirtyFlags = -1L;
    public RoutePlanningViewModel routePlanningViewModel;

    public RoutePlanningCardBinding(View view) {
        super(null, view, 0);
        ViewDataBinding.mapBindings(null, view, 1, null, null);
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setRoutePlanningViewModel(RoutePlanningViewModel viewModel) {
        this.routePlanningViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable == null || variable instanceof RoutePlanningViewModel) {
            setRoutePlanningViewModel((RoutePlanningViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
