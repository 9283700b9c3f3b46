/*
 * Binds each VideoModel to a list row, filling the name, the size in megabytes and the path text
 * views, and making the row's card clickable.
 */
package com.bilibili.lingxiao.ijkplayer.localvideo;

import com.bilibili.lingxiao.ijkplayer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(int layoutResId, List<VideoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {

        // Bytes divided by 1024 twice gives megabytes, so 5242880 bytes becomes 5.0.
        float size = (float) item.getSize() / 1024f / 1024f;
        helper.setText(R.id.tv_name, "title ：" + item.getName());
        // Longer text is cut to four characters rather than rounded, so 12.3456 shows as 12.3.
        if (String.valueOf(size).length() > 4) {
            helper.setText(R.id.tv_size, "size：" + ("" + size).substring(0, 4) + "M");
        } else {
            helper.setText(R.id.tv_size, "size ：" + size + "M");
        }
        helper.setText(R.id.tv_path, "path：" + item.getPath());

        helper.addOnClickListener(R.id.cardView);
    }
}
