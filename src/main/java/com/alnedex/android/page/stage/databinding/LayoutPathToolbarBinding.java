/*
 * Wraps the layout_path_toolbar layout, whose root is a CardView, in one holder. It exposes a
 * finish-record LinearLayout, finish and start AppCompatButtons, and a time TextView. inflate
 * builds the view tree and passes it to bind. bind finds the four children by id in a fixed order
 * and casts the root last. The first child that cannot be found ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutPathToolbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout finishRecordLayout;

  @NonNull
  public final AppCompatButton finishRecordPathBtn;

  @NonNull
  public final TextView pathTimeTv;

  @NonNull
  public final AppCompatButton startRecordPathBtn;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private LayoutPathToolbarBinding(@NonNull CardView rootView,
      @NonNull LinearLayout finishRecordLayout, @NonNull AppCompatButton finishRecordPathBtn,
      @NonNull TextView pathTimeTv, @NonNull AppCompatButton startRecordPathBtn) {
    this.rootView = rootView;
    this.finishRecordLayout = finishRecordLayout;
    this.finishRecordPathBtn = finishRecordPathBtn;
    this.pathTimeTv = pathTimeTv;
    this.startRecordPathBtn = startRecordPathBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPathToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPathToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the CardView root that bind expects. A
    // non-null parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_path_toolbar, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPathToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order finish_record_layout, finish_record_path_btn, path_time_tv,
      // start_record_path_btn. Example: if the last two are both missing, only path_time_tv is
      // reported.
      id = R.id.finish_record_layout;
      LinearLayout finishRecordLayout = rootView.findViewById(id);
      if (finishRecordLayout == null) {
        break missingId;
      }

      id = R.id.finish_record_path_btn;
      AppCompatButton finishRecordPathBtn = rootView.findViewById(id);
      if (finishRecordPathBtn == null) {
        break missingId;
      }

      id = R.id.path_time_tv;
      TextView pathTimeTv = rootView.findViewById(id);
      if (pathTimeTv == null) {
        break missingId;
      }

      id = R.id.start_record_path_btn;
      AppCompatButton startRecordPathBtn = rootView.findViewById(id);
      if (startRecordPathBtn == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, and only after all
      // four lookups succeed.
      return new LayoutPathToolbarBinding((CardView) rootView, finishRecordLayout,
          finishRecordPathBtn, pathTimeTv, startRecordPathBtn);
    }
    // The name comes from the id of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
