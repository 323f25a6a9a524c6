/*
 * Binding mapper for the lego UI module. It holds no layouts itself and lists two dependency
 * mappers for lookups. Its getDataBinder overloads only ever return null or throw, and its id
 * lookups resolve only the default id 0.
 */
package com.garlemex.uikit.lego;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagCounts = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list is sized exactly for the two dependencies added next.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.garlemex.uikit.utils.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // A missing id reads as 0 from the empty array, so the null return is taken. The throw
        // needs both a positive count and a view with no tag.
        if (tagCounts.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // Empty input returns null before the first element is touched. Otherwise only the first
        // view's tag is checked, the same way the single-view overload checks its view.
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
