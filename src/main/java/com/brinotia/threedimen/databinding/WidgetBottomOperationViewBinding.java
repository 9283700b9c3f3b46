/*
 * Holds typed references to the views of the widget_bottom_operation_view layout so callers can
 * reach them without repeated lookups. Control flows one way: an inflate overload builds the view
 * tree from the layout resource, then bind resolves each child by ID and passes them all to the
 * private constructor. Because bind is the only caller of that constructor and returns only after
 * every lookup found a view, each public field of a returned instance is non-null. A missing child
 * stops binding with a NullPointerException that names the absent ID, instead of producing a
 * partly filled object.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * Every reference is final and set once in the constructor. A binding therefore stays tied to the
 * one view tree it was bound from, and binding another tree needs a new instance.
 */
public final class WidgetBottomOperationViewBinding {
   /**
    * Typed as FrameLayout and exposed through getRoot and getRootLayout. bind casts the given root
    * to FrameLayout, so a layout whose top element is another type fails with a
    * ClassCastException.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * Callers read these public fields directly. Each name is the camel-cased form of the child's
    * resource ID used in bind, e.g. bottom_operation_btn_alls becomes bottomOperationBtnAlls.
    */
   @NonNull
   public final LinearLayout bottomOperationBtnAlls;

   @NonNull
   public final ImageView bottomOperationBtnCancel;

   @NonNull
   public final ImageView bottomOperationBtnConfirm;

   @NonNull
   public final FrameLayout bottomOperationConfirmLy;

   @NonNull
   public final TextView bottomOperationTvConfirm;

   @NonNull
   public final ImageView eightIv;

   @NonNull
   public final ImageView fiveIv;

   @NonNull
   public final ImageView fourIv;

   /**
    * The only child bound as a Switch. The lookup in bind casts to Switch, so the view with ID
    * nine_switch must be a Switch or a subclass of it.
    */
   @NonNull
   public final Switch nineSwitch;

   @NonNull
   public final ImageView oneIv;

   @NonNull
   public final LinearLayout opEight;

   @NonNull
   public final LinearLayout opFive;

   @NonNull
   public final LinearLayout opFour;

   @NonNull
   public final LinearLayout opNineSwitch;

   @NonNull
   public final LinearLayout opOne;

   @NonNull
   public final LinearLayout opSeven;

   @NonNull
   public final LinearLayout opSix;

   @NonNull
   public final LinearLayout opThree;

   @NonNull
   public final LinearLayout opTwo;

   @NonNull
   public final ImageView sevenIv;

   @NonNull
   public final ImageView sixIv;

   @NonNull
   public final TextView stuckPoint5;

   @NonNull
   public final TextView stuckPoint6;

   @NonNull
   public final ImageView threeIv;

   @NonNull
   public final TextView tvEight;

   @NonNull
   public final TextView tvFive;

   @NonNull
   public final TextView tvFour;

   @NonNull
   public final TextView tvOne;

   @NonNull
   public final TextView tvSeven;

   @NonNull
   public final TextView tvSix;

   @NonNull
   public final TextView tvThree;

   @NonNull
   public final TextView tvTwo;

   @NonNull
   public final ImageView twoIv;

