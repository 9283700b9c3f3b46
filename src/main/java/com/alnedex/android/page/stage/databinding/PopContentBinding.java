/*
 * Binds the views of the pop_content layout to typed fields, so callers reach three TextViews
 * without their own lookups. Use an inflate overload, which inflates and then calls bind, or pass
 * an already inflated root to bind. Either way the binding is built by the private constructor.
 * The root must be a ConstraintLayout holding all three ids, or bind throws.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class PopContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popBgTv;

  @NonNull
  public final TextView popPropTv;

  @NonNull
  public final TextView popRoleTv;

  private PopContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView popBgTv,
      @NonNull TextView popPropTv, @NonNull TextView popRoleTv) {
    this.rootView = rootView;
    this.popBgTv = popBgTv;
    this.popPropTv = popPropTv;
    this.popRoleTv = popRoleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the inflater layout params from the parent but
    // still returns the inflated root, which bind needs. Attaching by hand afterward means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pop_bg_tv;
      TextView popBgTv = rootView.findViewById(id);
      if (popBgTv == null) {
        break missingId;
      }

      id = R.id.pop_prop_tv;
      TextView popPropTv = rootView.findViewById(id);
      if (popPropTv == null) {
        break missingId;
      }

      id = R.id.pop_role_tv;
      TextView popRoleTv = rootView.findViewById(id);
      if (popRoleTv == null) {
        break missingId;
      }

      return new PopContentBinding((ConstraintLayout) rootView, popBgTv, popPropTv, popRoleTv);
    }
    // Reached only by a break. For example, if pop_bg_tv is found but pop_prop_tv is not, id still
    // holds R.id.pop_prop_tv and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
