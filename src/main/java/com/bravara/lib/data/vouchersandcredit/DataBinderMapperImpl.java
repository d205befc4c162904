/*
 * Returns the mapper instances this package relies on and answers layout lookups from one static
 * table. a() returns four mappers: the androidx databinding base adapters, data.commons, domain
 * and domain.vouchersandcredit. b() and c() read layoutIds, reject an untagged view with a
 * RuntimeException when the mapped value is positive, and otherwise return null.
 */
package com.bravara.lib.data.vouchersandcredit;

import A2.d_2;
import A2.s_2;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    public static final SparseIntArray layoutIds;

    static {
        // Zero capacity and no puts in this class, so get() returns the default 0 and the tag
        // checks never trigger from here.
        layoutIds = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.vouchersandcredit.DataBinderMapperImpl());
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
            // For an empty views array views[0] does not exist, so the id is fixed at 0 and the
            // default case returns null.
            localizedLayoutId = 0;
        }
        switch(localizedLayoutId) {
            default: {
                return null;
            }
        }
    }
}
