/*
 * Binds the profile landing layout's views to public fields in one pass. The public constructor
 * calls mapBindings over the root, which fills one array slot for each view whose id is listed in
 * sViewsWithIds. The private constructor then casts each slot to its field. With no variables, the
 * binding cycle only tracks a single dirty flag, which executeBindings clears.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * The data binding of R.layout.activity_profile_landing, a layout without variables; created by
 * DataBindingUtil through DataBinderMapperImpl.
 */
public class ActivityProfileLandingBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the bindings array; slot 0 holds the root, so the listed views
    // start at 1.
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.profile_item_header, 2);
    sViewsWithIds.put(R.id.profile_items, 3);
    sViewsWithIds.put(R.id.social_item_header, 4);
    sViewsWithIds.put(R.id.social_items, 5);
    sViewsWithIds.put(R.id.log_out_container, 6);
    sViewsWithIds.put(R.id.profile_log_out, 7);
  }

  @NonNull
  public final LinearLayout logOutContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profileItemHeader;

  @NonNull
  public final LinearLayout profileItems;

  @NonNull
  public final TextView profileLogOut;

  @NonNull
  public final TextView socialItemHeader;

  @NonNull
  public final LinearLayout socialItems;

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityProfileLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root in slot 0 plus the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityProfileLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.logOutContainer = (LinearLayout) bindings[6];
    this.name = (TextView) bindings[1];
    this.profileItemHeader = (TextView) bindings[2];
    this.profileItems = (LinearLayout) bindings[3];
    this.profileLogOut = (TextView) bindings[7];
    this.socialItemHeader = (TextView) bindings[4];
    this.socialItems = (LinearLayout) bindings[5];
    ((View) bindings[0]).setTag(null);
    // The root's layout tag, which DataBinderMapperImpl read to choose this class, has just been
    // cleared; setRootTag now stores this binding on the root.
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind.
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
    // Reports every variable as accepted and stores nothing, since the layout declares no
    // variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag ends the pending state that hasPendingBindings reports; there are no
      // expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
