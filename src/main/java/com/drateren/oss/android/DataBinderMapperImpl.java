/*
 * Turns an inflated layout's root view into the matching data-binding object for this app's 31
 * bound layouts. A layout resource ID is first mapped by INTERNAL_LAYOUT_ID_LOOKUP to a dense
 * index from 1 to 31, and that index picks a switch case. The case checks that the root view's tag
 * is the expected "layout/<name>_0" string before it constructs the binding. getLayoutId goes the
 * other way, from such a tag back to the resource ID, and convertBrIdToString names binding
 * variable IDs. The index table, the switch and InnerLayoutIdLookup list the same layouts and must
 * change together.
 */
package com.drateren.oss.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.databinding.ActivityContactUsBindingImpl;
import com.drateren.oss.android.databinding.ActivityEditHomeBindingImpl;
import com.drateren.oss.android.databinding.ActivityFirstBindingImpl;
import com.drateren.oss.android.databinding.ActivityNavigationBindingImpl;
import com.drateren.oss.android.databinding.ActivitySearchBindingImpl;
import com.drateren.oss.android.databinding.ActivitySourceBindingImpl;
import com.drateren.oss.android.databinding.ActivityWebBindingImpl;
import com.drateren.oss.android.databinding.ActivityYoutubeBindingImpl;
import com.drateren.oss.android.databinding.AlertPrivacyNoticeBindingImpl;
import com.drateren.oss.android.databinding.AlertRateBindingImpl;
import com.drateren.oss.android.databinding.FragmentBookmarksBindingImpl;
import com.drateren.oss.android.databinding.FragmentHomeBindingImpl;
import com.drateren.oss.android.databinding.FragmentMoreBindingImpl;
import com.drateren.oss.android.databinding.FragmentVideosBindingImpl;
import com.drateren.oss.android.databinding.ItemBookmarkBindingImpl;
import com.drateren.oss.android.databinding.ItemEditHomeBindingImpl;
import com.drateren.oss.android.databinding.ItemFrontpageSecondaryBindingImpl;
import com.drateren.oss.android.databinding.ItemGridBindingImpl;
import com.drateren.oss.android.databinding.ItemGridSourcedBindingImpl;
import com.drateren.oss.android.databinding.ItemMoreOptionsBindingImpl;
import com.drateren.oss.android.databinding.ItemSearchResultBindingImpl;
import com.drateren.oss.android.databinding.ItemVideoListBindingImpl;
import com.drateren.oss.android.databinding.ItemYoutubeListBindingImpl;
import com.drateren.oss.android.databinding.VideoListItemBindingImpl;
import com.drateren.oss.android.databinding.ViewBatmanBindingImpl;
import com.drateren.oss.android.databinding.ViewCollectionBindingImpl;
import com.drateren.oss.android.databinding.ViewCollectionSkeletonBindingImpl;
import com.drateren.oss.android.databinding.ViewFrontPageBindingImpl;
import com.drateren.oss.android.databinding.ViewFrontPageCollectionSkeletonBindingImpl;
import com.drateren.oss.android.databinding.ViewHomeBannerBindingImpl;
import com.drateren.oss.android.databinding.ViewVideosBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout resource ID to its switch index. SparseIntArray.get returns 0 for a missing
   * key, so indices start at 1 and a result of 0 means the layout is not registered here. The
   * initial capacity of 31 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each index here must equal a case label in getDataBinder. For example,
    // R.layout.activity_contact_us maps to 1, and case 1 builds ActivityContactUsBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_home, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_source, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_privacy_notice, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_rate, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmarks, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_home, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frontpage_secondary, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_sourced, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_options, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_list, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_youtube_list, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_batman, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection_skeleton, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_front_page, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_front_page_collection_skeleton, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_banner, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_videos, 31);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one dependency, the base adapters mapper from the data binding
    // library, so a capacity of 1 is enough.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not registered,
   * throws RuntimeException when the view has no tag, and throws IllegalArgumentException when the
   * tag does not match the layout. A binding is created only when the ID and the tag agree.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered IDs give 0, skip the whole block and reach the final return null, so this
    // mapper declines any layout not put into the table above instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and checked before the switch, so a registered layout inflated without its
      // tag fails with an exception instead of quietly returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag of any other type fails the match
      // and reaches that case's throw. Example: layoutId R.layout.item_grid gives index 18. A tag
      // of "layout/item_grid_0" then yields ItemGridBindingImpl, while a tag of
      // "layout/item_bookmark_0" throws with that received text in the message.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_edit_home_0".equals(tag)) {
            return new ActivityEditHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_home is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_first_0".equals(tag)) {
            return new ActivityFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_navigation_0".equals(tag)) {
            return new ActivityNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_source_0".equals(tag)) {
            return new ActivitySourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_source is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_youtube_0".equals(tag)) {
            return new ActivityYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/alert_privacy_notice_0".equals(tag)) {
            return new AlertPrivacyNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_privacy_notice is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/alert_rate_0".equals(tag)) {
            return new AlertRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_rate is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_bookmarks_0".equals(tag)) {
            return new FragmentBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmarks is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_videos_0".equals(tag)) {
            return new FragmentVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_bookmark_0".equals(tag)) {
            return new ItemBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_edit_home_0".equals(tag)) {
            return new ItemEditHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_home is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_frontpage_secondary_0".equals(tag)) {
            return new ItemFrontpageSecondaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frontpage_secondary is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_grid_0".equals(tag)) {
            return new ItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_grid_sourced_0".equals(tag)) {
            return new ItemGridSourcedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_sourced is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/item_more_options_0".equals(tag)) {
            return new ItemMoreOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_options is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/item_video_list_0".equals(tag)) {
            return new ItemVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_list is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_youtube_list_0".equals(tag)) {
            return new ItemYoutubeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_youtube_list is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/video_list_item_0".equals(tag)) {
            return new VideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/view_batman_0".equals(tag)) {
            return new ViewBatmanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_batman is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/view_collection_0".equals(tag)) {
            return new ViewCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/view_collection_skeleton_0".equals(tag)) {
            return new ViewCollectionSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection_skeleton is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/view_front_page_0".equals(tag)) {
            return new ViewFrontPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_front_page is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/view_front_page_collection_skeleton_0".equals(tag)) {
            return new ViewFrontPageCollectionSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_front_page_collection_skeleton is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/view_home_banner_0".equals(tag)) {
            return new ViewHomeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_banner is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/view_videos_0".equals(tag)) {
            return new ViewVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_videos is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unregistered ID (index 0). Every index from 1 to 31 either returns or
    // throws inside its own case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers need to test for 0 only.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_videos_0" gives R.layout.view_videos. The Integer is checked for null
    // before unboxing, because unboxing the null from a missing key would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error on
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and a missing tag still throws for a registered
      // layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this method returns null for every
      // layout ID. None of the layouts registered here gets a binding through the multi-root path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID that has no entry, so only 0 and 1 yield names.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The table sits in a nested class, so Java builds it only when convertBrIdToString first
   * touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * ID 0 names "_all" and ID 1 names "item". The capacity of 2 matches those two entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Also built lazily, on the first getLayoutId call that has a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag literals checked in getDataBinder character for character. That way
     * getLayoutId returns the ID whose getDataBinder case accepts the same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each value is the same R.layout constant keyed in INTERNAL_LAYOUT_ID_LOOKUP, so a tag
      // resolves to a resource ID and then to its switch index: "layout/item_grid_0" gives
      // R.layout.item_grid, which gives 18.
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_edit_home_0", R.layout.activity_edit_home);
      sKeys.put("layout/activity_first_0", R.layout.activity_first);
      sKeys.put("layout/activity_navigation_0", R.layout.activity_navigation);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_source_0", R.layout.activity_source);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_youtube_0", R.layout.activity_youtube);
      sKeys.put("layout/alert_privacy_notice_0", R.layout.alert_privacy_notice);
      sKeys.put("layout/alert_rate_0", R.layout.alert_rate);
      sKeys.put("layout/fragment_bookmarks_0", R.layout.fragment_bookmarks);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_videos_0", R.layout.fragment_videos);
      sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
      sKeys.put("layout/item_edit_home_0", R.layout.item_edit_home);
      sKeys.put("layout/item_frontpage_secondary_0", R.layout.item_frontpage_secondary);
      sKeys.put("layout/item_grid_0", R.layout.item_grid);
      sKeys.put("layout/item_grid_sourced_0", R.layout.item_grid_sourced);
      sKeys.put("layout/item_more_options_0", R.layout.item_more_options);
      sKeys.put("layout/item_search_result_0", R.layout.item_search_result);
      sKeys.put("layout/item_video_list_0", R.layout.item_video_list);
      sKeys.put("layout/item_youtube_list_0", R.layout.item_youtube_list);
      sKeys.put("layout/video_list_item_0", R.layout.video_list_item);
      sKeys.put("layout/view_batman_0", R.layout.view_batman);
      sKeys.put("layout/view_collection_0", R.layout.view_collection);
      sKeys.put("layout/view_collection_skeleton_0", R.layout.view_collection_skeleton);
      sKeys.put("layout/view_front_page_0", R.layout.view_front_page);
      sKeys.put("layout/view_front_page_collection_skeleton_0", R.layout.view_front_page_collection_skeleton);
      sKeys.put("layout/view_home_banner_0", R.layout.view_home_banner);
      sKeys.put("layout/view_videos_0", R.layout.view_videos);
    }
  }
}
