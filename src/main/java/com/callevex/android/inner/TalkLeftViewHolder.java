/*
 * Binds an ExportOptions item to a left-side talk row. It sets the message text, chooses the text
 * colour and loads the item's image into the row's ImageView. drawData expects an ExportOptions
 * instance, and any other object fails the cast.
 */
package com.callevex.android.inner;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;

public final class TalkLeftViewHolder
extends ActivityBoundViewHolder {
    public final TextView contentText;

    public TalkLeftViewHolder(LayoutInflater inflater) {
        super(inflater, R.layout.item_talk_user_content_left);
        this.contentText = (TextView)this.itemView.findViewById(R.id.talk_left_item_tv);
    }

    @Override
    public final void drawData(Object object) {
        ExportOptions options = (ExportOptions)object;
        String text = options.text;
        TextView contentText = this.contentText;
        // Hint bubbles are drawn in a highlight colour, ordinary messages in the default one.
        if (text != null && text.length() != 0) {
            // The text is trimmed before comparing, so leading or trailing whitespace does not
            // stop it matching either of the two hint string resources.
            if (ResourceStrings.getString(R.string.talk_item_long_click_desc).equals(StringExtensions.trim(options.text).toString())
                    || ResourceStrings.getString(R.string.publicity_long_press_bubble_tips).equals(StringExtensions.trim(options.text).toString())) {
                contentText.setTextColor(Color.parseColor("#A3822F"));
            } else {
                contentText.setTextColor(Color.parseColor("#111111"));
            }
        } else {
            // Null or empty text gets the default colour, and setText below still runs with that
            // value.
            contentText.setTextColor(Color.parseColor("#111111"));
        }
        contentText.setText(options.text);
        ImageLoader.Companion companion = ImageLoader.Companion;
        // The image view is looked up again on every bind, while the text view is cached in the
        // constructor.
        View view = this.itemView.findViewById(R.id.talk_left_item_iv);
        companion.loadImage((ImageView)view, options.image);
    }
}
