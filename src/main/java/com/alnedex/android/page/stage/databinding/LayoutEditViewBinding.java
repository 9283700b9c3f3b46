/*
 * Binds the layout_edit_view resource. inflate builds the RelativeLayout tree, and bind finds the
 * EditText and two ImageViews under it by ID and stores them with the root in a new instance.
 * Callers reach those views through the public final fields, which the private constructor sets
 * once. Instances therefore come only from inflate or bind.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutEditViewBinding implements ViewBinding {
  @NonNull
	private final RelativeLayout rootView;

  @NonNull
	public final EditText editInputEt;

  @NonNull
	public final ImageView editPositionIv;

  @NonNull
	public final ImageView preinstallIv;

	private LayoutEditViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInputEt,
      @NonNull ImageView editPositionIv, @NonNull ImageView preinstallIv) {
		this.rootView = rootView;
		this.editInputEt = editInputEt;
		this.editPositionIv = editPositionIv;
		this.preinstallIv = preinstallIv;
	}

  @Override
  @NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutEditViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// Parent supplies only layout params here. Adding happens below so bind runs on the same
		// root either way; attachToParent true with a null parent throws at addView.
		View root = inflater.inflate(R.layout.layout_edit_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutEditViewBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// IDs are checked as edit_input_et, edit_position_iv, then preinstall_iv, and the first
		// missing one is reported.
		missingId: {
			id = R.id.edit_input_et;
			EditText editInputEt = rootView.findViewById(id);
			if (editInputEt == null) {
				break missingId;
			}

			id = R.id.edit_position_iv;
			ImageView editPositionIv = rootView.findViewById(id);
			if (editPositionIv == null) {
				break missingId;
			}

			id = R.id.preinstall_iv;
			ImageView preinstallIv = rootView.findViewById(id);
			if (preinstallIv == null) {
				break missingId;
			}

			// Requires a RelativeLayout root; any other type throws ClassCastException.
			return new LayoutEditViewBinding((RelativeLayout) rootView, editInputEt, editPositionIv,
					preinstallIv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
