/*
 * Inflates or binds the layout_operate_bar layout, a LinearLayout root with seven Buttons, and
 * exposes them as final fields. Every path to an instance passes through bind. bind checks the
 * seven ids in a fixed order and throws on the first one not found, so callers can use each field
 * without null checks.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutOperateBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final Button paraListBtn;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final Button previewCurrentBtn;

  @NonNull
  public final Button recordPathBtn;

  @NonNull
  public final Button saveBtn;

  /**
   * Called only by bind, after all seven lookups returned views.
   */
  private LayoutOperateBarBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull Button exitBtn, @NonNull Button paraListBtn, @NonNull Button previewBtn,
      @NonNull Button previewCurrentBtn, @NonNull Button recordPathBtn, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.exitBtn = exitBtn;
    this.paraListBtn = paraListBtn;
    this.previewBtn = previewBtn;
    this.previewCurrentBtn = previewCurrentBtn;
    this.recordPathBtn = recordPathBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value equal to the inflated root. The parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_operate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperateBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error. With both exit_btn and save_btn missing, the break happens
    // at exit_btn, so id is R.id.exit_btn and save_btn is never searched.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = rootView.findViewById(id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.para_list_btn;
      Button paraListBtn = rootView.findViewById(id);
      if (paraListBtn == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      Button previewBtn = rootView.findViewById(id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.preview_current_btn;
      Button previewCurrentBtn = rootView.findViewById(id);
      if (previewCurrentBtn == null) {
        break missingId;
      }

      id = R.id.record_path_btn;
      Button recordPathBtn = rootView.findViewById(id);
      if (recordPathBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutOperateBarBinding((LinearLayout) rootView, backBtn, exitBtn, paraListBtn,
          previewBtn, previewCurrentBtn, recordPathBtn, saveBtn);
    }
    // A missing id yields a NullPointerException naming the resource, not a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
