package com.bravara.lib.shared_app;

import android.util.SparseIntArray;
import android.view.View;

import databinding.BaseFragmentContainerBinding;
import databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BaseFragmentContainerBinding {

    /**
     * Created empty and never filled here, so every lookup below yields 0.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    @Override
    public final List getMappers() {
        // Capacity 5 matches the five mappers added.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.car_ui.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.common_ui.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // SparseIntArray.get returns 0 for an absent key, so only layouts with a positive mapped
        // id reach the tag check.
        int mappedLayout = layoutIdLookup.get(layoutId);
        if (mappedLayout > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        // An empty array skips the lookup and returns null; otherwise only the first view's tag is
        // checked.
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
}
