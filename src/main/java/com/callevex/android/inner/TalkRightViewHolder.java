/*
 * Binds an ExportOptions item to a right-aligned talk row. The text color depends on whether the
 * trimmed text equals a string resource, then the text is set and imageUrl is loaded into the
 * row's image view through ImageLoader.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;

public final class TalkRightViewHolder extends ActivityBoundViewHolder {
    /**
     * Field initializers run after the super constructor, so itemView inflated there is already
     * available.
     */
    public final TextView talkText = (TextView) itemView.findViewById(R.id.talk_right_item_tv);

    public TalkRightViewHolder(LayoutInflater layoutInflater) {
        super(layoutInflater, R.layout.item_talk_user_content_right);
    }

    @Override
    public final void drawData(Object obj) {
        ExportOptions exportOptions = (ExportOptions) obj;
        Intrinsics.checkNotNullParameter(exportOptions, "t");
        TextView textView = this.talkText;
        String text = exportOptions.text;
        // Null or empty text gets the default color. Otherwise the trimmed text is compared with
        // the long-click description resource, and only an exact match gets #A3822F.
        if (text != null && text.length() != 0) {
            ResourceHelper.Companion.getClass();
            if (Resources2.getString2(R.string.talk_item_long_click_desc).equals(StringUtils2.trim(exportOptions.text).toString())) {
                textView.setTextColor(Color.parseColor("#A3822F"));
            } else {
                textView.setTextColor(Color.parseColor("#111111"));
            }
        } else {
            textView.setTextColor(Color.parseColor("#111111"));
        }
        textView.setText(exportOptions.text);
        ImageLoader.Companion companion = ImageLoader.Companion;
        // The image view is looked up on every bind, unlike the text view, which is kept in a
        // field.
        View findViewById = itemView.findViewById(R.id.talk_right_item_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        companion.loadImage((ImageView) findViewById, exportOptions.imageUrl);
    }
}
