/*
 * Binds layout_horizontal_color_pick, whose root is a HorizontalScrollView with a LinearLayout,
 * colorContainer, found under it by id. Both inflate overloads defer to bind, which returns the
 * binding or throws naming color_container when it is absent.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class LayoutHorizontalColorPickBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Found by id anywhere under the root, not assumed to be the scroll view's direct child.
   */
  @NonNull
  public final LinearLayout colorContainer;

  private LayoutHorizontalColorPickBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout colorContainer) {
    this.rootView = rootView;
    this.colorContainer = colorContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout parameters only; attachment, if wanted, happens on the following
    // lines.
    View root = inflater.inflate(R.layout.layout_horizontal_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalColorPickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.color_container;
      LinearLayout colorContainer = rootView.findViewById(id);
      if (colorContainer == null) {
        break missingId;
      }

      // The root cast needs a HorizontalScrollView at the top of the layout; another type throws
      // ClassCastException.
      return new LayoutHorizontalColorPickBinding((HorizontalScrollView) rootView, colorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
