/*
 * Shows a horizontal picker of styles in a RecyclerView, with a fixed "nothing" entry at the front
 * and single selection. addStyles installs the list and must come before anything shows, since the
 * item count is zero until then. onBindViewHolder draws each row from its StyleInfo's select flag.
 * A click reports the item to the registered listener, then moves the one selected flag from the
 * row at clickPosition to the clicked row.
 */
package com.alnedex.android.style.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.appcompat.util.ResourcesUtil;
import com.alnedex.android.style.R;
import com.alnedex.android.style.bean.StyleInfo;
import com.alnedex.android.style.util.DpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.MyViewHolder>
{

    private List<StyleInfo> styleInfos;

    /**
     * Index of the selected row; it starts at 0 to match the entry addStyles inserts there already
     * selected.
     */
    public int clickPosition = 0;


    /**
     * Keeps the caller's list itself and inserts into it, so the caller's list grows by one. A
     * null list throws at the insert.
     */
    public void addStyles (List<StyleInfo> styles)
    {
        this.styleInfos = styles;
        // Prepend a pre-selected "nothing" entry at position 0
        StyleInfo styleInfo = new StyleInfo();
        styleInfo.setSelect(true);
        styleInfo.setName(ResourcesUtil.Companion.getString(R.string.nothing));
        styleInfos.add(0,styleInfo);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_item, parent, false);

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        final StyleInfo finalInfo = styleInfos.get(position);

        if (finalInfo.isSelect()) {

            holder.iv.setSelected(true);
            holder.tv.setSelected(true);
        } else {
            holder.iv.setSelected(false);
            holder.tv.setSelected(false);
        }


        // Row 0 always draws the "nothing" image and text with 10dp padding, whatever its
        // StyleInfo holds. Other rows use 3dp padding and call getStyle_id(), so a null id there
        // throws.
        if (position == 0) {
                holder.iv.setImageResource(R.mipmap.no_style);
                holder.tv.setText(ResourcesUtil.Companion.getString(R.string.nothing));
                int padding = (int) DpUtil.dp2px(10.0F);
                holder.iv.setPadding(padding, padding, padding, padding);

        } else  {


            // Only style_id 2 gets the first drawable; every other id falls through to the second.
            if (finalInfo.getStyle_id().intValue() == 2) {
                holder.iv.setImageResource(R.drawable.style_sumiao);
                holder.tv.setText(finalInfo.getName());
                int padding = (int) DpUtil.dp2px(3.0F);
                holder.iv.setPadding(padding, padding, padding, padding);
            } else {
                holder.iv.setImageResource(R.drawable.hayao);
                holder.tv.setText(finalInfo.getName());
                int padding = (int) DpUtil.dp2px(3.0F);
                holder.iv.setPadding(padding, padding, padding, padding);
            }
        }



        // Rows bound before a listener is set get no click handler until they are bound again.
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. For example, with clickPosition 0,
                    // tapping row 3 deselects and redraws row 0, sets clickPosition to 3, then
                    // selects and redraws row 3.
                    mOnItemClickLitener.onItemClick( holder.itemView, finalInfo);

                    styleInfos.get(clickPosition).setSelect(false);
                    notifyItemChanged(clickPosition);
                    clickPosition = position;

                    finalInfo.setSelect(true);
                    notifyItemChanged(clickPosition);


                }
            });

        }
    }


    @Override
    public int getItemCount() {

        return styleInfos != null ? styleInfos.size() : 0;
    }

    /**
     * Looks up the image and text views once per inflated row so that binding reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView iv;
        TextView tv;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            iv = ( CircleImageView ) itemView.findViewById(R.id.style_item_iv);
            tv = ( TextView ) itemView.findViewById(R.id.style_item_tv);
        }
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener
    {
        public void onItemClick(View view, StyleInfo styleInfo);
    }

}
