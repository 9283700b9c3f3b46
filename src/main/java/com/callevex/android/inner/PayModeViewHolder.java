/*
 * Binds one pay mode entry to a list row layout and mirrors the row's selected state. drawData
 * fills the title, subtitle, price, original price and bottom tip, hiding parts that have nothing
 * to show. Both prices lose trailing zeros after a decimal point and then any trailing points.
 * showSelect passes the selected flag to the row and its main child views.
 */
package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.brinotia.pieces.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class PayModeViewHolder extends ActivityBoundViewHolder implements ViewHolderHost {
    public final VipDetailActivity activity;
    public static final int VIEW_TYPE;

    static {
        // The view type is always 0.
        VIEW_TYPE = 0;
    }

    public PayModeViewHolder(LayoutInflater layoutInflater, VipDetailActivity vipDetailActivity) {
        super(layoutInflater, R.layout.item_vip_pay_mode_order_confirm);
        this.activity = vipDetailActivity;
    }

    @Override
    public final void drawData(Object data) {
        UserPayMode mode = (UserPayMode)data;
        Preconditions.checkParamNotNull(mode, "t");
        String originText = "";
        // An empty or null title makes the title view invisible, so it keeps its space, and gives
        // it a different click listener; otherwise spaces are removed from the shown title.
        if(TextUtils.isEmpty(mode.getTitle())) {
            ((TextView)this.itemView.findViewById(R.id.title_tv)).setVisibility(4);
            ((TextView)this.itemView.findViewById(R.id.title_tv)).setOnClickListener(new ClickDispatcher3(10));
        }
        else {
            ((TextView)this.itemView.findViewById(R.id.title_tv)).setVisibility(0);
            ((TextView)this.itemView.findViewById(R.id.title_tv)).setText(StringsKt.replace(mode.getTitle(), " ", "", false));
            ((TextView)this.itemView.findViewById(R.id.title_tv)).setOnClickListener(new ClickDispatcher2(this, 21, mode));
        }
        ((TextView)this.itemView.findViewById(R.id.sub_title_tv)).setText(mode.getSub_title());
        // The font is loaded from assets on each bind and applied to both the symbol and the
        // price.
        Typeface typeface0 = Typeface.createFromAsset(this.activity.getAssets(), "fonts/oswald_medium.ttf");
        ((TextView)this.itemView.findViewById(R.id.price_symbol_tv)).setTypeface(typeface0);
        ((TextView)this.itemView.findViewById(R.id.price_tv)).setTypeface(typeface0);
        TextView textView0 = (TextView)this.itemView.findViewById(R.id.price_tv);

        // Strip trailing zeros, then trailing decimal points, from the price.
        String price = mode.getPrice();
        // Trimming zeros only starts when the price contains a '.'; example: "100" keeps its
        // zeros, while "12.50" becomes "12.5" and "12.00" becomes "12.".
        int priceIndex = price.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(price);
        String priceWithoutZeros;
        while(true) {
            if(-1 >= priceIndex) {
                priceWithoutZeros = price;
                break;
            }
            if(price.charAt(priceIndex) != '0') {
                priceWithoutZeros = SubstringHelper.substring(price, priceIndex, 1, 0, "substring(...)");
                break;
            }
            --priceIndex;
        }

        // Then trailing points are stripped, so "12." becomes "12"; an empty string, or one made
        // only of points, leaves the text empty.
        int pointIndex = StringUtils2.lastIndex(priceWithoutZeros);
        String priceText;
        while(true) {
            if(-1 >= pointIndex) {
                priceText = "";
                break;
            }
            if(priceWithoutZeros.charAt(pointIndex) != '.') {
                priceText = SubstringHelper.substring(priceWithoutZeros, pointIndex, 1, 0, "substring(...)");
                break;
            }
            --pointIndex;
        }

        textView0.setText(priceText);
        TextView textView1 = (TextView)this.itemView.findViewById(R.id.origin_price_tv);

        // Same trimming for the original price.
        String originPrice = mode.getOrigin_price();
        // Same rule as the price: "20.00" becomes "20", and a value without a '.' keeps its zeros.
        int originIndex = originPrice.indexOf('.') < 0 ? -1 : StringUtils2.lastIndex(originPrice);
        String originWithoutZeros;
        while(true) {
            if(-1 >= originIndex) {
                originWithoutZeros = originPrice;
                break;
            }
            if(originPrice.charAt(originIndex) != '0') {
                originWithoutZeros = SubstringHelper.substring(originPrice, originIndex, 1, 0, "substring(...)");
                break;
            }
            --originIndex;
        }

        // originText keeps its empty initial value when no character other than '.' is found.
        for(int originPointIndex = StringUtils2.lastIndex(originWithoutZeros); -1 < originPointIndex; --originPointIndex) {
            if(originWithoutZeros.charAt(originPointIndex) != '.') {
                originText = SubstringHelper.substring(originWithoutZeros, originPointIndex, 1, 0, "substring(...)");
                break;
            }
        }

        // The trimmed original price is shown after a fixed symbol prefix.
        textView1.setText("\uFFE5" + originText);
        ((TextView)this.itemView.findViewById(R.id.origin_price_tv)).getPaint().setFlags(16);
        ((TextView)this.itemView.findViewById(R.id.origin_price_tv)).getPaint().setAntiAlias(true);
        // The raw strings are compared before trimming; only when they differ is the original
        // price shown, otherwise the layout is made invisible.
        if(!Intrinsics.areEqual(mode.getOrigin_price(), mode.getPrice())) {
            ((LinearLayout)this.itemView.findViewById(R.id.origin_price_layout)).setVisibility(0);
        }
        else {
            ((LinearLayout)this.itemView.findViewById(R.id.origin_price_layout)).setVisibility(4);
        }

        // An empty bottom tip hides its layout and ends the bind early, leaving the tip text
        // unchanged.
        if(mode.getBottom_tip().length() == 0) {
            ((LinearLayout)this.itemView.findViewById(R.id.bottom_tip_layout)).setVisibility(4);
            return;
        }

        new DecimalFormat("0").setRoundingMode(RoundingMode.HALF_UP);
        ((TextView)this.itemView.findViewById(R.id.bottom_tip_text)).setText(mode.getBottom_tip());
        ((LinearLayout)this.itemView.findViewById(R.id.bottom_tip_layout)).setVisibility(0);
    }

    @Override
    public final void showSelect(boolean z, SelectParam param) {
        // One selected flag is applied to the row and to five of its child views, so each can show
        // its selected state.
        Preconditions.checkParamNotNull(param, "param");
        this.itemView.setSelected(z);
        ((LinearLayout)this.itemView.findViewById(R.id.pay_info_cl)).setSelected(z);
        ((TextView)this.itemView.findViewById(R.id.title_tv)).setSelected(z);
        ((TextView)this.itemView.findViewById(R.id.sub_title_tv)).setSelected(z);
        ((TextView)this.itemView.findViewById(R.id.price_tv)).setSelected(z);
        ((LinearLayout)this.itemView.findViewById(R.id.bottom_tip_layout)).setSelected(z);
    }
}
