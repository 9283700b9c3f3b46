/*
 * Holds typed references to the five child views of the item_operate_item_time layout, which has a
 * LinearLayout root. Both inflate overloads end in bind, and bind returns an instance only when
 * every child id is found, so callers can use the public fields without null checks. The
 * one-argument inflate passes no parent, so the root gets no layout parameters from a container;
 * the three-argument form lets a caller supply a parent and attach to it.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.jaygoo.widget.RangeSeekBar;

public final class ItemOperateItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton decreaseTimeBtn;

  @NonNull
  public final ImageButton increaseTimeBtn;

  @NonNull
  public final ImageView moveUp;

  @NonNull
  public final ImageView stageElementIv;

  @NonNull
  public final RangeSeekBar stageElementTimeSeekBar;

  /**
   * Private, so bind is the only way to get an instance, and each field comes from a lookup that
   * succeeded.
   */
  private ItemOperateItemTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton decreaseTimeBtn, @NonNull ImageButton increaseTimeBtn,
      @NonNull ImageView moveUp, @NonNull ImageView stageElementIv,
      @NonNull RangeSeekBar stageElementTimeSeekBar) {
    this.rootView = rootView;
    this.decreaseTimeBtn = decreaseTimeBtn;
    this.increaseTimeBtn = increaseTimeBtn;
    this.moveUp = moveUp;
    this.stageElementIv = stageElementIv;
    this.stageElementTimeSeekBar = stageElementTimeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // from it without adding the view; attaching happens separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_operate_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateItemTimeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.decrease_time_btn;
      ImageButton decreaseTimeBtn = rootView.findViewById(id);
      if (decreaseTimeBtn == null) {
        break missingId;
      }

      id = R.id.increase_time_btn;
      ImageButton increaseTimeBtn = rootView.findViewById(id);
      if (increaseTimeBtn == null) {
        break missingId;
      }

      id = R.id.move_up;
      ImageView moveUp = rootView.findViewById(id);
      if (moveUp == null) {
        break missingId;
      }

      id = R.id.stage_element_iv;
      ImageView stageElementIv = rootView.findViewById(id);
      if (stageElementIv == null) {
        break missingId;
      }

      id = R.id.stage_element_time_seek_bar;
      RangeSeekBar stageElementTimeSeekBar = rootView.findViewById(id);
      if (stageElementTimeSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ItemOperateItemTimeBinding((LinearLayout) rootView, decreaseTimeBtn,
          increaseTimeBtn, moveUp, stageElementIv, stageElementTimeSeekBar);
    }
    // id still holds the id that failed. For example, if move_up is absent, both button lookups
    // succeed, id is left at R.id.move_up, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
