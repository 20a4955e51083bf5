/*
 * Data binding for a layout that has no variables: the constructor maps the icon, title and
 * divider into fields once, and each rebind only clears the dirty flags, since nothing is bound.
 * invalidateAll and executeBindings share mDirtyFlags under the object's lock. So
 * hasPendingBindings stays true from construction until the first executeBindings runs.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * The data binding of R.layout.layout_profile_landing_item, a layout without variables; created by
 * DataBindingUtil through DataBinderMapperImpl.
 */
public class LayoutProfileLandingItemBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the size
   * of 4 covers root, icon, title and divider.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_landing_item_icon, 1);
    sViewsWithIds.put(R.id.profile_landing_item_title, 2);
    sViewsWithIds.put(R.id.profile_landing_item_divider, 3);
  }

  @NonNull
  public final View profileLandingItemDivider;

  @NonNull
  public final ImageView profileLandingItemIcon;

  @NonNull
  public final TextView profileLandingItemTitle;

  /**
   * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutProfileLandingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutProfileLandingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0);
    this.profileLandingItemDivider = (View) bindings[3];
    this.profileLandingItemIcon = (ImageView) bindings[1];
    this.profileLandingItemTitle = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so the data binding library can find it from the view
    // later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
