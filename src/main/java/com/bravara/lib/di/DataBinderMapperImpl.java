/*
 * Root data-binding mapper that owns no layouts and only names the module mappers the binding
 * framework should also consult. Its lookup table starts empty, so for any layout it does not
 * list, a binding request returns null and is left to those other mappers.
 */
package com.bravara.lib.di;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unlisted layoutId takes the null
        // branch; a listed one throws only when the view carries no tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null without a lookup; otherwise only the first view's tag is
        // checked.
        if (views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId <= 0 || views[0].getTag() != null) {
                return null;
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        // Capacity 6 matches the six mappers added below. Keep the two in step when adding a
        // module. (The application, car_ui, common_ui and data modules' mappers exist nowhere.)
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        // The domain mapper's own list also holds the appconfig and commons mappers added below,
        // so those two classes are named in both lists.
        arrayList.add(new com.bravara.lib.domain.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.mobile_ui.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * This module maps no layouts and no binding variables of its own.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null here means this mapper has no name for the id.
        return null;
    }
}
