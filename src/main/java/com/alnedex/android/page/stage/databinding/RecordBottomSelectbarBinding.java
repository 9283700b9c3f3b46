/*
 * Wraps the record_bottom_selectbar layout, whose root is a LinearLayout, in an object that
 * exposes one ImageView and three TextViews as final fields. The inflate overloads inflate the
 * layout and hand the root to bind, which looks up each child by id and then calls the private
 * constructor. bind can also be called on a root inflated elsewhere. The fields are set once and
 * never change, so a binding stays tied to the view tree it was made from.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class RecordBottomSelectbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordChangeVoice;

  @NonNull
  public final TextView recordDelete;

  @NonNull
  public final ImageView recordSelectBack;

  @NonNull
  public final TextView recordSubtitle;

  private RecordBottomSelectbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordChangeVoice, @NonNull TextView recordDelete,
      @NonNull ImageView recordSelectBack, @NonNull TextView recordSubtitle) {
    this.rootView = rootView;
    this.recordChangeVoice = recordChangeVoice;
    this.recordDelete = recordDelete;
    this.recordSelectBack = recordSelectBack;
    this.recordSubtitle = recordSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBottomSelectbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBottomSelectbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. The manual addView
    // below therefore needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.record_bottom_selectbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBottomSelectbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches rootView and its descendants, so the four children may sit at any
    // depth. The checks run in field order and stop at the first null.
    missingId: {
      id = R.id.record_change_voice;
      TextView recordChangeVoice = rootView.findViewById(id);
      if (recordChangeVoice == null) {
        break missingId;
      }

      id = R.id.record_delete;
      TextView recordDelete = rootView.findViewById(id);
      if (recordDelete == null) {
        break missingId;
      }

      id = R.id.record_select_back;
      ImageView recordSelectBack = rootView.findViewById(id);
      if (recordSelectBack == null) {
        break missingId;
      }

      id = R.id.record_subtitle;
      TextView recordSubtitle = rootView.findViewById(id);
      if (recordSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // ids were found.
      return new RecordBottomSelectbarBinding((LinearLayout) rootView, recordChangeVoice,
          recordDelete, recordSelectBack, recordSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
