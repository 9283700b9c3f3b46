/*
 * View holder for one pay-mode row on the recharge screen, built in two layouts: mode 1 inflates
 * the universal layout and resolves its views through UniversalModeViews, and every other mode
 * uses the exclusive layout with ExclusiveModeViews. drawData fills the title, prices, quantity,
 * tag, badge and description from a PeggPayMode, and showSelect mirrors selection. Prices go
 * through PriceFormatCompanion.format and then lose trailing zeros and a trailing dot. Every view
 * sits behind a LazyValue, so each lookup runs on first getValue and its result is reused.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity;
import com.brinotia.pieces.R;

public final class PayModeItemHolder extends BaseViewHolder implements ViewHolderHost {
    /**
     * Fixed at construction: 1 selects the universal layout and lookups, every other value the
     * exclusive ones. drawData and showSelect run the same steps for every value.
     */
    public final int mode;
    /**
     * Supplies the assets that the price font is loaded from on each bind.
     */
    public final PeggRechargeActivity activity;
    /**
     * The nine view fields map, in order, to the lookup indices 0 to 8 passed in the constructor.
     */
    public final LazyValue titleView;
    public final LazyValue nameView;
    public final LazyValue priceView;
    public final LazyValue quantityView;
    public final LazyValue tagView;
    public final LazyValue originalPriceView;
    public final LazyValue badgeView;
    public final LazyValue descView;
    public final LazyValue selectedView;

    public PayModeItemHolder(LayoutInflater layoutInflater, PeggRechargeActivity peggRechargeActivity, int i) {
        // The layout is chosen inside the super call because super must come first; this test and
        // the switch below must agree on which value means universal.
        super(layoutInflater, i == 1 ? R.layout.item_pegg_pay_mode_universal : R.layout.item_pegg_pay_mode_exclusive);
        this.mode = i;
        this.activity = peggRechargeActivity;
        // Lookups are only wrapped here; no view is resolved until its getValue is first called.
        switch (i) {
            case 1:
                titleView = LazyValues.lazy(new UniversalModeViews(this, 0));
                nameView = LazyValues.lazy(new UniversalModeViews(this, 1));
                priceView = LazyValues.lazy(new UniversalModeViews(this, 2));
                quantityView = LazyValues.lazy(new UniversalModeViews(this, 3));
                tagView = LazyValues.lazy(new UniversalModeViews(this, 4));
                originalPriceView = LazyValues.lazy(new UniversalModeViews(this, 5));
                badgeView = LazyValues.lazy(new UniversalModeViews(this, 6));
                descView = LazyValues.lazy(new UniversalModeViews(this, 7));
                selectedView = LazyValues.lazy(new UniversalModeViews(this, 8));
                return;
            default:
                titleView = LazyValues.lazy(new ExclusiveModeViews(this, 0));
                nameView = LazyValues.lazy(new ExclusiveModeViews(this, 1));
                priceView = LazyValues.lazy(new ExclusiveModeViews(this, 2));
                quantityView = LazyValues.lazy(new ExclusiveModeViews(this, 3));
                tagView = LazyValues.lazy(new ExclusiveModeViews(this, 4));
                originalPriceView = LazyValues.lazy(new ExclusiveModeViews(this, 5));
                badgeView = LazyValues.lazy(new ExclusiveModeViews(this, 6));
                descView = LazyValues.lazy(new ExclusiveModeViews(this, 7));
                selectedView = LazyValues.lazy(new ExclusiveModeViews(this, 8));
                return;
        }
    }

    @Override
    public final void drawData(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    // The item must be a PeggPayMode: another type throws ClassCastException, and
                    // null fails the check on the next line.
                    PeggPayMode t = (PeggPayMode) obj;
                    Intrinsics.checkNotNullParameter(t, "t");
                    int originPrice = t.originPrice;
                    String str = t.tag;
                    ((TextView) this.titleView.getValue()).setText(t.title);
                    // The font is created from assets on every bind and applied to both the name
                    // and price views.
                    Typeface createFromAsset = Typeface.createFromAsset(activity.getAssets(), "fonts/oswald_medium.ttf");
                    ((TextView) nameView.getValue()).setTypeface(createFromAsset);
                    LazyValue priceView = this.priceView;
                    ((TextView) priceView.getValue()).setTypeface(createFromAsset);
                    TextView textView = (TextView) priceView.getValue();
                    PriceFormatCompanion formatter = PriceFormat.Companion;
                    int price = t.price;
                    formatter.getClass();
                    String formatted = PriceFormatCompanion.format(price);
                    // Strip trailing zeros, then a trailing decimal point
                    int index = StringUtils2.lastIndex(formatted);
                    String str2;
                    String withoutZeros;
                    // Walks back from the last character to the last one that is not '0' and keeps
                    // the text up to and including it; an empty or all-zero string gives "". E.g.
                    // "12.50" becomes "12.5" and "10.00" becomes "10.".
                    while (true) {
                        // str2 is reset to "" here and later holds the original-price text, so it
                        // stays "" if that trim finds nothing to keep.
                        str2 = "";
                        if (-1 >= index) {
                            withoutZeros = "";
                            break;
                        }
                        if (formatted.charAt(index) != '0') {
                            withoutZeros = StringFormatUtils.substringChecked(formatted, index, 1, 0, "substring(...)");
                            break;
                        }
                        index--;
                    }
                    int index2 = StringUtils2.lastIndex(withoutZeros);
                    String priceText;
                    // Drops any trailing dots left by the zero trim, so "10." becomes "10" and
                    // "12.5" is unchanged.
                    while (true) {
                        if (-1 >= index2) {
                            priceText = "";
                            break;
                        }
                        if (withoutZeros.charAt(index2) != '.') {
                            priceText = StringFormatUtils.substringChecked(withoutZeros, index2, 1, 0, "substring(...)");
                            break;
                        }
                        index2--;
                    }
                    textView.setText(priceText);
                    ((TextView) quantityView.getValue()).setText(String.valueOf(t.quantity));
                    // TextUtils.isEmpty treats null and "" alike; an empty tag is set GONE (8) so
                    // it takes no space, otherwise it is made VISIBLE (0) and filled.
                    boolean empty = TextUtils.isEmpty(str);
                    LazyValue tagView = this.tagView;
                    if (empty) {
                        ((TextView) tagView.getValue()).setVisibility(8);
                    } else {
                        ((TextView) tagView.getValue()).setVisibility(0);
                        ((TextView) tagView.getValue()).setText(str);
                    }
                    TextView textView2 = (TextView) originalPriceView.getValue();
                    String formattedOrigin = PriceFormatCompanion.format(originPrice);
                    // The original price goes through the same two trims; the for loop writes into
                    // str2, which keeps "" if only dots remain.
                    int index3 = StringUtils2.lastIndex(formattedOrigin);
                    String originWithoutZeros;
                    while (true) {
                        if (-1 >= index3) {
                            originWithoutZeros = "";
                            break;
                        }
                        if (formattedOrigin.charAt(index3) != '0') {
                            originWithoutZeros = StringFormatUtils.substringChecked(formattedOrigin, index3, 1, 0, "substring(...)");
                            break;
                        }
                        index3--;
                    }
                    for (int index4 = StringUtils2.lastIndex(originWithoutZeros); -1 < index4; index4--) {
                        if (originWithoutZeros.charAt(index4) != '.') {
                            str2 = StringFormatUtils.substringChecked(originWithoutZeros, index4, 1, 0, "substring(...)");
                            break;
                        }
                    }
                    textView2.setText(str2);
                    LazyValue badgeView = this.badgeView;
                    // Raw integer prices are compared, not the formatted text; the badge is
                    // VISIBLE only when they differ, otherwise INVISIBLE (4), which keeps its
                    // space so the row does not shift.
                    if (originPrice != price) {
                        ((View) badgeView.getValue()).setVisibility(0);
                    } else {
                        ((View) badgeView.getValue()).setVisibility(4);
                    }
                    LazyValue descView = this.descView;
                    ((TextView) descView.getValue()).setText(t.description);
                    ((TextView) descView.getValue()).setVisibility(0);
                    return;
                }
            default:
                {
                    // Same binding steps as mode 0, run for mode 1 and every other value.
                    PeggPayMode t2 = (PeggPayMode) obj;
                    Intrinsics.checkNotNullParameter(t2, "t");
                    int originPrice = t2.originPrice;
                    String str4 = t2.tag;
                    ((TextView) this.titleView.getValue()).setText(t2.title);
                    Typeface createFromAsset2 = Typeface.createFromAsset(activity.getAssets(), "fonts/oswald_medium.ttf");
                    ((TextView) nameView.getValue()).setTypeface(createFromAsset2);
                    LazyValue priceView = this.priceView;
                    ((TextView) priceView.getValue()).setTypeface(createFromAsset2);
                    TextView textView3 = (TextView) priceView.getValue();
                    PriceFormatCompanion formatter = PriceFormat.Companion;
                    int price = t2.price;
                    formatter.getClass();
                    // E.g. a formatted "9.90" ends as "9.9" after both loops.
                    String formatted = PriceFormatCompanion.format(price);
                    // Strip trailing zeros, then a trailing decimal point
                    int index = StringUtils2.lastIndex(formatted);
                    String str2;
                    String withoutZeros;
                    while (true) {
                        // Resetting str2 each pass leaves it "" for the original-price text if the
                        // later loop keeps nothing.
                        str2 = "";
                        if (-1 >= index) {
                            withoutZeros = "";
                            break;
                        }
                        if (formatted.charAt(index) != '0') {
                            withoutZeros = StringFormatUtils.substringChecked(formatted, index, 1, 0, "substring(...)");
                            break;
                        }
                        index--;
                    }
                    int index2 = StringUtils2.lastIndex(withoutZeros);
                    String priceText;
                    while (true) {
                        if (-1 >= index2) {
                            priceText = "";
                            break;
                        }
                        if (withoutZeros.charAt(index2) != '.') {
                            priceText = StringFormatUtils.substringChecked(withoutZeros, index2, 1, 0, "substring(...)");
                            break;
                        }
                        index2--;
                    }
                    textView3.setText(priceText);
                    ((TextView) quantityView.getValue()).setText(String.valueOf(t2.quantity));
                    // A null or empty tag hides the tag view with GONE; otherwise it becomes
                    // VISIBLE with the tag text.
                    boolean empty = TextUtils.isEmpty(str4);
                    LazyValue tagView = this.tagView;
                    if (empty) {
                        ((TextView) tagView.getValue()).setVisibility(8);
                    } else {
                        ((TextView) tagView.getValue()).setVisibility(0);
                        ((TextView) tagView.getValue()).setText(str4);
                    }
                    TextView textView4 = (TextView) originalPriceView.getValue();
                    String formattedOrigin = PriceFormatCompanion.format(originPrice);
                    int index3 = StringUtils2.lastIndex(formattedOrigin);
                    String originWithoutZeros;
                    while (true) {
                        if (-1 >= index3) {
                            originWithoutZeros = "";
                            break;
                        }
                        if (formattedOrigin.charAt(index3) != '0') {
                            originWithoutZeros = StringFormatUtils.substringChecked(formattedOrigin, index3, 1, 0, "substring(...)");
                            break;
                        }
                        index3--;
                    }
                    // Only dots are removed here; the first non-dot character ends the scan and
                    // its prefix becomes the original-price text.
                    for (int index4 = StringUtils2.lastIndex(originWithoutZeros); -1 < index4; index4--) {
                        if (originWithoutZeros.charAt(index4) != '.') {
                            str2 = StringFormatUtils.substringChecked(originWithoutZeros, index4, 1, 0, "substring(...)");
                            break;
                        }
                    }
                    textView4.setText(str2);
                    LazyValue badgeView = this.badgeView;
                    // The badge is shown only when the original price differs from the price;
                    // INVISIBLE keeps the layout stable otherwise.
                    if (originPrice != price) {
                        ((View) badgeView.getValue()).setVisibility(0);
                    } else {
                        ((View) badgeView.getValue()).setVisibility(4);
                    }
                    LazyValue descView = this.descView;
                    ((TextView) descView.getValue()).setText(t2.description);
                    ((TextView) descView.getValue()).setVisibility(0);
                    return;
                }
        }
    }

    @Override
    public final void showSelect(boolean z, SelectParam param) {
        // Every mode checks that param is non-null and sets the same flag on the whole row and on
        // the selected indicator, so state selectors on both views follow the selection.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(param, "param");
                this.itemView.setSelected(z);
                ((View) this.selectedView.getValue()).setSelected(z);
                return;
            default:
                Intrinsics.checkNotNullParameter(param, "param");
                this.itemView.setSelected(z);
                ((View) this.selectedView.getValue()).setSelected(z);
                return;
        }
    }
}
