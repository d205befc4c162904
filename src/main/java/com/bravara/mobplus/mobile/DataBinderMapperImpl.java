/*
 * The top-level data binding mapper for the app. It binds no layouts of its own and hands the
 * framework eight module mappers to consult, among them the shared_app mapper, which lists three
 * more. With its lookup table empty, both getDataBinder overloads return null. They would only
 * demand a tagged view for a layout id mapped to a positive value.
 */
package com.bravara.mobplus.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty; a missing key reads as 0, which keeps the mappedLayout > 0 branches below from
     * running.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added, including the shared_app mapper.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(8);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.di.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.mobile_ui.DataBinderMapperImpl());
        // The shared_app mapper's own list overlaps this one in three entries: base adapters,
        // data.commons and domain.appconfig.
        arrayList.add(new com.bravara.lib.shared_app.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: any layoutId, say 5, reads 0 from the empty table, so the tag check is skipped
        // and null comes back.
        int mappedLayout = layoutIdLookup.get(layoutId);
        if (mappedLayout > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check keeps views[0] from being read when the array is empty; only the first
        // view's tag is ever checked.
        if (views.length != 0) {
            int mappedLayout = layoutIdLookup.get(layoutId);
            if (mappedLayout > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /** The app module has no layouts of its own, so no tag maps to a layout id here. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The app module declares no binding variables of its own. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
