/*
 * Returns the mapper instances this package relies on, which here is only the androidx databinding
 * base adapters mapper. b() and c() look the layout id up in the static layoutIds table, throw a
 * RuntimeException when it maps to a positive value and the view has no tag, and otherwise return
 * null.
 */
package com.bravara.lib.domain.invoice;

import A2.d_2;
import A2.s_2;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    public static final SparseIntArray layoutIds;

    static {
        // Starts empty with no puts in this class, so every lookup yields the default 0.
        layoutIds = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final s_2 b(int layoutId, View view) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final s_2 c(View[] views, int layoutId) {
        int localizedLayoutId;
        if(views.length != 0) {
            localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        else {
            // No views means no first element to check, so the id becomes 0 and null is returned.
            localizedLayoutId = 0;
        }
        switch(localizedLayoutId) {
            default: {
                return null;
            }
        }
    }
}
