/*
 * Binds the layout_element_audio_item resource, a LinearLayout root holding a CircleImageView and
 * a name TextView. inflate builds the tree, can attach it, and passes the root to bind. bind finds
 * both children by ID and builds the instance. A missing child ends in an exception naming it.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutElementAudioItemBinding implements ViewBinding {
  @NonNull
	private final LinearLayout rootView;

  @NonNull
	public final CircleImageView elementAudioItemCiv;

  @NonNull
	public final TextView elementAudioItemNameTv;

	private LayoutElementAudioItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView elementAudioItemCiv,
      @NonNull TextView elementAudioItemNameTv) {
		this.rootView = rootView;
		this.elementAudioItemCiv = elementAudioItemCiv;
		this.elementAudioItemNameTv = elementAudioItemNameTv;
	}

  @Override
  @NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutElementAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutElementAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is used for layout params only. The explicit addView below is the sole
		// attachment, and it needs parent to be non-null.
		View root = inflater.inflate(R.layout.layout_element_audio_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutElementAudioItemBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// The image view is looked up first, so a root lacking both children reports
		// element_audio_item_civ.
		missingId: {
			id = R.id.element_audio_item_civ;
			// If a view with this ID exists but is not a CircleImageView, the implicit cast in the
			// assignment throws ClassCastException instead of breaking out.
			CircleImageView elementAudioItemCiv = rootView.findViewById(id);
			if (elementAudioItemCiv == null) {
				break missingId;
			}

			id = R.id.element_audio_item_name_tv;
			TextView elementAudioItemNameTv = rootView.findViewById(id);
			if (elementAudioItemNameTv == null) {
				break missingId;
			}

			return new LayoutElementAudioItemBinding((LinearLayout) rootView, elementAudioItemCiv,
					elementAudioItemNameTv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
