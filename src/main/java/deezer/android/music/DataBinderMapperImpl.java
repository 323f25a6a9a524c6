/*
 * Maps the four layouts of this module to their generated binding classes and back. getDataBinder
 * translates a layout resource id to a local id through layoutIds, and builds the binding only
 * when the root view carries that layout's "_0" tag. getLayoutId and convertBrIdToString resolve
 * tags and variable ids through two holder classes. collectDependencies lists five more mappers,
 * among them the design and commons ones, for layouts this module does not own.
 */
package deezer.android.music;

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

import unnamed.ActivityMusicContentBinding;
import unnamed.FragmentArtistReleasesPickerBinding;
import unnamed.FragmentArtistsPickerBinding;
import unnamed.FragmentMusicContentBinding;
import unnamed.ValueMappers;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbered from 1 because 0 is what layoutIds.get returns for a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYMUSICCONTENT = 1;

  private static final int LAYOUT_FRAGMENTARTISTRELEASESPICKER = 2;

  private static final int LAYOUT_FRAGMENTARTISTSPICKER = 3;

  private static final int LAYOUT_FRAGMENTMUSICCONTENT = 4;

  public static final SparseIntArray layoutIds;

  static {
    // The four resource ids here, the switch cases and InnerLayoutIdLookup must all list the same
    // layouts.
    layoutIds = new SparseIntArray(4);
    layoutIds.put(R.layout.activity_music_content, LAYOUT_ACTIVITYMUSICCONTENT);
    layoutIds.put(R.layout.fragment_artist_releases_picker, LAYOUT_FRAGMENTARTISTRELEASESPICKER);
    layoutIds.put(R.layout.fragment_artists_picker, LAYOUT_FRAGMENTARTISTSPICKER);
    layoutIds.put(R.layout.fragment_music_content, LAYOUT_FRAGMENTMUSICCONTENT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.fragment_artists_picker maps to 3, so a view tagged
      // "layout/fragment_artists_picker_0" yields a FragmentArtistsPickerBinding. The same view
      // with any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYMUSICCONTENT: {
          if ("layout/activity_music_content_0".equals(tag)) {
            return new ActivityMusicContentBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for activity_music_content is invalid. Received: ", tag));
        }
        case LAYOUT_FRAGMENTARTISTRELEASESPICKER: {
          if ("layout/fragment_artist_releases_picker_0".equals(tag)) {
            return new FragmentArtistReleasesPickerBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for fragment_artist_releases_picker is invalid. Received: ", tag));
        }
        case LAYOUT_FRAGMENTARTISTSPICKER: {
          if ("layout/fragment_artists_picker_0".equals(tag)) {
            return new FragmentArtistsPickerBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for fragment_artists_picker is invalid. Received: ", tag));
        }
        case LAYOUT_FRAGMENTMUSICCONTENT: {
          if ("layout/fragment_music_content_0".equals(tag)) {
            return new FragmentMusicContentBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for fragment_music_content is invalid. Received: ", tag));
        }
      }
    }
    // Returns null for layouts of other modules, so the caller can try another mapper.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
    // An empty array returns null. Otherwise only view[0] is checked, and no binding is ever built
    // here.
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
    // These are mappers for the layouts of the libraries this module uses; getDataBinder here
    // covers only its own four.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garlemex.uikit.lego.DataBinderMapperImpl());
    result.add(new com.garlemex.uikit.utils.DataBinderMapperImpl());
    result.add(new deezer.android.commons.DataBinderMapperImpl());
    result.add(new deezer.android.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, as an unknown tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Gives 0 for any tag outside the four listed below.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and BR.model.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The layout variables of this module by BR id.
   */
  private static class InnerBrLookup {
    /**
     * Built lazily on first access from convertBrIdToString, since a nested class is initialized
     * only when it is used.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // 0 is the id for all variables together.
      sKeys.put(0, "_all");
      sKeys.put(BR.model, "model");
    }
  }

  /**
   * The root tag of each layout of this module, with its layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each "_0" root tag back to its layout resource id; the keys equal the strings
     * getDataBinder compares.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_music_content_0", R.layout.activity_music_content);
      sKeys.put("layout/fragment_artist_releases_picker_0", R.layout.fragment_artist_releases_picker);
      sKeys.put("layout/fragment_artists_picker_0", R.layout.fragment_artists_picker);
      sKeys.put("layout/fragment_music_content_0", R.layout.fragment_music_content);
    }
  }
}
