/*
 * Turns views inflated from this module's four podcast layouts into their generated bindings.
 * getDataBinder looks up a local id in layoutIds from the layout resource id, then returns the
 * matching binding only if the root tag equals the layout's "_0" tag, throwing otherwise; unknown
 * layouts give null. getLayoutId and convertBrIdToString answer tag and variable-id queries from
 * two lazily built holder tables. collectDependencies offers five further mappers.
 */
package deezer.android.podcast;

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

import unnamed.ActivityPodcastContentBinding;
import unnamed.FragmentClaimPodcastBinding;
import unnamed.FragmentPodcastContentBinding;
import unnamed.FragmentPodcastPickerBinding;
import unnamed.ValueMappers;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for absent keys, and 0 must mean the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYPODCASTCONTENT = 1;

  private static final int LAYOUT_FRAGMENTCLAIMPODCAST = 2;

  private static final int LAYOUT_FRAGMENTPODCASTCONTENT = 3;

  private static final int LAYOUT_FRAGMENTPODCASTPICKER = 4;

  public static final SparseIntArray layoutIds;

  static {
    // Adding a layout means adding it here, as a switch case and in InnerLayoutIdLookup, each
    // under the same name.
    layoutIds = new SparseIntArray(4);
    layoutIds.put(R.layout.activity_podcast_content, LAYOUT_ACTIVITYPODCASTCONTENT);
    layoutIds.put(R.layout.fragment_claim_podcast, LAYOUT_FRAGMENTCLAIMPODCAST);
    layoutIds.put(R.layout.fragment_podcast_content, LAYOUT_FRAGMENTPODCASTCONTENT);
    layoutIds.put(R.layout.fragment_podcast_picker, LAYOUT_FRAGMENTPODCASTPICKER);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A view of one of these layouts with no tag fails here, before any per-layout tag
        // comparison.
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: R.layout.fragment_claim_podcast maps to 2, so a view tagged
      // "layout/fragment_claim_podcast_0" gives a FragmentClaimPodcastBinding. A view tagged
      // anything else throws IllegalArgumentException with the received tag.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYPODCASTCONTENT: {
          if ("layout/activity_podcast_content_0".equals(tag)) {
            return new ActivityPodcastContentBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for activity_podcast_content is invalid. Received: ", tag));
        }
        case LAYOUT_FRAGMENTCLAIMPODCAST: {
          if ("layout/fragment_claim_podcast_0".equals(tag)) {
            return new FragmentClaimPodcastBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for fragment_claim_podcast is invalid. Received: ", tag));
        }
        case LAYOUT_FRAGMENTPODCASTCONTENT: {
          if ("layout/fragment_podcast_content_0".equals(tag)) {
            return new FragmentPodcastContentBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for fragment_podcast_content is invalid. Received: ", tag));
        }
        case LAYOUT_FRAGMENTPODCASTPICKER: {
          if ("layout/fragment_podcast_picker_0".equals(tag)) {
            return new FragmentPodcastPickerBinding(dataBindingComponent, view);
          }
          throw new IllegalArgumentException(ValueMappers.concatWithObject("The tag for fragment_podcast_picker is invalid. Received: ", tag));
        }
      }
    }
    // Only reached for a layout id missing from layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
    // With no views there is nothing to read, so null comes back before the lookup. A non-empty
    // array is checked only by its first view's tag and also yields null.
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
    // Mappers of the libraries this module uses, so their bindings are found too.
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
    // A null tag is treated like an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map, which becomes 0 before any unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the four registered.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The layout variables of this module by BR id.
   */
  private static class InnerBrLookup {
    /**
     * Holder class: the table fills on the first convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // 0 names "_all", the id covering every variable.
      sKeys.put(0, "_all");
      sKeys.put(BR.errorModel, "errorModel");
      sKeys.put(BR.header, "header");
      sKeys.put(BR.viewState, "viewState");
    }
  }

  /**
   * The root tag of each layout of this module, with its layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tags getDataBinder compares against, or a tag resolves to 0 here while
     * binding still works.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_podcast_content_0", R.layout.activity_podcast_content);
      sKeys.put("layout/fragment_claim_podcast_0", R.layout.fragment_claim_podcast);
      sKeys.put("layout/fragment_podcast_content_0", R.layout.fragment_podcast_content);
      sKeys.put("layout/fragment_podcast_picker_0", R.layout.fragment_podcast_picker);
    }
  }
}
