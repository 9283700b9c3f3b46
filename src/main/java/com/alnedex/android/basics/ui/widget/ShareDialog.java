/*
 * Bottom-anchored share sheet that inflates a layout, stretches it to the screen width and puts a
 * 48dp top icon on each of five buttons. Every click goes to one listener as an integer type. The
 * listener is looked up at click time, so it can be set with setShareListener before or after the
 * dialog is shown, and clicks while it is null do nothing. The type constants live on the listener
 * interface itself.
 */
package com.alnedex.android.basics.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.android.basics.ui.R;
import com.alnedex.android.basics.ui.util.DensityUtil;

public class ShareDialog extends Dialog {


    /**
     * Null until setShareListener is called; each click handler checks it first.
     */
    private OnShareBtnClickListener onShareBtnClickListener;

    public void setShareListener(OnShareBtnClickListener onShareBtnClickListener) {
        this.onShareBtnClickListener = onShareBtnClickListener;
    }


    public ShareDialog(final Context context) {
        super(context, R.style.BottomDialog);
        // Inflated with a null root, so the view carries no layout params until setContentView
        // attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        setContentView(view);

        // Read after setContentView, which gives the view params from its parent; the cast assumes
        // those are margin params.
        ViewGroup.MarginLayoutParams margin     = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width is the full screen width in pixels, so the sheet spans edge to edge.
        margin.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(margin);

        // Touching outside cancels the dialog; gravity and the animation style are applied to the
        // window, which exists once the dialog is constructed.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);


        TextView share_wx_zone = view.findViewById(R.id.share_wx_zone);
        TextView share_wx_friend = view.findViewById(R.id.share_wx_friend);
        TextView share_qq = view.findViewById(R.id.share_qq);
        TextView save_to_local_tv = view.findViewById(R.id.save_to_local);
        TextView share_tiktok_tv = view.findViewById(R.id.share_tiktok);



        // One size serves as both the width and the height of every icon.
        int drawableHeight =  DensityUtil.dp2px(context,48);
        Drawable wxZoneDrawable = context.getResources().getDrawable(R.drawable.wx_zone_share_ic);
        // setCompoundDrawables uses the drawable's bounds as they are, so each icon needs
        // setBounds first to show at the intended size.
        wxZoneDrawable.setBounds(0, 0, drawableHeight, drawableHeight);
        share_wx_zone.setCompoundDrawables(null, wxZoneDrawable, null, null);

        share_wx_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped.
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.shareIntoPlatformClick(OnShareBtnClickListener.SHARE_TYPE_WX_ZONE);
                }
            }
        });


        Drawable wxFriendDrawable = context.getResources().getDrawable(R.drawable.wx_share_ic);
        wxFriendDrawable.setBounds(0, 0, drawableHeight, drawableHeight);
        share_wx_friend.setCompoundDrawables(null, wxFriendDrawable, null, null);
        share_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.shareIntoPlatformClick(OnShareBtnClickListener.SHARE_TYPE_WX_FRIENDS);
                }
            }
        });

        Drawable qqShareDrawable = context.getResources().getDrawable(R.drawable.qq_share_ic);
        qqShareDrawable.setBounds(0, 0, drawableHeight, drawableHeight);
        share_qq.setCompoundDrawables(null, qqShareDrawable, null, null);
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.shareIntoPlatformClick(OnShareBtnClickListener.SHARE_TYPE_QQ);
                }
            }
        });


        Drawable saveLocalDrawable = context.getResources().getDrawable(R.drawable.save_local_ic);
        saveLocalDrawable.setBounds(0, 0, drawableHeight, drawableHeight);
        save_to_local_tv.setCompoundDrawables(null, saveLocalDrawable, null, null);
        save_to_local_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.shareIntoPlatformClick(OnShareBtnClickListener.SHARE_TYPE_SAVE_TO_LOCAL);
                }
            }
        });

        Drawable shareTiktokDrawable = context.getResources().getDrawable(R.drawable.share_tiktok_ic);
        shareTiktokDrawable.setBounds(0, 0, drawableHeight, drawableHeight);
        share_tiktok_tv.setCompoundDrawables(null, shareTiktokDrawable, null, null);
        share_tiktok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.shareIntoPlatformClick(OnShareBtnClickListener.SHARE_TYPE_TIKTOK);
                }
            }
        });

    }

    /**
     * Callback for the share buttons; the int passed is one of the constants below, chosen by
     * which button was pressed.
     */
    public interface OnShareBtnClickListener {
        int SHARE_TYPE_WX_ZONE = 1;
        int SHARE_TYPE_WX_FRIENDS = 2;
        int SHARE_TYPE_SYSTEM = 3;
        int SHARE_TYPE_QQ = 4;
        int SHARE_TYPE_SAVE_TO_LOCAL = 5;
        int SHARE_TYPE_TIKTOK = 6;
        void shareIntoPlatformClick(int type);
    }
}
