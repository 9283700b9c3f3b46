/*
 * Binds one SkitTextItem into a list row inflated from item_ai_skit_text. The item's text goes
 * into an EditText with every keyword occurrence highlighted, and when showImages is set, a strip
 * of up to four role avatar slots is filled from the item's spans. Callers draw through
 * drawDataWithIndex, which forwards the item and position to bind; drawData does nothing. The
 * keyword list and the showImages flag are holder state read on every bind, so a change to either
 * shows up the next time a row is bound. A holder is reused across items, so bind resets every
 * listener and every image slot it touches.
 */
package com.callevex.android.inner;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AiSkitTextViewHolder extends BaseViewHolder {
    public final EditText editText;
    public final View mergeButton;
    /**
     * Stored exactly as passed to the constructor, so edits the caller makes to that list are seen
     * by later binds; bind reads its elements as String.
     */
    public final List keyWords;
    /**
     * The constructor never sets this flag, so it starts false and the avatar strip stays hidden
     * until a caller sets it; bind checks it again on each call.
     */
    public boolean showImages;
    public final View imageLayout;
    /**
     * Slot image1 is used only when there is exactly one role, and the 2_x slots serve two or more
     * roles; slot 2_4 has no text view of its own.
     */
    public final ImageView image1;
    public final TextView image1Text;
    public final ImageView image21;
    public final TextView image21Text;
    public final ImageView image22;
    public final TextView image22Text;
    public final ImageView image23;
    public final TextView image23Text;
    public final ImageView image24;
    public RoleCallback callback;
    public final Logger logger;

    @Override
    public final void drawDataWithIndex(Object obj, int i) {
        // Casts obj to SkitTextItem, so any other item type fails here with ClassCastException.
        this.bind((SkitTextItem) obj, i);
    }

    @Override
    public final void drawData(Object obj) {
        // Drawing needs the position, see drawDataWithIndex.
    }

    public AiSkitTextViewHolder(AISkitTextActivity activity, ArrayList keyWords) {
        // Inflates the row layout through the base class; every view lookup below reads from the
        // resulting itemView.
        super(LayoutInflater.from(activity), R.layout.item_ai_skit_text);
        View rootView = this.itemView;
        this.keyWords = keyWords;
        this.editText = (EditText) rootView.findViewById(R.id.edit_text);
        this.mergeButton = rootView.findViewById(R.id.merge_bt);
        View imgLayout = rootView.findViewById(R.id.img_layout);
        this.imageLayout = imgLayout;
        this.image1 = (ImageView) rootView.findViewById(R.id.img_1);
        this.image1Text = (TextView) rootView.findViewById(R.id.img_1_text);
        this.image21 = (ImageView) rootView.findViewById(R.id.img_2_1);
        this.image21Text = (TextView) rootView.findViewById(R.id.img_2_1_text);
        this.image22 = (ImageView) rootView.findViewById(R.id.img_2_2);
        this.image22Text = (TextView) rootView.findViewById(R.id.img_2_2_text);
        this.image23 = (ImageView) rootView.findViewById(R.id.img_2_3);
        this.image23Text = (TextView) rootView.findViewById(R.id.img_2_3_text);
        this.image24 = (ImageView) rootView.findViewById(R.id.img_2_4);
        // The logger is keyed to AISkitTextActivity rather than to this holder, so its lines
        // appear under the activity's logger name.
        this.logger = LoggerFactory.getLogger(AISkitTextActivity.class);
    }

    public final void bind(SkitTextItem item, int position) {
        // Elements of spans are cast to RoleInfo when the avatar strip is filled, so a list
        // holding any other type fails at those casts.
        ArrayList spanList = item.spans;
        // With no keywords the text is set plain and the span work is skipped.
        if (this.keyWords.size() > 0) {
            SpannableString spannable = new SpannableString(item.text);

            // Each keyword is scanned on its own over the same spannable, so where two keywords
            // overlap, both sets of spans land on the shared range.
            for (String keyWord : (List<String>) this.keyWords) {
                if (StringUtils2.containsText(item.text, keyWord, false)) {
                    // Keywords are matched literally, not as regular expressions.
                    Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
                    // Each find() resumes after the previous match, so occurrences of one keyword
                    // never overlap: for text "cat scat" and keyword "cat", spans cover 0 to 3 and
                    // 5 to 8.
                    Matcher matcher = pattern.matcher(spannable);

                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
                        BackgroundColorSpan bg = new BackgroundColorSpan(Color.RED);
                        // Exclusive-exclusive spans do not grow when text is typed at either edge
                        // of a highlighted word.
                        spannable.setSpan(bg, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            this.editText.setText(spannable);
        } else {
            this.editText.setText(item.text);
        }
        // Listeners are replaced on every bind so they capture this row's current position and
        // item, not those of an earlier item this holder showed.
        this.editText.setOnKeyListener(new SubtitleSplitKeyListener(this, position, item));
        TextChangedCallback textChangedCallback = new TextChangedCallback(this, item);
        // The text-changed callback is not attached to the EditText directly; it is handed to the
        // focus listener together with the position.
        this.editText.setOnFocusChangeListener(new TextFocusChangeListener(this, position, textChangedCallback));
        // Only items flagged wrapped take focus when bound.
        if (item.wrapped) {
            this.editText.requestFocus();
        }

        View.OnClickListener clickListener = new RoleItemClickListener(position, this);
        this.mergeButton.setOnClickListener(clickListener);
        // Logs the current showImages value on every bind, whether or not the strip is shown.
        String message = "是否显示" + this.showImages;
        this.logger.info(message);
        if (this.showImages) {
            this.imageLayout.setVisibility(View.VISIBLE);
            // The whole strip gets its own click listener, built with a different constructor from
            // the merge button's, and it is set even when the item has no roles.
            View.OnClickListener layoutClickListener = new RoleItemClickListener(this, position);
            this.imageLayout.setOnClickListener(layoutClickListener);
            // Every slot is hidden first so a reused holder keeps no avatars from its previous
            // item; the switch then reveals only the slots this item needs.
            this.image1.setVisibility(View.GONE);
            this.image1Text.setVisibility(View.GONE);
            this.image21.setVisibility(View.GONE);
            this.image21Text.setVisibility(View.GONE);
            this.image22.setVisibility(View.GONE);
            this.image22Text.setVisibility(View.GONE);
            this.image23.setVisibility(View.GONE);
            this.image23Text.setVisibility(View.GONE);
            this.image24.setVisibility(View.GONE);
            // Slots are chosen by role count: 0 leaves the strip empty, 1 uses image1, 2 and 3 use
            // that many 2_x slots, and 4 or more show all four 2_x slots.
            switch (spanList.size()) {
                case 0:
                    break;
                case 1: {
                    this.image1.setVisibility(View.VISIBLE);
                    RoleInfo role0 = (RoleInfo) spanList.get(0);
                    // A null or empty avatar falls back to the default drawable with the role's
                    // name in the paired text view; otherwise the name is hidden and ImageLoader
                    // loads the avatar.
                    if (role0.avatar == null || role0.avatar.length() == 0) {
                        this.image1.setImageResource(R.drawable.ic_role_default_img);
                        this.image1Text.setVisibility(View.VISIBLE);
                        this.image1Text.setText(role0.name);
                    } else {
                        this.image1Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image1, role0.avatar);
                    }
                    break;
                }
                case 2: {
                    this.image21.setVisibility(View.VISIBLE);
                    this.image22.setVisibility(View.VISIBLE);
                    RoleInfo role1 = (RoleInfo) spanList.get(0);
                    RoleInfo role2 = (RoleInfo) spanList.get(1);
                    // The same avatar-or-name rule as in the one-role case, applied slot by slot.
                    if (role1.avatar != null && role1.avatar.length() != 0) {
                        this.image21Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image21, role1.avatar);
                    } else {
                        this.image21.setImageResource(R.drawable.ic_role_default_img);
                        this.image21Text.setVisibility(View.VISIBLE);
                        this.image21Text.setText(role1.name);
                    }

                    if (role2.avatar != null && role2.avatar.length() != 0) {
                        this.image22Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image22, role2.avatar);
                    } else {
                        this.image22.setImageResource(R.drawable.ic_role_default_img);
                        this.image22Text.setVisibility(View.VISIBLE);
                        this.image22Text.setText(role2.name);
                    }
                    break;
                }
                case 3: {
                    this.image21.setVisibility(View.VISIBLE);
                    this.image22.setVisibility(View.VISIBLE);
                    this.image23.setVisibility(View.VISIBLE);
                    RoleInfo role12 = (RoleInfo) spanList.get(0);
                    RoleInfo role22 = (RoleInfo) spanList.get(1);
                    RoleInfo role32 = (RoleInfo) spanList.get(2);
                    if (role12.avatar != null && role12.avatar.length() != 0) {
                        this.image21Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image21, role12.avatar);
                    } else {
                        this.image21.setImageResource(R.drawable.ic_role_default_img);
                        this.image21Text.setVisibility(View.VISIBLE);
                        this.image21Text.setText(role12.name);
                    }

                    if (role22.avatar != null && role22.avatar.length() != 0) {
                        this.image22Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image22, role22.avatar);
                    } else {
                        this.image22.setImageResource(R.drawable.ic_role_default_img);
                        this.image22Text.setVisibility(View.VISIBLE);
                        this.image22Text.setText(role22.name);
                    }

                    if (role32.avatar != null && role32.avatar.length() != 0) {
                        this.image23Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image23, role32.avatar);
                    } else {
                        this.image23.setImageResource(R.drawable.ic_role_default_img);
                        this.image23Text.setVisibility(View.VISIBLE);
                        this.image23Text.setText(role32.name);
                    }
                    break;
                }
                default: {
                    // Four slots are shown, but only the first three roles are drawn.
                    this.image21.setVisibility(View.VISIBLE);
                    this.image22.setVisibility(View.VISIBLE);
                    this.image23.setVisibility(View.VISIBLE);
                    this.image24.setVisibility(View.VISIBLE);
                    // Roles after the third are never read; with five roles, the fourth and fifth
                    // are ignored.
                    RoleInfo roleInfo5 = (RoleInfo) spanList.get(0);
                    RoleInfo roleInfo6 = (RoleInfo) spanList.get(1);
                    RoleInfo roleInfo7 = (RoleInfo) spanList.get(2);
                    if (roleInfo5.avatar != null && roleInfo5.avatar.length() != 0) {
                        this.image21Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image21, roleInfo5.avatar);
                    } else {
                        this.image21.setImageResource(R.drawable.ic_role_default_img);
                        this.image21Text.setVisibility(View.VISIBLE);
                        this.image21Text.setText(roleInfo5.name);
                    }

                    if (roleInfo6.avatar != null && roleInfo6.avatar.length() != 0) {
                        this.image22Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image22, roleInfo6.avatar);
                    } else {
                        this.image22.setImageResource(R.drawable.ic_role_default_img);
                        this.image22Text.setVisibility(View.VISIBLE);
                        this.image22Text.setText(roleInfo6.name);
                    }

                    if (roleInfo7.avatar != null && roleInfo7.avatar.length() != 0) {
                        this.image23Text.setVisibility(View.GONE);
                        ImageLoader.Companion.loadImage(this.image23, roleInfo7.avatar);
                    } else {
                        this.image23.setImageResource(R.drawable.ic_role_default_img);
                        this.image23Text.setVisibility(View.VISIBLE);
                        this.image23Text.setText(roleInfo7.name);
                    }
                    break;
                }
            }
        } else {
            // With showImages false the strip is hidden, and none of its slots or listeners are
            // touched.
            this.imageLayout.setVisibility(View.GONE);
        }
    }
}
