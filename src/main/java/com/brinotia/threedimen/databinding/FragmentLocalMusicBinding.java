/*
 * Binds the fragment_local_music layout, which has a LinearLayout root and one RecyclerView child.
 * inflate creates the tree and passes it to bind, which either wraps both views or throws, naming
 * the missing id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentLocalMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null, because bind refuses to construct the binding without it.
   */
  @NonNull
  public final RecyclerView bgmCustomLocalRy;

  private FragmentLocalMusicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bgmCustomLocalRy) {
    this.rootView = rootView;
    this.bgmCustomLocalRy = bgmCustomLocalRy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is attached only on request; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // With a single required child, the error path below can only report bgm_custom_local_ry.
    missingId: {
      id = R.id.bgm_custom_local_ry;
      RecyclerView bgmCustomLocalRy = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (bgmCustomLocalRy == null) {
        break missingId;
      }

      // The root cast runs after the child check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentLocalMusicBinding((LinearLayout) rootView, bgmCustomLocalRy);
    }
    // The id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
