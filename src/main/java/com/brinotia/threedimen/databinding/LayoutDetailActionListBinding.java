/*
 * Binds the detail action list layout, whose LinearLayout root also serves as detailActionLy, plus
 * a RecyclerView and an inner LinearLayout found by ID. inflate builds the tree, optionally adds
 * it to a parent and passes it to bind. bind throws, naming the first required child not found.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutDetailActionListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailActionLy;

  @NonNull
  public final RecyclerView detailActionRv;

  @NonNull
  public final LinearLayout moreAnimLl;

  @NonNull
  public static LayoutDetailActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutDetailActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutDetailActionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailActionLy, @NonNull RecyclerView detailActionRv,
      @NonNull LinearLayout moreAnimLl) {
    this.rootView = rootView;
    this.detailActionLy = detailActionLy;
    this.detailActionRv = detailActionRv;
    this.moreAnimLl = moreAnimLl;
  }

  @NonNull
  public static LayoutDetailActionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before id is set. The failure path still has a defined id, because
      // every break below follows an assignment to id.
      LinearLayout detailActionLy = (LinearLayout) rootView;

      id = R.id.detail_action_rv;
      RecyclerView detailActionRv = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (detailActionRv == null) {
        break missingId;
      }

      id = R.id.more_anim_ll;
      LinearLayout moreAnimLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (moreAnimLl == null) {
        break missingId;
      }

      // rootView and detailActionLy receive the same LinearLayout, so changes made through either
      // field affect one view.
      return new LayoutDetailActionListBinding((LinearLayout) rootView, detailActionLy,
          detailActionRv, moreAnimLl);
    }
    // If detail_action_rv is missing, id is R.id.detail_action_rv and the more_anim_ll lookup is
    // skipped. The root itself never triggers this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