   /**
    * Private, so bind is the only way to build an instance. The argument order must match the call
    * in bind exactly. Many parameters share a type (ImageView, TextView, LinearLayout), so
    * swapping two of them still compiles but wires a field to the wrong view.
    */
   private WidgetBottomOperationViewBinding(@NonNull FrameLayout rootView,
       @NonNull LinearLayout bottomOperationBtnAlls, @NonNull ImageView bottomOperationBtnCancel,
       @NonNull ImageView bottomOperationBtnConfirm, @NonNull FrameLayout bottomOperationConfirmLy,
       @NonNull TextView bottomOperationTvConfirm, @NonNull ImageView eightIv,
       @NonNull ImageView fiveIv, @NonNull ImageView fourIv, @NonNull Switch nineSwitch,
       @NonNull ImageView oneIv, @NonNull LinearLayout opEight, @NonNull LinearLayout opFive,
       @NonNull LinearLayout opFour, @NonNull LinearLayout opNineSwitch,
       @NonNull LinearLayout opOne, @NonNull LinearLayout opSeven, @NonNull LinearLayout opSix,
       @NonNull LinearLayout opThree, @NonNull LinearLayout opTwo, @NonNull ImageView sevenIv,
       @NonNull ImageView sixIv, @NonNull TextView stuckPoint5, @NonNull TextView stuckPoint6,
       @NonNull ImageView threeIv, @NonNull TextView tvEight, @NonNull TextView tvFive,
       @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvSeven,
       @NonNull TextView tvSix, @NonNull TextView tvThree, @NonNull TextView tvTwo,
       @NonNull ImageView twoIv) {
     // Only assignments happen here, with no null checks, because bind has already rejected any
     // missing child before calling.
     this.rootView = rootView;
     this.bottomOperationBtnAlls = bottomOperationBtnAlls;
     this.bottomOperationBtnCancel = bottomOperationBtnCancel;
     this.bottomOperationBtnConfirm = bottomOperationBtnConfirm;
     this.bottomOperationConfirmLy = bottomOperationConfirmLy;
     this.bottomOperationTvConfirm = bottomOperationTvConfirm;
     this.eightIv = eightIv;
     this.fiveIv = fiveIv;
     this.fourIv = fourIv;
     this.nineSwitch = nineSwitch;
     this.oneIv = oneIv;
     this.opEight = opEight;
     this.opFive = opFive;
     this.opFour = opFour;
     this.opNineSwitch = opNineSwitch;
     this.opOne = opOne;
     this.opSeven = opSeven;
     this.opSix = opSix;
     this.opThree = opThree;
     this.opTwo = opTwo;
     this.sevenIv = sevenIv;
     this.sixIv = sixIv;
     this.stuckPoint5 = stuckPoint5;
     this.stuckPoint6 = stuckPoint6;
     this.threeIv = threeIv;
     this.tvEight = tvEight;
     this.tvFive = tvFive;
     this.tvFour = tvFour;
     this.tvOne = tvOne;
     this.tvSeven = tvSeven;
     this.tvSix = tvSix;
     this.tvThree = tvThree;
     this.tvTwo = tvTwo;
     this.twoIv = twoIv;
   }

   /**
    * Returns the same object as getRootLayout, widened to View, for callers that need only a plain
    * View.
    */
   @NonNull
   public View getRoot() {
     return getRootLayout();
   }

   @NonNull
   public FrameLayout getRootLayout() {
     return rootView;
   }

   /**
    * Passes no parent and no attach, so the returned root has no layout params from a container
    * and the caller must add it to one later.
    */
   @NonNull
   public static WidgetBottomOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, because addView is called on it
    * directly.
    */
   @NonNull
   public static WidgetBottomOperationViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with attachToRoot false even when attaching. Passing the parent still lets the
     // inflater build layout params for the root from it, and false makes inflate return the
     // layout's own root rather than the parent, which is the view bind needs.
     View root = inflater.inflate(R.layout.widget_bottom_operation_view, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any attach, so if a child is missing the exception is thrown with the root
     // already added to parent.
     return bind(root);
   }

   /**
    * Requires rootView to be the top view of this layout, a FrameLayout, with all 33 child IDs
    * found beneath it. Each lookup result is cast before its null check, so a view with a matching
    * ID but a different type throws ClassCastException rather than the missing-view error.
    */
   @NonNull
   public static WidgetBottomOperationViewBinding bind(@NonNull View rootView) {
     // Looks up every required child; the first missing one is reported by its resource name.
     int id;
     // The labeled block lets every failed check jump to the single throw below. id is declared
     // outside the block so the throw can see which lookup was attempted last. Example: if op_four
     // is absent, the first twelve lookups succeed, id holds R.id.op_four when break runs, and the
     // message names that resource.
     missingId: {
       // Lookups follow alphabetical ID order, which decides the report when several children are
       // absent. For example, with both tv_two and one_iv gone, one_iv is named.
       id = R.id.bottom_operation_btn_alls;
       LinearLayout bottomOperationBtnAlls = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (bottomOperationBtnAlls == null) {
         break missingId;
       }

       id = R.id.bottom_operation_btn_cancel;
       ImageView bottomOperationBtnCancel = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (bottomOperationBtnCancel == null) {
         break missingId;
       }

       id = R.id.bottom_operation_btn_confirm;
       ImageView bottomOperationBtnConfirm = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (bottomOperationBtnConfirm == null) {
         break missingId;
       }

       id = R.id.bottom_operation_confirm_ly;
       FrameLayout bottomOperationConfirmLy = (FrameLayout) ResourceUtils.findChildViewById(rootView, id);
       if (bottomOperationConfirmLy == null) {
         break missingId;
       }

       id = R.id.bottom_operation_tv_confirm;
       TextView bottomOperationTvConfirm = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (bottomOperationTvConfirm == null) {
         break missingId;
       }

       id = R.id.eight_iv;
       ImageView eightIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (eightIv == null) {
         break missingId;
       }

       id = R.id.five_iv;
       ImageView fiveIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (fiveIv == null) {
         break missingId;
       }

       id = R.id.four_iv;
       ImageView fourIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (fourIv == null) {
         break missingId;
       }

       id = R.id.nine_switch;
       Switch nineSwitch = (Switch) ResourceUtils.findChildViewById(rootView, id);
       if (nineSwitch == null) {
         break missingId;
       }

       id = R.id.one_iv;
       ImageView oneIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (oneIv == null) {
         break missingId;
       }

       id = R.id.op_eight;
       LinearLayout opEight = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opEight == null) {
         break missingId;
       }

       id = R.id.op_five;
       LinearLayout opFive = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opFive == null) {
         break missingId;
       }

