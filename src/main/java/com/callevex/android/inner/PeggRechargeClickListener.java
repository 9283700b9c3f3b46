/*
 * Click listener for a PeggRechargeActivity whose action is chosen by the index passed in. Indexes
 * 0 and 1 each select a different PayChannel2 value on the activity, 2 toggles the agreement check
 * view, and any other value opens a dialog showing the agreement title and text. One class thus
 * serves several views, each given its own index.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity;
import com.brinotia.pieces.R;

public final class PeggRechargeClickListener implements View.OnClickListener {

    public final int pageIndex;
    public final PeggRechargeActivity activity;

    public PeggRechargeClickListener(PeggRechargeActivity activity, int pageIndex) {
        this.pageIndex = pageIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (pageIndex) {
            case 0:
                activity.selectPayChannel(PayChannel2.WECHAT_PAY);
                return;

            case 1:
                activity.selectPayChannel(PayChannel2.ALIPAY);
                return;

            case 2:
                FragmentLightPlay2Binding f = activity.mActivityPeggRechargeBinding;
                // If the activity's binding is still null, the Intrinsics call throws, so the
                // throw null after it is never reached.
                if (f == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivityPeggRechargeBinding");
                    throw null;
                }
                ImageView ivAgreement = (ImageView) f.agreementCheckView;
                // Flips the selected state, so each click alternates the agreement between checked
                // and unchecked.
                ivAgreement.setSelected(!ivAgreement.isSelected());
                return;

            default:
                String title = Resources2.getString(R.string.pegg_recharge_agreement2);
                String content = Resources2.getString(R.string.pegg_recharge_agreement_content);
                // Any failure while inflating or showing the dialog is caught and printed, so this
                // branch never lets an exception escape the click.
                try {
                    View root = View.inflate(activity, R.layout.general_dialog_agreement, null);
                    Intrinsics.checkNotNull(root);
                    View findViewById = root.findViewById(R.id.content_tv);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    ((TextView) findViewById).setText(content);
                    View findViewById2 = root.findViewById(R.id.content_tv);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                    ((TextView) findViewById2).setMovementMethod(ScrollingMovementMethod.getInstance());
                    View findViewById3 = root.findViewById(R.id.title_tv);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                    ((TextView) findViewById3).setText(title);
                    // The dialog uses AppMaterialDialogTheme and can be cancelled by the user.
                    AlertDialog2 ad = new DialogBuilder(activity, R.style.AppMaterialDialogTheme).setView(root).setCancelable(true).create();
                    Intrinsics.checkNotNullExpressionValue(ad, "create(...)");
                    ad.show();
                    View findViewById4 = root.findViewById(R.id.permission_ok_tv);
                    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
                    // The confirm view gets a DismissAction holding the dialog just shown.
                    ViewExtensions.setClickAction(findViewById4, new DismissAction(ad, 4, (byte) 0));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
        }
    }
}
