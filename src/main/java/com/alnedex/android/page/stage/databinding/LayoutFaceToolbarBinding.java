/*
 * Wraps the face recording toolbar layout, whose root is a CardView, and holds typed references to
 * two AppCompatButtons, a LinearLayout and a TextView. inflate builds R.layout.layout_face_toolbar
 * and passes the root to bind. bind finds all four views by id, in a fixed order, before the
 * private constructor stores them. This means every public field is set once a binding exists.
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

public final class LayoutFaceToolbarBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is typed as CardView because bind casts the root view
   * to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton finishRecordFaceBtn;

  @NonNull
  public final LinearLayout finishRecordLayout;

  @NonNull
  public final AppCompatButton startRecordFaceBtn;

  @NonNull
  public final TextView timeTv;

  private LayoutFaceToolbarBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton finishRecordFaceBtn, @NonNull LinearLayout finishRecordLayout,
      @NonNull AppCompatButton startRecordFaceBtn, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.finishRecordFaceBtn = finishRecordFaceBtn;
    this.finishRecordLayout = finishRecordLayout;
    this.startRecordFaceBtn = startRecordFaceBtn;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no container shapes the root's layout params.
    // The caller adds getRoot() where it needs to go.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says. Attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_face_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first id that isn't found. For example, if both buttons are missing,
      // only finish_record_face_btn is named, and start_record_face_btn is never looked up.
      id = R.id.finish_record_face_btn;
      AppCompatButton finishRecordFaceBtn = (AppCompatButton) rootView.findViewById(id);
      if (finishRecordFaceBtn == null) {
        break missingId;
      }

      id = R.id.finish_record_layout;
      LinearLayout finishRecordLayout = (LinearLayout) rootView.findViewById(id);
      if (finishRecordLayout == null) {
        break missingId;
      }

      id = R.id.start_record_face_btn;
      // Both button fields are cast to AppCompatButton. A plain Button under either id raises
      // ClassCastException instead of the missing-view error.
      AppCompatButton startRecordFaceBtn = (AppCompatButton) rootView.findViewById(id);
      if (startRecordFaceBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children were found, so a root of another
      // class fails only at this step.
      return new LayoutFaceToolbarBinding((CardView) rootView, finishRecordFaceBtn,
          finishRecordLayout, startRecordFaceBtn, timeTv);
    }
    // getResourceName gives the package:type/entry name of the id held when the block was left,
    // for example ...:id/time_tv if the text view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
