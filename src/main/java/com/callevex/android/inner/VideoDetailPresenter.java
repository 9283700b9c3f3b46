/*
 * Fills a video detail screen from work responses. bindWorkInfo sizes the player area from the
 * work's aspect ratio, fills the author and title views, wires clicks and starts playback. The
 * update methods refresh the edit button, counters, like state, comments and play info from a
 * detail response. workBaseInfo must be bound before openPlayScript reads it, and commentProxy
 * must be assigned before updateComments runs. A link containing "gif" switches the player to GIF
 * mode and skips the delayed player task.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.direct.service.api.material.WorkCommentResp;
import com.alnedex.android.direct.service.api.material.WorkDetailResp;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptKt;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.media.video.player.VideoPlayerView;
import com.brinotia.android.direct.ui.widget.TextImageView;
import com.brinotia.pieces.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class VideoDetailPresenter {
    public final FragmentActivity activity;
    public final FragmentLightPlay2Binding binding;
    public final ViewHolderState buttonBarProxy;
    public final VideoDetailRelatedProxy relatedProxy;
    public final LikeState likeState;
    public final PlayerAreaHelper playerAreaHelper;
    /**
     * Not set by the constructor; updateComments throws an uninitialized-property exception until
     * it is assigned.
     */
    public CommentViewHolder2 commentProxy;
    /**
     * Read only by openPlayScript, which does nothing while this field is null.
     */
    public WorkDetailResp workDetail;
    /**
     * Pixel height of the player area computed by bindWorkInfo; for portrait content it is capped
     * at four fifths of the screen height.
     */
    public float playerAreaHeight;
    public WorkBaseInfoResp workBaseInfo;

    public VideoDetailPresenter(FragmentActivity activity, FragmentLightPlay2Binding fragmentLightPlay2Binding,
            ViewHolderState videoDetailCenterButtonBarProxy, VideoDetailRelatedProxy videoDetailRelatedProxy) {
        Intrinsics.checkNotNullParameter(fragmentLightPlay2Binding, "fragmentLightPlay2Binding");
        Intrinsics.checkNotNullParameter(videoDetailCenterButtonBarProxy, "videoDetailCenterButtonBarProxy");
        Intrinsics.checkNotNullParameter(videoDetailRelatedProxy, "videoDetailRelatedProxy");
        this.activity = activity;
        binding = fragmentLightPlay2Binding;
        buttonBarProxy = videoDetailCenterButtonBarProxy;
        relatedProxy = videoDetailRelatedProxy;
        likeState = new LikeState(this);
        playerAreaHelper = new PlayerAreaHelper(fragmentLightPlay2Binding);
    }

    /**
     * Throws the Kotlin uninitialized-property exception if bindWorkInfo has not yet stored a
     * value.
     */
    public final WorkBaseInfoResp getWorkBaseInfo() {
        WorkBaseInfoResp info = this.workBaseInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workBaseInfoResp");
            throw null;
        }
        return info;
    }

    public final void bindWorkInfo(WorkBaseInfoResp info) {
        this.workBaseInfo = info;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Landscape or square content is scaled to the screen width: for example, 1920x1080
        // content on a screen 1080 pixels wide gives 1080 / 1920 * 1080 = 607.5.
        if (info.getWidth() >= info.getHeight()) {
            this.playerAreaHeight = (float) info.getHeight() / info.getWidth() * displayMetrics.widthPixels;
        } else {
            // Portrait example: 1080x1920 content on a 1080x2340 screen gives 1920, which is above
            // the cap of 2340 * 4 / 5 = 1872, so 1872 is used.
            float heightPx = this.playerAreaHeight = (float) info.getHeight() / info.getWidth() * displayMetrics.widthPixels;
            float maxHeight = (float) displayMetrics.heightPixels * 4 / 5;
            if (heightPx > maxHeight) {
                this.playerAreaHeight = maxHeight;
            }
        }
        int minHeight;
        // GIF links get a minimum height equal to the screen width; other links get a 16:9
        // minimum, so a screen 1080 pixels wide gives 607.
        if (StringUtils3.containsIgnoreCase(info.getLinkUrl(), "gif", true)) {
            minHeight = displayMetrics.widthPixels;
        } else {
            minHeight = (int) (displayMetrics.widthPixels / 16.0F * 9.0F);
        }
        PlayerAreaHelper helper = this.playerAreaHelper;
        helper.getClass();
        float areaHeight = this.playerAreaHeight;
        helper.isLandscape = info.getWidth() >= info.getHeight();
        // The container gets the truncated float height as its layout height and minHeight as its
        // minimum height.
        int heightPx = helper.heightPx = (int) areaHeight;
        PlayerAreaHelper.logger.info("onHeightConfirm minHeight:" + minHeight + " playerAreaHeight:" + areaHeight);
        View playerContainer = (FrameLayout) helper.binding.playerContainer;
        playerContainer.setMinimumHeight(minHeight);
        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        layoutParams.height = heightPx;
        playerContainer.setLayoutParams(layoutParams);
        FragmentLightPlay2Binding binding = this.binding;
        VideoPlayerView playerView = (VideoPlayerView) binding.playerView;
        CircleImageView avatarView = binding.avatarView;
        TextView tagsText = binding.tagsText;
        TextView userNameText = binding.userNameText;
        // Visibility 4 hides the video view while keeping its space; for non-GIF links a player
        // task is then posted to run after 300 ms.
        playerView.findViewById(R.id.video_view).setVisibility(4);
        if (!StringUtils3.containsIgnoreCase(info.getLinkUrl(), "gif", true)) {
            SchedulerCompanion scheduler = AppScheduling.Companion;
            PlayerTask task = new PlayerTask(playerView, 0);
            scheduler.getClass();
            SchedulerCompanion.postDelayed(task, 300L);
        }
        SchedulerCompanion scheduler = AppScheduling.Companion;
        DispatchTask2 dispatchTask = new DispatchTask2(info, this);
        scheduler.getClass();
        SchedulerCompanion.post(dispatchTask);
        userNameText.setText(info.getUname());
        binding.titleText.setText(info.getTitle());
        // Tags are joined with no separator, and the tag view is made visible only when the joined
        // text is not empty; otherwise it is left as it was.
        Iterator<String> iterator = info.getTags().iterator();
        String tags = "";
        while (iterator.hasNext()) {
            String tag = iterator.next();
            tags = tags + tag;
        }
        if (tags.length() > 0) {
            tagsText.setVisibility(0);
            tagsText.setText(tags);
        }
        String headeImage = info.getHeadeImage();
        // The avatar is loaded only when a head image URL is present.
        if (headeImage != null) {
            ImageLoader.Companion.loadImage(avatarView, headeImage);
        }
        // The avatar and the user name share one listener class, built with the mode values 1 and
        // 2 respectively.
        ViewExtensions.setOnThrottledClickListener(avatarView, new WorkDetailSuccessListener(this, info, 1));
        ViewExtensions.setOnThrottledClickListener(userNameText, new WorkDetailSuccessListener(this, info, 2));
        VideoPlayerView videoPlayer = (VideoPlayerView) binding.playerView;
        SharedHolder.Companion.getClass();
        // -16777216 is opaque black as an ARGB int.
        videoPlayer.setBackgroundColor(-16777216);
        if (StringUtils3.containsIgnoreCase(info.getLinkUrl(), "gif", true)) {
            videoPlayer.setPlayContent(PlayContentType.GIF);
        } else {
            videoPlayer.setPlayContent(PlayContentType.VIDEO);
        }
        videoPlayer.showControlsView();
        videoPlayer.playUrl(info.getLinkUrl());
        String title = info.getTitle();
        Intrinsics.checkNotNullParameter(title, "title");
        videoPlayer.viewHolder.titleText.setText(title);
        videoPlayer.setPlayerItemClickListener(new ViewHolderState(videoPlayer, this, info, 26));
    }

    public final void openPlayScript() {
        WorkDetailResp detail = this.workDetail;
        if (detail != null) {
            WorkInfoDetail workInfo = detail.getWorkInfo();
            if (workInfo != null) {
                DramaInfo info = new DramaInfo();
                info.setDrama_id(workInfo.getDramaId());
                info.setImage_url(workInfo.getImageUrl());
                info.setTitle(workInfo.getTitle());
                info.setWidth(workInfo.getWidth());
                info.setHeight(workInfo.getHeight());
                info.setUid(UserService.getInstance3().currentUser.getId());
                PlayScript script = PlayScriptKt.createPlayScriptByWork(info);
                // Video models 6 to 9 each select a specific scene; any other value leaves the
                // scene that createPlayScriptByWork set.
                if (workInfo.getVideoModel() == 6) {
                    script.setScene(PlayScriptScene.THREE_D_COMMON);
                } else if (workInfo.getVideoModel() == 7) {
                    script.setScene(PlayScriptScene.THREE_D_DIALOG);
                } else if (workInfo.getVideoModel() == 8) {
                    script.setScene(PlayScriptScene.FAKE_2D_COMMON);
                } else if (workInfo.getVideoModel() == 9) {
                    script.setScene(PlayScriptScene.AI_TWEET);
                }
                PlayScriptLauncher launcher = CompanionHost.Companion;
                // getWorkBaseInfo throws here if bindWorkInfo was never called.
                long workId = getWorkBaseInfo().getWorkId();
                PlayScriptLauncher.launch(launcher, activity, workId, script);
            }
        }
    }

    public final void updateEditButton(WorkDetailResp resp) {
        WorkInfoDetail workInfo = resp.getWorkInfo();
        if (workInfo != null) {
            TextView editButton = binding.editButton;
            // The edit button is shown only for editable works, with its text and the buy button's
            // on or off state following has_edit. Otherwise the button is hidden with visibility
            // 8, and a null workInfo changes nothing.
            if (workInfo.getCan_edit()) {
                editButton.setVisibility(0);
                boolean has_edit = workInfo.getHas_edit();
                if (has_edit) {
                    MiscUtil.setFormattedText(ResourceHelper.Companion, R.string.unlocked, editButton);
                    // The buy button comes from the proxy's primary slot and must already be set,
                    // or an uninitialized-property exception is thrown.
                    ActionButtonBar buyButton = (ActionButtonBar) buttonBarProxy.primary;
                    if (buyButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buy");
                        throw null;
                    }
                    buyButton.showOn();
                } else {
                    MiscUtil.setFormattedText(ResourceHelper.Companion, R.string.do_same_work, editButton);
                    ActionButtonBar buyButton = (ActionButtonBar) buttonBarProxy.primary;
                    if (buyButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buy");
                        throw null;
                    }
                    buyButton.showOff();
                }
            } else {
                editButton.setVisibility(8);
            }
        }
        DefaultsHolder4.Companion.getClass();
    }

    public final void updateCounts(WorkDetailResp resp) {
        WorkInfoDetail workInfo = resp.getWorkInfo();
        if (workInfo != null) {
            ViewHolderState proxy = buttonBarProxy;
            // The share count uses the proxy's tertiary slot and the edit count its primary slot,
            // and both slots must already be set.
            ActionButtonBar shareButton = (ActionButtonBar) proxy.tertiary;
            if (shareButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("share");
                throw null;
            }
            shareButton.setCount(String.valueOf(workInfo.getShareCount()));
            ActionButtonBar buyButton = (ActionButtonBar) proxy.primary;
            if (buyButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buy");
                throw null;
            }
            buyButton.setCount(String.valueOf(workInfo.getEditCount()));
        }
        LikeState likeState = this.likeState;
        likeState.getClass();
        // The like state is reset to zero first, so a response without work info shows the button
        // off with the click-like prompt.
        likeState.likeFlag = 0L;
        likeState.likeCount = 0;
        WorkInfoDetail likeInfo = resp.getWorkInfo();
        if (likeInfo != null) {
            likeState.likeFlag = likeInfo.getLike();
            likeState.likeCount = likeInfo.getLikeCount();
        }
        ViewHolderState likeProxy = likeState.likeButtonProxy;
        try {
            // A like flag of 0 shows the button off; any other value shows it on.
            if (likeState.likeFlag == 0L) {
                likeProxy.requireLike().showOff();
            } else {
                likeProxy.requireLike().showOn();
            }
            // Positive like counts are shown as numbers; a count of zero or less shows the
            // click-like string instead.
            if (likeState.likeCount > 0) {
                likeProxy.requireLike().setCount(String.valueOf(likeState.likeCount));
                return;
            }
            ActionButtonBar likeButton = likeProxy.requireLike();
            ResourceHelper.Companion.getClass();
            likeButton.setCount(ResourceUtils2.getString2(R.string.click_like));
            return;
        } catch (Throwable exception) {
            exception.printStackTrace();
            return;
        }
    }

    public final void updateComments(WorkDetailResp resp) {
        CommentViewHolder2 commentHolder = this.commentProxy;
        if (commentHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentProxy");
            throw null;
        }
        Lazy placeholder = commentHolder.secondaryLazy;
        List<WorkCommentResp> comment = resp.getComment();
        // The comment list must not be null.
        Intrinsics.checkNotNullParameter(comment, "list");
        // An empty list clears the adapter and shows the placeholder instead of the list;
        // otherwise the placeholder is hidden and the list shows the new comments. Reading the
        // Lazy value creates the placeholder view on first access.
        if (comment.isEmpty()) {
            ArrayList items = commentHolder.getCommentAdapter().items;
            items.clear();
            items.addAll(comment);
            commentHolder.getCommentAdapter().notifyDataSetChanged();
            Object value = placeholder.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            ((View) value).setVisibility(0);
            commentHolder.getRecyclerView().setVisibility(8);
            return;
        }
        Object value = placeholder.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((View) value).setVisibility(8);
        commentHolder.getRecyclerView().setVisibility(0);
        ArrayList items = commentHolder.getCommentAdapter().items;
        items.clear();
        items.addAll(comment);
        commentHolder.getCommentAdapter().notifyDataSetChanged();
    }

    public final void updatePlayInfo(WorkDetailResp resp) {
        WorkInfoDetail workInfo = resp.getWorkInfo();
        // A null workInfo leaves these views unchanged. Otherwise the play count gets a fixed text
        // suffix, and createTime is read as epoch milliseconds and formatted as year-month-day in
        // the default time zone.
        if (workInfo != null) {
            Date date = new Date(workInfo.getCreateTime());
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            FragmentLightPlay2Binding binding = this.binding;
            ((TextImageView) binding.playCountView).setText(workInfo.getPlayCount() + "\u6b21\u64ad\u653e");
            ((TextImageView) binding.dateView).setText(format.format(date).toString());
        }
    }
}
