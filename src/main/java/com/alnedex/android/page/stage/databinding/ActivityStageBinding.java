/*
 * Finds the views of the activity_stage layout once and keeps them in final fields, so callers
 * reach each one without repeated lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up every required ID in a fixed order, wraps two of the found views
 * in their own binding objects and builds the instance through the private constructor. A lookup
 * that returns null stops the chain and throws a NullPointerException naming the missing resource,
 * so an instance exists only when every view was found.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityStageBinding implements ViewBinding {
  /**
   * Root handed to bind; bind casts it to FrameLayout, so a root of any other type fails with a
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding built from the view at audio_fmod_container, not the view itself.
   */
  @NonNull
  public final LayoutFmodAudioNewBinding audioFmodContainer;

  @NonNull
  public final View blessFillLayout;

  @NonNull
  public final RelativeLayout blessWordLayout;

  @NonNull
  public final FrameLayout chooseAddElementTypeContainer;

  /**
   * Like audioFmodContainer, this holds a binding object built in bind from the edit_layout view.
   */
  @NonNull
  public final LayoutEditViewBinding editLayout;

  @NonNull
  public final View emptyFlatBarZoneView;

  @NonNull
  public final RelativeLayout flatBarContainer;

  @NonNull
  public final LinearLayout flatBarParentContainer;

  @NonNull
  public final FrameLayout globalLayout;

  @NonNull
  public final FragmentContainerView highStageBar;

  @NonNull
  public final FragmentContainerView lowStageBar;

  @NonNull
  public final RecyclerView preinstallRv;

  @NonNull
  public final FrameLayout previewSurfaceViewContainer;

  @NonNull
  public final LinearLayout stageBarContainer;

  /**
   * Same object as rootView, because bind takes it from the root cast rather than from an ID
   * lookup.
   */
  @NonNull
  public final FrameLayout stageRoot;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final View topBarViewHolder;

  @NonNull
  public final FrameLayout transparentBar;

  @NonNull
  public final View videoCreateInfoBlank;

  @NonNull
  public final LinearLayout videoCreateInfoContentLayout;

  @NonNull
  public final LinearLayout videoCreateInfoLayoutParent;

  /**
   * Captured before the stub is inflated. Once a ViewStub inflates, it removes itself from its
   * parent, so this field then refers to a detached view and a later bind on the same root fails
   * at this ID.
   */
  @NonNull
  public final ViewStub videoCreateInfoStub;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null and the
   * fields stay fixed for the life of the binding.
   */
  private ActivityStageBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFmodAudioNewBinding audioFmodContainer, @NonNull View blessFillLayout,
      @NonNull RelativeLayout blessWordLayout,
      @NonNull FrameLayout chooseAddElementTypeContainer, @NonNull LayoutEditViewBinding editLayout,
      @NonNull View emptyFlatBarZoneView, @NonNull RelativeLayout flatBarContainer,
      @NonNull LinearLayout flatBarParentContainer, @NonNull FrameLayout globalLayout,
      @NonNull FragmentContainerView highStageBar, @NonNull FragmentContainerView lowStageBar,
      @NonNull RecyclerView preinstallRv, @NonNull FrameLayout previewSurfaceViewContainer,
      @NonNull LinearLayout stageBarContainer, @NonNull FrameLayout stageRoot,
      @NonNull View statusBarPlaceHolder, @NonNull View topBarViewHolder,
      @NonNull FrameLayout transparentBar, @NonNull View videoCreateInfoBlank,
      @NonNull LinearLayout videoCreateInfoContentLayout,
      @NonNull LinearLayout videoCreateInfoLayoutParent, @NonNull ViewStub videoCreateInfoStub) {
    this.rootView = rootView;
    this.audioFmodContainer = audioFmodContainer;
    this.blessFillLayout = blessFillLayout;
    this.blessWordLayout = blessWordLayout;
    this.chooseAddElementTypeContainer = chooseAddElementTypeContainer;
    this.editLayout = editLayout;
    this.emptyFlatBarZoneView = emptyFlatBarZoneView;
    this.flatBarContainer = flatBarContainer;
    this.flatBarParentContainer = flatBarParentContainer;
    this.globalLayout = globalLayout;
    this.highStageBar = highStageBar;
    this.lowStageBar = lowStageBar;
    this.preinstallRv = preinstallRv;
    this.previewSurfaceViewContainer = previewSurfaceViewContainer;
    this.stageBarContainer = stageBarContainer;
    this.stageRoot = stageRoot;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.topBarViewHolder = topBarViewHolder;
    this.transparentBar = transparentBar;
    this.videoCreateInfoBlank = videoCreateInfoBlank;
    this.videoCreateInfoContentLayout = videoCreateInfoContentLayout;
    this.videoCreateInfoLayoutParent = videoCreateInfoLayoutParent;
    this.videoCreateInfoStub = videoCreateInfoStub;
  }

  /**
   * Returns the FrameLayout root given to bind, a narrower type than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.activity_stage, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing ID throws only once the view is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs; findViewById checks the view itself as
   * well as its descendants.
   */
  @NonNull
  public static ActivityStageBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was missing.
    // Only when all lookups pass does the return inside run, so the code after the block is
    // reached just on the error path.
    missingId: {
      id = R.id.audio_fmod_container;
      View audioFmodContainer = rootView.findViewById(id);
      if (audioFmodContainer == null) {
        break missingId;
      }
      // Wraps the container in its own binding before the next lookup runs.
      LayoutFmodAudioNewBinding binding_audioFmodContainer = LayoutFmodAudioNewBinding.bind(audioFmodContainer);

      id = R.id.bless_fill_layout;
      View blessFillLayout = rootView.findViewById(id);
      if (blessFillLayout == null) {
        break missingId;
      }

      id = R.id.bless_word_layout;
      RelativeLayout blessWordLayout = rootView.findViewById(id);
      if (blessWordLayout == null) {
        break missingId;
      }

      id = R.id.choose_add_element_type_container;
      FrameLayout chooseAddElementTypeContainer = rootView.findViewById(id);
      if (chooseAddElementTypeContainer == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      View editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }
      LayoutEditViewBinding binding_editLayout = LayoutEditViewBinding.bind(editLayout);

      id = R.id.empty_flat_bar_zone_view;
      View emptyFlatBarZoneView = rootView.findViewById(id);
      if (emptyFlatBarZoneView == null) {
        break missingId;
      }

      id = R.id.flat_bar_container;
      RelativeLayout flatBarContainer = rootView.findViewById(id);
      if (flatBarContainer == null) {
        break missingId;
      }

      id = R.id.flat_bar_parent_container;
      LinearLayout flatBarParentContainer = rootView.findViewById(id);
      if (flatBarParentContainer == null) {
        break missingId;
      }

      id = R.id.global_layout;
      FrameLayout globalLayout = rootView.findViewById(id);
      if (globalLayout == null) {
        break missingId;
      }

      id = R.id.high_stage_bar;
      FragmentContainerView highStageBar = rootView.findViewById(id);
      if (highStageBar == null) {
        break missingId;
      }

      id = R.id.low_stage_bar;
      FragmentContainerView lowStageBar = rootView.findViewById(id);
      if (lowStageBar == null) {
        break missingId;
      }

      id = R.id.preinstall_rv;
      RecyclerView preinstallRv = rootView.findViewById(id);
      if (preinstallRv == null) {
        break missingId;
      }

      id = R.id.preview_surface_view_container;
      FrameLayout previewSurfaceViewContainer = rootView.findViewById(id);
      if (previewSurfaceViewContainer == null) {
        break missingId;
      }

      id = R.id.stage_bar_container;
      LinearLayout stageBarContainer = rootView.findViewById(id);
      if (stageBarContainer == null) {
        break missingId;
      }

      // The root itself serves as stageRoot without a lookup, so it can never be the reported
      // missing view, but it must be a FrameLayout for the cast.
      FrameLayout stageRoot = (FrameLayout) rootView;

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.top_bar_view_holder;
      View topBarViewHolder = rootView.findViewById(id);
      if (topBarViewHolder == null) {
        break missingId;
      }

      id = R.id.transparent_bar;
      FrameLayout transparentBar = rootView.findViewById(id);
      if (transparentBar == null) {
        break missingId;
      }

      id = R.id.video_create_info_blank;
      View videoCreateInfoBlank = rootView.findViewById(id);
      if (videoCreateInfoBlank == null) {
        break missingId;
      }

      id = R.id.video_create_info_content_layout;
      LinearLayout videoCreateInfoContentLayout = rootView.findViewById(id);
      if (videoCreateInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.video_create_info_layout_parent;
      LinearLayout videoCreateInfoLayoutParent = rootView.findViewById(id);
      if (videoCreateInfoLayoutParent == null) {
        break missingId;
      }

      // Found only while the stub is still in the hierarchy, which holds before it has been
      // inflated.
      id = R.id.video_create_info_stub;
      ViewStub videoCreateInfoStub = rootView.findViewById(id);
      if (videoCreateInfoStub == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as stageRoot.
      return new ActivityStageBinding((FrameLayout) rootView, binding_audioFmodContainer,
          blessFillLayout, blessWordLayout, chooseAddElementTypeContainer, binding_editLayout,
          emptyFlatBarZoneView, flatBarContainer, flatBarParentContainer, globalLayout,
          highStageBar, lowStageBar, preinstallRv, previewSurfaceViewContainer, stageBarContainer,
          stageRoot, statusBarPlaceHolder, topBarViewHolder, transparentBar, videoCreateInfoBlank,
          videoCreateInfoContentLayout, videoCreateInfoLayoutParent, videoCreateInfoStub);
    }
    // Turns the last ID tried into its resource name for the message. For example, if
    // preinstall_rv is absent, every earlier lookup has succeeded, id holds that ID, and the text
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
