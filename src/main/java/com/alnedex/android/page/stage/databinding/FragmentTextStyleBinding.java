/*
 * Inflates fragment_text_style and binds its LinearLayout root and the text_style_rv RecyclerView.
 * Both inflate overloads end in bind, which throws naming text_style_rv when the lookup returns
 * null, so a built binding holds both views.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentTextStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView textStyleRv;

  private FragmentTextStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView textStyleRv) {
    this.rootView = rootView;
    this.textStyleRv = textStyleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate: with no parent there are no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_style, parent, false);
    // The parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.text_style_rv;
      // findViewById also matches the root itself, so the id may sit on the root or on any
      // descendant.
      RecyclerView textStyleRv = rootView.findViewById(id);
      if (textStyleRv == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException.
      return new FragmentTextStyleBinding((LinearLayout) rootView, textStyleRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
