/*
 * A zero-argument function that returns one view from the activity, chosen by the index given at
 * construction. Indexes 0, 1 and 2 pick status_bar_place_holder, back_btn and contact_qq_tv, and
 * any other index picks contact_wechat_tv.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;

import com.alnedex.android.page.user.ui.login.CustomerServerActivity;
import com.brinotia.pieces.R;

public final class ViewLookupProvider implements Function0 {
    public final int index;
    public final CustomerServerActivity activity;

    public ViewLookupProvider(CustomerServerActivity customerServerActivity, int i) {
        this.index = i;
        this.activity = customerServerActivity;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on each invoke rather than at construction, so the result depends on the
        // content the activity holds at that moment. findViewById returns null when the id is
        // absent from that content.
        int i = this.index;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultType = CustomerServerActivity.defaultType;
                return appCompatActivity.findViewById(R.id.status_bar_place_holder);
            }
            case 1: {
                int defaultType = CustomerServerActivity.defaultType;
                return appCompatActivity.findViewById(R.id.back_btn);
            }
            case 2: {
                int defaultType = CustomerServerActivity.defaultType;
                return appCompatActivity.findViewById(R.id.contact_qq_tv);
            }
            default: {
                int defaultType = CustomerServerActivity.defaultType;
                return appCompatActivity.findViewById(R.id.contact_wechat_tv);
            }
        }
    }
}
