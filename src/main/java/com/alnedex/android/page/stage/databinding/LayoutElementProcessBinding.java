/*
 * Wraps the element processing layout, whose root is a FrameLayout, in an object that holds typed
 * references to fourteen of its child views. Four rows (action, scenes, sound and style) each
 * expose an ImageView, a LinearLayout and a TextView. There is also one more LinearLayout and a
 * nested FrameLayout. inflate builds R.layout.layout_element_process and hands the root to bind.
 * bind finds every child by id and only then builds the binding, so all fields are set together.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutElementProcessBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot. Its FrameLayout type comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView elementOpItemAction;

  @NonNull
  public final LinearLayout elementOpItemActionLy;

  @NonNull
  public final TextView elementOpItemActionTv;

  @NonNull
  public final LinearLayout elementOpItemParagraphChooseLy;

  @NonNull
  public final ImageView elementOpItemScenes;

  @NonNull
  public final LinearLayout elementOpItemScenesLy;

  @NonNull
  public final TextView elementOpItemScenesTv;

  @NonNull
  public final ImageView elementOpItemSound;

  @NonNull
  public final LinearLayout elementOpItemSoundLy;

  @NonNull
  public final TextView elementOpItemSoundTv;

  @NonNull
  public final ImageView elementOpItemStyle;

  @NonNull
  public final LinearLayout elementOpItemStyleLy;

  @NonNull
  public final TextView elementOpItemStyleTv;

  /**
   * A FrameLayout found inside the root, separate from the root itself. The two are different
   * fields even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout secondBottomContainer;

  private LayoutElementProcessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView elementOpItemAction, @NonNull LinearLayout elementOpItemActionLy,
      @NonNull TextView elementOpItemActionTv,
      @NonNull LinearLayout elementOpItemParagraphChooseLy,
      @NonNull ImageView elementOpItemScenes, @NonNull LinearLayout elementOpItemScenesLy,
      @NonNull TextView elementOpItemScenesTv, @NonNull ImageView elementOpItemSound,
      @NonNull LinearLayout elementOpItemSoundLy, @NonNull TextView elementOpItemSoundTv,
      @NonNull ImageView elementOpItemStyle, @NonNull LinearLayout elementOpItemStyleLy,
      @NonNull TextView elementOpItemStyleTv, @NonNull FrameLayout secondBottomContainer) {
    this.rootView = rootView;
    this.elementOpItemAction = elementOpItemAction;
    this.elementOpItemActionLy = elementOpItemActionLy;
    this.elementOpItemActionTv = elementOpItemActionTv;
    this.elementOpItemParagraphChooseLy = elementOpItemParagraphChooseLy;
    this.elementOpItemScenes = elementOpItemScenes;
    this.elementOpItemScenesLy = elementOpItemScenesLy;
    this.elementOpItemScenesTv = elementOpItemScenesTv;
    this.elementOpItemSound = elementOpItemSound;
    this.elementOpItemSoundLy = elementOpItemSoundLy;
    this.elementOpItemSoundTv = elementOpItemSoundTv;
    this.elementOpItemStyle = elementOpItemStyle;
    this.elementOpItemStyleLy = elementOpItemStyleLy;
    this.elementOpItemStyleTv = elementOpItemStyleTv;
    this.secondBottomContainer = secondBottomContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElementProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout attributes have no container to be resolved
    // against. Nothing is attached, and the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElementProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and the parent is used only for layout params. Attaching is
    // done by addView afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_element_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups below search the freshly inflated tree
    // whichever way it was placed.
    return bind(root);
  }

  @NonNull
  public static LayoutElementProcessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The fourteen lookups run in the order shown and stop at the first failure. For example, if
      // element_op_item_scenes_tv (the seventh) is missing, the error names it, and the sound,
      // style and container lookups after it are never tried.
      id = R.id.element_op_item_action;
      ImageView elementOpItemAction = (ImageView) rootView.findViewById(id);
      if (elementOpItemAction == null) {
        break missingId;
      }

      id = R.id.element_op_item_action_ly;
      LinearLayout elementOpItemActionLy = (LinearLayout) rootView.findViewById(id);
      if (elementOpItemActionLy == null) {
        break missingId;
      }

      id = R.id.element_op_item_action_tv;
      TextView elementOpItemActionTv = (TextView) rootView.findViewById(id);
      if (elementOpItemActionTv == null) {
        break missingId;
      }

      id = R.id.element_op_item_paragraph_choose_ly;
      // The paragraph choose container has no matching icon or text field. It is a single
      // LinearLayout, and the cast fails with ClassCastException if the layout declares another
      // type under this id.
      LinearLayout elementOpItemParagraphChooseLy = (LinearLayout) rootView.findViewById(id);
      if (elementOpItemParagraphChooseLy == null) {
        break missingId;
      }

      id = R.id.element_op_item_scenes;
      ImageView elementOpItemScenes = (ImageView) rootView.findViewById(id);
      if (elementOpItemScenes == null) {
        break missingId;
      }

      id = R.id.element_op_item_scenes_ly;
      LinearLayout elementOpItemScenesLy = (LinearLayout) rootView.findViewById(id);
      if (elementOpItemScenesLy == null) {
        break missingId;
      }

      id = R.id.element_op_item_scenes_tv;
      TextView elementOpItemScenesTv = (TextView) rootView.findViewById(id);
      if (elementOpItemScenesTv == null) {
        break missingId;
      }

      id = R.id.element_op_item_sound;
      ImageView elementOpItemSound = (ImageView) rootView.findViewById(id);
      if (elementOpItemSound == null) {
        break missingId;
      }

      id = R.id.element_op_item_sound_ly;
      LinearLayout elementOpItemSoundLy = (LinearLayout) rootView.findViewById(id);
      if (elementOpItemSoundLy == null) {
        break missingId;
      }

      id = R.id.element_op_item_sound_tv;
      TextView elementOpItemSoundTv = (TextView) rootView.findViewById(id);
      if (elementOpItemSoundTv == null) {
        break missingId;
      }

      id = R.id.element_op_item_style;
      ImageView elementOpItemStyle = (ImageView) rootView.findViewById(id);
      if (elementOpItemStyle == null) {
        break missingId;
      }

      id = R.id.element_op_item_style_ly;
      LinearLayout elementOpItemStyleLy = (LinearLayout) rootView.findViewById(id);
      if (elementOpItemStyleLy == null) {
        break missingId;
      }

      id = R.id.element_op_item_style_tv;
      TextView elementOpItemStyleTv = (TextView) rootView.findViewById(id);
      if (elementOpItemStyleTv == null) {
        break missingId;
      }

      id = R.id.second_bottom_container;
      // The last lookup. If it succeeds, every field has a view, and the construction below cannot
      // see a null child.
      FrameLayout secondBottomContainer = (FrameLayout) rootView.findViewById(id);
      if (secondBottomContainer == null) {
        break missingId;
      }

      // The root view is cast to FrameLayout only at this point. A root of another type therefore
      // raises ClassCastException after all children have been found, not the missing-view error.
      return new LayoutElementProcessBinding((FrameLayout) rootView, elementOpItemAction,
          elementOpItemActionLy, elementOpItemActionTv, elementOpItemParagraphChooseLy,
          elementOpItemScenes, elementOpItemScenesLy, elementOpItemScenesTv, elementOpItemSound,
          elementOpItemSoundLy, elementOpItemSoundTv, elementOpItemStyle, elementOpItemStyleLy,
          elementOpItemStyleTv, secondBottomContainer);
    }
    // getResourceName gives the package:type/entry form of the id left over from the failed
    // lookup, so the message reads like "Missing required view with ID:
    // ...:id/element_op_item_style_ly".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