       id = R.id.op_four;
       LinearLayout opFour = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opFour == null) {
         break missingId;
       }

       id = R.id.op_nine_switch;
       LinearLayout opNineSwitch = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opNineSwitch == null) {
         break missingId;
       }

       id = R.id.op_one;
       LinearLayout opOne = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opOne == null) {
         break missingId;
       }

       id = R.id.op_seven;
       LinearLayout opSeven = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opSeven == null) {
         break missingId;
       }

       id = R.id.op_six;
       LinearLayout opSix = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opSix == null) {
         break missingId;
       }

       id = R.id.op_three;
       LinearLayout opThree = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opThree == null) {
         break missingId;
       }

       id = R.id.op_two;
       LinearLayout opTwo = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
       if (opTwo == null) {
         break missingId;
       }

       id = R.id.seven_iv;
       ImageView sevenIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (sevenIv == null) {
         break missingId;
       }

       id = R.id.six_iv;
       ImageView sixIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (sixIv == null) {
         break missingId;
       }

       id = R.id.stuck_point_5;
       TextView stuckPoint5 = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (stuckPoint5 == null) {
         break missingId;
       }

       id = R.id.stuck_point_6;
       TextView stuckPoint6 = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (stuckPoint6 == null) {
         break missingId;
       }

       id = R.id.three_iv;
       ImageView threeIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (threeIv == null) {
         break missingId;
       }

       id = R.id.tv_eight;
       TextView tvEight = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvEight == null) {
         break missingId;
       }

       id = R.id.tv_five;
       TextView tvFive = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvFive == null) {
         break missingId;
       }

       id = R.id.tv_four;
       TextView tvFour = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvFour == null) {
         break missingId;
       }

       id = R.id.tv_one;
       TextView tvOne = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvOne == null) {
         break missingId;
       }

       id = R.id.tv_seven;
       TextView tvSeven = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvSeven == null) {
         break missingId;
       }

       id = R.id.tv_six;
       TextView tvSix = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvSix == null) {
         break missingId;
       }

       id = R.id.tv_three;
       TextView tvThree = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvThree == null) {
         break missingId;
       }

       id = R.id.tv_two;
       TextView tvTwo = (TextView) ResourceUtils.findChildViewById(rootView, id);
       if (tvTwo == null) {
         break missingId;
       }

       id = R.id.two_iv;
       ImageView twoIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
       if (twoIv == null) {
         break missingId;
       }

       // Reached only when all 33 checks passed. The FrameLayout cast of rootView happens here,
       // after the lookups, so a root of the wrong type fails only once every child has been
       // found.
       return new WidgetBottomOperationViewBinding((FrameLayout) rootView, bottomOperationBtnAlls,
           bottomOperationBtnCancel, bottomOperationBtnConfirm, bottomOperationConfirmLy,
           bottomOperationTvConfirm, eightIv, fiveIv, fourIv, nineSwitch, oneIv, opEight, opFive,
           opFour, opNineSwitch, opOne, opSeven, opSix, opThree, opTwo, sevenIv, sixIv, stuckPoint5,
           stuckPoint6, threeIv, tvEight, tvFive, tvFour, tvOne, tvSeven, tvSix, tvThree, tvTwo,
           twoIv);
     }
     // Runs only after a break. getResourceName turns the integer ID into its full resource name,
     // and would itself throw Resources.NotFoundException if the ID were not a known resource.
     String missingId = rootView.getResources().getResourceName(id);
     // Throws rather than returning null, so callers never receive a partly bound instance. The
     // message is the fixed prefix followed by the resource name.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
