/*
 * Binding mapper for this module that owns no layouts of its own. It returns six dependency
 * mappers from collectDependencies. getLayoutId answers 0 for every tag and convertBrIdToString
 * knows only id 0, so real bindings are left to those dependencies.
 */
package com.garlemex.creators;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Per-layout-id tag counts. This class never adds an entry, so get returns SparseIntArray's
     * default of 0 for any id it is asked about.
     */
    public static final SparseIntArray tagCounts = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, so the list never has to grow.
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.garlemex.uikit.lego.DataBinderMapperImpl());
        arrayList.add(new deezer.android.commons.DataBinderMapperImpl());
        arrayList.add(new deezer.android.design.DataBinderMapperImpl());
        arrayList.add(new deezer.android.music.DataBinderMapperImpl());
        arrayList.add(new deezer.android.podcast.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // An id with no positive count returns null at once. Only a positive count on a view whose
        // tag is null throws. For example, id 7 with no entry gives get(7) = 0, and the method
        // returns null without reading the tag.
        if (tagCounts.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // The length test comes first, so an empty array returns null before viewArr[0] is read
        // and cannot throw an index error.
        if (viewArr.length == 0 || tagCounts.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout of this module has a binding.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No layout of this module has variables: only _all.
        return localId == 0 ? "_all" : null;
    }
}
