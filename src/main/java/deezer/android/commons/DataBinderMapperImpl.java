/*
 * Data binding mapper with no layouts of its own. The layout table is empty, both getDataBinder
 * overloads return null, and the only other mapper it offers is the base adapters one.
 */
package deezer.android.commons;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray layoutIds;

  static {
    // The table is empty, so get falls back to 0 for any id, and 0 fails the > 0 test in both
    // overloads.
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
    // An empty array returns null before any lookup; otherwise only the first view's tag is read.
    if (view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency list holds one mapper, the base adapters one, for bindings this module does
    // not map.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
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
