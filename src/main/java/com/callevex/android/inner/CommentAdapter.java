/*
 * Shows comment records in a RecyclerView. onCreateViewHolder inflates item_comment into a
 * CommentViewHolder. onBindViewHolder fills that holder from the WorkCommentResp at its position:
 * head image, name, comment text, a time label and two click listeners. The item count follows the
 * size of the public comments list, which starts empty.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.material.WorkCommentResp;
import com.brinotia.pieces.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class CommentAdapter extends RecyclerView.Adapter {
   /**
    * Read by index in onBindViewHolder, where each element is cast to WorkCommentResp, so an
    * element of any other type throws ClassCastException when it is bound.
    */
   public final ArrayList comments;
   public final FragmentActivity activity;

   public CommentAdapter(FragmentActivity fragmentActivity, CommentRepository commentRepository) {
      this.activity = fragmentActivity;
      this.comments = new ArrayList();
   }

   @Override
   public int getItemCount() {
      return this.comments.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast expects every holder to come from onCreateViewHolder below.
      CommentViewHolder viewHolder = (CommentViewHolder) holder;
      Intrinsics.checkNotNullParameter(viewHolder, "holder");

      TextView textView = viewHolder.timeView;
      Object item = this.comments.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      WorkCommentResp commentListInfoResp = (WorkCommentResp) item;

      ImageLoader.Companion companion = ImageLoader.Companion;
      ImageView picView = viewHolder.iconView;
      Intrinsics.checkNotNullExpressionValue(picView, "<get-pic>(...)");
      companion.loadImage(picView, commentListInfoResp.getHeadImage());
      TextView nameView = viewHolder.nameView;
      nameView.setText(commentListInfoResp.getUname());
      viewHolder.contentView.setText(commentListInfoResp.getComment());
      // A createTime of 0 uses the string resource instead of the age-based labels below.
      if (commentListInfoResp.getCreateTime() == 0L) {
         TextSetter.setText(StringResources.Companion, R.string.just_now, textView);
      } else {
         long createTime = commentListInfoResp.getCreateTime();
         String timeText;
         // The age thresholds in milliseconds are one hour, 24, 48 and 72 hours. For example, a
         // comment 30 hours old has an age of 108000000, which is above 86400000 and not above
         // 172800000, so it gets the third fixed label.
         if (System.currentTimeMillis() - createTime <= 3600000L) {
            timeText = "刚刚";
         } else if (System.currentTimeMillis() - createTime <= 86400000L) {
            timeText = "今天";
         } else if (System.currentTimeMillis() - createTime <= 172800000L) {
            timeText = "一天前";
         } else if (System.currentTimeMillis() - createTime <= 259200000L) {
            timeText = "两天前";
         } else {
            // Anything older than 72 hours shows month and day, formatted in the device's default
            // time zone.
            Date date = new Date(createTime);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            timeText = format.format(date).toString();
         }

         textView.setText(timeText);
      }

      // The avatar and the name each get their own listener over the same comment; the last
      // argument, 0 or 1, tells the two bindings apart.
      ViewUtils.bindClick(picView, new CommentClickListener(this, commentListInfoResp, 0));
      ViewUtils.bindClick(nameView, new CommentClickListener(this, commentListInfoResp, 1));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Inflating with no parent and attachToRoot false returns the item's root view itself, which
      // the holder then wraps.
      View view = inflater.inflate(R.layout.item_comment, (ViewGroup) null, false);
      Intrinsics.checkNotNull(view);
      return new CommentViewHolder(view);
   }
}
