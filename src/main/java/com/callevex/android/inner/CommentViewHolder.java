/*
 * Holds the icon, name, content and time views of one comment row, found once by id when the
 * holder is built, so an adapter can fill the row without searching the view tree on every bind.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
  
  public final ImageView iconView;
  
  public final TextView nameView;
  
  public final TextView contentView;
  
  public final TextView timeView;
  
  /**
   * Each lookup returns null if the inflated layout lacks that id, and the null is stored as is.
   */
  public CommentViewHolder(View itemView) {
    super(itemView);
    this.iconView = itemView.findViewById(R.id.item_comment_icon_iv);
    this.nameView = itemView.findViewById(R.id.item_comment_name_tv);
    this.contentView = itemView.findViewById(R.id.item_comment_content_tv);
    this.timeView = itemView.findViewById(R.id.item_comment_time_tv);
  }
}
