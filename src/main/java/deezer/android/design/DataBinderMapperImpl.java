/*
 * Turns a view inflated from one of seven layouts into its generated binding class. getDataBinder
 * maps the layout resource id to a local id through layoutIds, checks the root view's tag against
 * the one tag that layout expects, then builds the binding; a missing or wrong tag throws.
 * getLayoutId and convertBrIdToString answer the reverse lookups from two holder classes, whose
 * tables must stay in step with layoutIds and the switch. collectDependencies hands two more
 * mappers to the data binding library.
 */
package deezer.android.design;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BrickBottomSheetOptionBinding;
import unnamed.BrickBottomSheetOtherSharingOptionsBinding;
import unnamed.BrickBottomSheetTitleBinding;
import unnamed.BrickVerticalSpaceBinding;
import unnamed.CellNewPodcastBinding;
import unnamed.CellWithStatsBinding;
import unnamed.CellWithSubtitleBinding;
import unnamed.ValueMappers;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout of another module.
   */
  private static final int LAYOUT_BRICKBOTTOMSHEETOPTION = 1;

  private static final int LAYOUT_BRICKBOTTOMSHEETOTHERSHARINGOPTIONS = 2;

  private static final int LAYOUT_BRICKBOTTOMSHEETTITLE = 3;

  private static final int LAYOUT_BRICKVERTICALSPACE = 4;

  private static final int LAYOUT_CELLNEWPODCAST = 5;

  private static final int LAYOUT_CELLWITHSTATS = 6;

  private static final int LAYOUT_CELLWITHSUBTITLE = 7;

  public static final SparseIntArray layoutIds;

  static {
    // Keys are layout resource ids and values are the local ids above. A layout added here also
    // needs a case in the switch and an entry in InnerLayoutIdLookup.
    layoutIds = new SparseIntArray(7);
    layoutIds.put(R.layout.brick__bottom_sheet_option, LAYOUT_BRICKBOTTOMSHEETOPTION);
    layoutIds.put(R.layout.brick__bottom_sheet_other_sharing_options, LAYOUT_BRICKBOTTOMSHEETOTHERSHARINGOPTIONS);
    layoutIds.put(R.layout.brick__bottom_sheet_title, LAYOUT_BRICKBOTTOMSHEETTITLE);
    layoutIds.put(R.layout.brick__vertical_space, LAYOUT_BRICKVERTICALSPACE);
    layoutIds.put(R.layout.cell_new_podcast, LAYOUT_CELLNEWPODCAST);
    layoutIds.put(R.layout.cell_with_stats, LAYOUT_CELLWITHSTATS);
    layoutIds.put(R.layout.cell_with_subtitle, LAYOUT_CELLWITHSUBTITLE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch, so a layout of this module with no tag fails with this
      // message rather than the per-layout one.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's root tag with the "_0" suffix. For example, a
      // cell_with_stats view tagged "layout/cell_with_stats_0" gives local id 6, reaches the
      // LAYOUT_CELLWITHSTATS case and yields a CellWithStatsBinding. Any other tag throws
      // IllegalArgumentException, built from the layout's name and the received tag.
      switch(localizedLayoutId) {
        case LAYOUT_BRICKBOTTOMSHEETOPTION: {
          if ("layout/brick__bottom_sheet_option_0".equals(tag)) {
            return new BrickBottomSheetOptionBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for brick__bottom_sheet_option is invalid. Received: ", tag));
        }
        case LAYOUT_BRICKBOTTOMSHEETOTHERSHARINGOPTIONS: {
          if ("layout/brick__bottom_sheet_other_sharing_options_0".equals(tag)) {
            return new BrickBottomSheetOtherSharingOptionsBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for brick__bottom_sheet_other_sharing_options is invalid. Received: ", tag));
        }
        case LAYOUT_BRICKBOTTOMSHEETTITLE: {
          if ("layout/brick__bottom_sheet_title_0".equals(tag)) {
            return new BrickBottomSheetTitleBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for brick__bottom_sheet_title is invalid. Received: ", tag));
        }
        case LAYOUT_BRICKVERTICALSPACE: {
          if ("layout/brick__vertical_space_0".equals(tag)) {
            return new BrickVerticalSpaceBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for brick__vertical_space is invalid. Received: ", tag));
        }
        case LAYOUT_CELLNEWPODCAST: {
          if ("layout/cell_new_podcast_0".equals(tag)) {
            return new CellNewPodcastBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for cell_new_podcast is invalid. Received: ", tag));
        }
        case LAYOUT_CELLWITHSTATS: {
          if ("layout/cell_with_stats_0".equals(tag)) {
            return new CellWithStatsBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for cell_with_stats is invalid. Received: ", tag));
        }
        case LAYOUT_CELLWITHSUBTITLE: {
          if ("layout/cell_with_subtitle_0".equals(tag)) {
            return new CellWithSubtitleBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for cell_with_subtitle is invalid. Received: ", tag));
        }
      }
    }
    // Reached for layout ids not in layoutIds; null tells the caller this mapper has no binding
    // for that layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
    // This overload, for layouts with several root views, builds no binding: after the empty-array
    // and tag checks it returns null for every layout.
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Besides the base adapters mapper, the lego mapper of the uikit is listed, so the library
    // also consults it.
    result.add(new com.garlemex.uikit.lego.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing a null map result would throw, which is why the null test below is needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id not registered in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The layout variables of this module by BR id.
   */
  private static class InnerBrLookup {
    /**
     * As a holder class, its table is built on first use of convertBrIdToString rather than when
     * the mapper class loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 stands for all variables at once and is registered as "_all".
      sKeys.put(0, "_all");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.text, "text");
    }
  }

  /**
   * The root tag of each layout of this module, with its layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so renaming a layout's tag
     * means changing both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/brick__bottom_sheet_option_0", R.layout.brick__bottom_sheet_option);
      sKeys.put("layout/brick__bottom_sheet_other_sharing_options_0", R.layout.brick__bottom_sheet_other_sharing_options);
      sKeys.put("layout/brick__bottom_sheet_title_0", R.layout.brick__bottom_sheet_title);
      sKeys.put("layout/brick__vertical_space_0", R.layout.brick__vertical_space);
      sKeys.put("layout/cell_new_podcast_0", R.layout.cell_new_podcast);
      sKeys.put("layout/cell_with_stats_0", R.layout.cell_with_stats);
      sKeys.put("layout/cell_with_subtitle_0", R.layout.cell_with_subtitle);
    }
  }
}
