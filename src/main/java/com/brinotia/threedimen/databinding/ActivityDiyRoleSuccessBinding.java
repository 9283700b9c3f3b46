/*
 * Holds typed references to the widgets of the activity_diy_role_success layout, so callers can
 * reach each view through a public final field instead of looking it up again. A caller either
 * calls inflate, which builds the view tree and passes its root to bind, or passes an already
 * inflated root straight to bind. bind looks up every required id under that root in a fixed
 * order, casts each match to its widget type, and calls the private constructor only when all
 * lookups succeed. The first id with no view stops the walk, and a NullPointerException names that
 * resource. All references are final, so a holder keeps the same views for its whole life.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class ActivityDiyRoleSuccessBinding {
  /**
   * Same object as the public rootView field, because bind passes the cast root for both
   * constructor arguments; getRoot and getRootLayout return it.
   */
  private final RelativeLayout root;

  public final ImageView circularAgeGroup0;

  public final ImageView circularAgeGroup1;

  public final ImageView circularAgeGroup2;

  public final ImageView circularAgeGroup3;

  public final TextView commitVipTv;

  public final TextView diyRoleAgeGroup0;

  public final TextView diyRoleAgeGroup1;

  public final TextView diyRoleAgeGroup2;

  public final TextView diyRoleAgeGroup3;

  public final SeekBar diyRoleAgeGroupSb;

  public final LinearLayout diyRoleNameLl;

  public final LinearLayout diySucessDescLy;

  public final TextView diySucessGouseTv;

  public final TextView diySucessRedoTv;

  public final ImageView diySucessRoleIv;

  /**
   * Declared as EditText, so the cast in bind needs the view under diy_sucess_role_name_tv to be
   * an EditText, even though its TextView neighbours only need TextView.
   */
  public final EditText diySucessRoleNameTv;

  public final TextView diySucessSaveTv;

  public final LinearLayout diyUploadHintLl;

  public final LinearLayout genderLy;

  public final ImageView goHomeIv;

  public final ImageView icDiceIv;

  public final TextView rediceCountTv;

  public final ImageView roleSexMan;

  public final ImageView roleSexWoman;

  /**
   * Holds the same RelativeLayout as root, reachable directly as a field and already typed.
   */
  public final RelativeLayout rootView;

  public final LinearLayout soundButtonLl;

  /**
   * Typed as a plain View, so any widget class under status_bar_place_holder is accepted and bind
   * needs no cast for it.
   */
  public final View statusBarPlaceHolder;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * the constructor just stores the references.
   */
  private ActivityDiyRoleSuccessBinding(RelativeLayout root,
      ImageView circularAgeGroup0, ImageView circularAgeGroup1,
      ImageView circularAgeGroup2, ImageView circularAgeGroup3,
      TextView commitVipTv, TextView diyRoleAgeGroup0,
      TextView diyRoleAgeGroup1, TextView diyRoleAgeGroup2,
      TextView diyRoleAgeGroup3, SeekBar diyRoleAgeGroupSb,
      LinearLayout diyRoleNameLl, LinearLayout diySucessDescLy,
      TextView diySucessGouseTv, TextView diySucessRedoTv,
      ImageView diySucessRoleIv, EditText diySucessRoleNameTv,
      TextView diySucessSaveTv, LinearLayout diyUploadHintLl,
      LinearLayout genderLy, ImageView goHomeIv, ImageView icDiceIv,
      TextView rediceCountTv, ImageView roleSexMan,
      ImageView roleSexWoman, RelativeLayout rootView,
      LinearLayout soundButtonLl, View statusBarPlaceHolder) {
    this.root = root;
    this.circularAgeGroup0 = circularAgeGroup0;
    this.circularAgeGroup1 = circularAgeGroup1;
    this.circularAgeGroup2 = circularAgeGroup2;
    this.circularAgeGroup3 = circularAgeGroup3;
    this.commitVipTv = commitVipTv;
    this.diyRoleAgeGroup0 = diyRoleAgeGroup0;
    this.diyRoleAgeGroup1 = diyRoleAgeGroup1;
    this.diyRoleAgeGroup2 = diyRoleAgeGroup2;
    this.diyRoleAgeGroup3 = diyRoleAgeGroup3;
    this.diyRoleAgeGroupSb = diyRoleAgeGroupSb;
    this.diyRoleNameLl = diyRoleNameLl;
    this.diySucessDescLy = diySucessDescLy;
    this.diySucessGouseTv = diySucessGouseTv;
    this.diySucessRedoTv = diySucessRedoTv;
    this.diySucessRoleIv = diySucessRoleIv;
    this.diySucessRoleNameTv = diySucessRoleNameTv;
    this.diySucessSaveTv = diySucessSaveTv;
    this.diyUploadHintLl = diyUploadHintLl;
    this.genderLy = genderLy;
    this.goHomeIv = goHomeIv;
    this.icDiceIv = icDiceIv;
    this.rediceCountTv = rediceCountTv;
    this.roleSexMan = roleSexMan;
    this.roleSexWoman = roleSexWoman;
    this.rootView = rootView;
    this.soundButtonLl = soundButtonLl;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  /**
   * Returns the root typed as View by delegating to getRootLayout, so both accessors always give
   * back the same object.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return root;
  }

  /**
   * Inflates with no parent and no attach, so the root is not added to any container here.
   */
  public static ActivityDiyRoleSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, and the root is added by hand only when attachToParent
   * is true, while a non-null parent still lets the inflater build layout params for the root. If
   * attachToParent is true and parent is null, parent.addView throws a NullPointerException before
   * any view is looked up.
   */
  public static ActivityDiyRoleSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diy_role_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any root that already contains this layout. Each lookup goes through
   * ResourceUtils.findChildViewById and a null result counts as missing. A found view of the wrong
   * type fails its cast with a ClassCastException instead.
   */
  public static ActivityDiyRoleSuccessBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block's last statement is a return, so control reaches the code after it only through a
    // break, and id then holds the id whose lookup failed.
    missingId: {
      id = R.id.circular_age_group_0;
      ImageView circularAgeGroup0 = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (circularAgeGroup0 == null) {
        break missingId;
      }

      id = R.id.circular_age_group_1;
      ImageView circularAgeGroup1 = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (circularAgeGroup1 == null) {
        break missingId;
      }

      id = R.id.circular_age_group_2;
      ImageView circularAgeGroup2 = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (circularAgeGroup2 == null) {
        break missingId;
      }

      id = R.id.circular_age_group_3;
      ImageView circularAgeGroup3 = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (circularAgeGroup3 == null) {
        break missingId;
      }

      id = R.id.commit_vip_tv;
      TextView commitVipTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (commitVipTv == null) {
        break missingId;
      }

      id = R.id.diy_role_age_group_0;
      TextView diyRoleAgeGroup0 = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diyRoleAgeGroup0 == null) {
        break missingId;
      }

      id = R.id.diy_role_age_group_1;
      TextView diyRoleAgeGroup1 = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diyRoleAgeGroup1 == null) {
        break missingId;
      }

      id = R.id.diy_role_age_group_2;
      TextView diyRoleAgeGroup2 = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diyRoleAgeGroup2 == null) {
        break missingId;
      }

      id = R.id.diy_role_age_group_3;
      TextView diyRoleAgeGroup3 = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diyRoleAgeGroup3 == null) {
        break missingId;
      }

      // For example, if this SeekBar is absent, id still holds R.id.diy_role_age_group_sb when the
      // break fires. All later lookups are skipped, and the thrown message names this seek bar's
      // resource.
      id = R.id.diy_role_age_group_sb;
      SeekBar diyRoleAgeGroupSb = (SeekBar) ResourceUtils.findChildViewById(rootView, id);
      if (diyRoleAgeGroupSb == null) {
        break missingId;
      }

      id = R.id.diy_role_name_ll;
      LinearLayout diyRoleNameLl = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (diyRoleNameLl == null) {
        break missingId;
      }

      id = R.id.diy_sucess_desc_ly;
      LinearLayout diySucessDescLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (diySucessDescLy == null) {
        break missingId;
      }

      id = R.id.diy_sucess_gouse_tv;
      TextView diySucessGouseTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diySucessGouseTv == null) {
        break missingId;
      }

      id = R.id.diy_sucess_redo_tv;
      TextView diySucessRedoTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diySucessRedoTv == null) {
        break missingId;
      }

      id = R.id.diy_sucess_role_iv;
      ImageView diySucessRoleIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (diySucessRoleIv == null) {
        break missingId;
      }

      id = R.id.diy_sucess_role_name_tv;
      // This cast needs an EditText, unlike the TextView casts around it.
      EditText diySucessRoleNameTv = (EditText) ResourceUtils.findChildViewById(rootView, id);
      if (diySucessRoleNameTv == null) {
        break missingId;
      }

      id = R.id.diy_sucess_save_tv;
      TextView diySucessSaveTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (diySucessSaveTv == null) {
        break missingId;
      }

      id = R.id.diy_upload_hint_ll;
      LinearLayout diyUploadHintLl = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (diyUploadHintLl == null) {
        break missingId;
      }

      id = R.id.gender_ly;
      LinearLayout genderLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (genderLy == null) {
        break missingId;
      }

      id = R.id.go_home_iv;
      ImageView goHomeIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (goHomeIv == null) {
        break missingId;
      }

      id = R.id.ic_dice_iv;
      ImageView icDiceIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (icDiceIv == null) {
        break missingId;
      }

      id = R.id.redice_count_tv;
      TextView rediceCountTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (rediceCountTv == null) {
        break missingId;
      }

      id = R.id.role_sex_man;
      ImageView roleSexMan = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (roleSexMan == null) {
        break missingId;
      }

      id = R.id.role_sex_woman;
      ImageView roleSexWoman = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (roleSexWoman == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a RelativeLayout throws a
      // ClassCastException here, after the earlier views were found and before the last two are
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sound_button_ll;
      LinearLayout soundButtonLl = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (soundButtonLl == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      // No cast, because the matching field is a plain View.
      View statusBarPlaceHolder = ResourceUtils.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the root parameter
      // and rootLayout fills the rootView parameter, so both fields hold one object.
      return new ActivityDiyRoleSuccessBinding((RelativeLayout) rootView, circularAgeGroup0,
          circularAgeGroup1, circularAgeGroup2, circularAgeGroup3, commitVipTv, diyRoleAgeGroup0,
          diyRoleAgeGroup1, diyRoleAgeGroup2, diyRoleAgeGroup3, diyRoleAgeGroupSb, diyRoleNameLl,
          diySucessDescLy, diySucessGouseTv, diySucessRedoTv, diySucessRoleIv, diySucessRoleNameTv,
          diySucessSaveTv, diyUploadHintLl, genderLy, goHomeIv, icDiceIv, rediceCountTv,
          roleSexMan, roleSexWoman, rootLayout, soundButtonLl, statusBarPlaceHolder);
    }
    // getResourceName turns the int id into its full resource name for the message. If the id has
    // no name in these resources, it throws its own exception in place of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no throws clause. The
    // fixed prefix is followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
