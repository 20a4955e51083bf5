/*
 * Maps layout resource ids to binding classes for the app's two data-binding layouts.
 * getDataBinder turns a resource id into a small internal code, checks the root view's tag against
 * that layout's expected tag, and constructs the matching binding. getLayoutId goes the other way,
 * from a tag to a resource id. Layouts not listed here give null or 0.
 */
package com.belravel.nba.mobileapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.databinding.ActivityProfileLandingBinding;
import com.belravel.nba.mobileapp.databinding.LayoutProfileLandingItemBinding;

/**
 * The app's data binding layouts, found by the tag "layout/NAME_0" on their root, and their
 * binding classes (as the data binding compiler would make it). The layouts have no variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPROFILELANDING = 1;

  private static final int LAYOUT_LAYOUTPROFILELANDINGITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_landing, LAYOUT_ACTIVITYPROFILELANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_landing_item, LAYOUT_LAYOUTPROFILELANDINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, which is why the internal codes
    // start at 1; a 0 here means the layout is not handled and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPROFILELANDING: {
          // The tag must match exactly; a root tagged, for example,
          // "layout-land/activity_profile_landing_0" would reach the exception below.
          if ("layout/activity_profile_landing_0".equals(tag)) {
            return new ActivityProfileLandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILELANDINGITEM: {
          if ("layout/layout_profile_landing_item_0".equals(tag)) {
            return new LayoutProfileLandingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_landing_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /** Only merge layouts bind several roots; the app has none. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_profile_landing_0".equals(tag)) {
      return R.layout.activity_profile_landing;
    }
    if ("layout/layout_profile_landing_item_0".equals(tag)) {
      return R.layout.layout_profile_landing_item;
    }
    // 0 means no layout matches the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the data binding "_all" id; with no variables, no other id has a name.
    return localId == 0 ? "_all" : null;
  }
}
