/*
 * Shows rows of record areas and drives an ActionEarsWrapper around the selected area. Each row is
 * a title label, a tag icon, an optional lock icon and one record view per area. updateRecordViews
 * swaps in a new list of rows, adds their views as children and sends the wrapper limits for the
 * area whose isSelect() is true. onMeasure and onLayout then size the view, put labels in the
 * startLeft gutter and offset areas by startLeft and marginAver. onClick hit-tests unlocked rows,
 * records the selection and sends limits that depend on the area's LevelOne; actionDown, actionUp
 * and the moveEars methods forward drag gestures to the wrapper.
 */
package com.brinotia.threedimen.widget.bgm;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.threedimen.widget.bgm.wrapper.ActionEarsWrapper;
import com.callevex.android.inner.DensityUtils;
import com.callevex.android.inner.ErrorLogger;
import com.callevex.android.inner.StringFormatUtils;
import com.callevex.android.inner.UtilHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//音频录音内容view,可以自适应 添加标签
public class RecordContainerView extends FrameLayout {
    private static Logger logger = LoggerFactory.getLogger(RecordContainerView.class.getName());
    /**
     * Reset to one row plus margin by removeAllRecord, multiplied by the row count in
     * updateRecordViews, and replaced by the resolved height in onMeasure. At density 2
     * (recordHeight 50, marginAver 12), three rows give 186 px.
     */
    int measureHeight = 0;//录音高度的累加值
    private int marginAver = 0;//上下左右的margin
    private int recordHeight = 0;//录音区域的高度
    private int tagIvSize;//标签icon的尺寸大小
    private int tagTvSize;//标签text的尺寸大小
    private int startLeft = 0;    //录制view距离左边的距离
    private ActionEarsWrapper actionEarsWrapper;//外层包裹着耳朵的布局
    private List<VideoEditProgressView.RecordAreaContainerLine> recordAreaContainers;
    private int tagIvRightMargin;
    private int tagTvRightMargin;
    private int tagMarginTop;
    private VideoEditProgressView.RecordAreaContainer currentSelect;//当前被选中
    private int currentSelectLine = -1;//当前被选中哪一行


    public RecordContainerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        marginAver = DensityUtils.dpToPx(context, 6F);
        recordHeight = DensityUtils.dpToPx(context, 25F);
        tagIvSize = DensityUtils.dpToPx(context, 17F);
        tagTvSize = DensityUtils.dpToPx(context, 24F);
        tagIvRightMargin = DensityUtils.dpToPx(context, 17F);
        tagTvRightMargin = DensityUtils.dpToPx(context, 7F);
        tagMarginTop = DensityUtils.dpToPx(context, 4F);
        measureHeight = recordHeight;
        // Copied once here; onClick and updateRecordViews also read
        // VideoEditProgressView.startLeft directly, so the two differ if the static changes after
        // construction.
        startLeft = VideoEditProgressView.startLeft;
        actionEarsWrapper = new ActionEarsWrapper(context);
    }

    public void actionDown() {
        actionEarsWrapper.actionDown();
    }

    public void actionUp() {
        actionEarsWrapper.actionUp();
    }

    public void moveEarsLeft(float offsetx) {
        actionEarsWrapper.moveEarsLeft(offsetx);
    }

    public void moveEarsRight(float offsetX) {
        actionEarsWrapper.moveEarsRight(offsetX);// 通过左右拖动调节 左右的值 就是调节 当前所选area的值
        Math.abs(actionEarsWrapper.getEarRightX() - startLeft);
    }

    //1.当前只支持一个选择项,单选
    //2遍历每个RecordAreaContainerLine的所有area 找到符合点击的区域
    //VideoEditProgressView.startLeft 修正的是从距离屏幕左边距离
    public VideoEditProgressView.RecordAreaContainer onClick(int x, int y) {
        // Every unlocked row is scanned with no early exit, so if record views overlap, the last
        // hit wins. A click that hits nothing leaves currentSelect and the ears unchanged and
        // returns the earlier selection. updateRecordViews must have run first, as
        // recordAreaContainers is not null-checked.
        for (int i = 0; i < recordAreaContainers.size(); i++) {
            VideoEditProgressView.RecordAreaContainerLine lines = recordAreaContainers.get(i);
            if (lines.lock) {//锁定的行不响应点击
                continue;
            }
            for (int j = 0; j < lines.areaContainers.length; j++) {
                VideoEditProgressView.RecordAreaContainer containers = lines.areaContainers[j];
                // x and y must be in this view's coordinates, since child bounds are relative to
                // it; RecordScrollView adds its scroll offset before calling.
                Rect rect = new Rect(containers.recordView.getLeft(), containers.recordView.getTop(), containers.recordView.getRight(), containers.recordView.getBottom());
                if (rect.contains(x, y)) {//选中了这个 需要修正左右值
                    logger.info(" 选中的是第几行：" + i + (containers.recordArea.text) + " 第几列i:" + j + " levelOne:" + containers.getRecordArea().levelOne);
                    currentSelect = containers;
                    currentSelectLine = i;
                    // Right limit for the ears defaults to scaleDistance(videoWidth, 10F). Prop,
                    // sticker-prop and ordinary areas take the next area's left when one follows
                    // in the row, scenes use scaleDistance(videoWidth, 100F), and anim props keep
                    // the default.
                    int nextRecordAreaLeft = (int) StringFormatUtils.scaleDistance(VideoEditProgressView.videoWidth, 10F);
                    if (containers.getRecordArea().levelOne == LevelOne.PROP_BLOCK ||
                            containers.getRecordArea().levelOne == LevelOne.PROP_STICKER_BLOCK) {
                        if (lines.areaContainers.length > j + 1) {
                            nextRecordAreaLeft = lines.areaContainers[j + 1].recordArea.left;
                        }
                    } else if (containers.getRecordArea().levelOne == LevelOne.SCENE) {
                        nextRecordAreaLeft = (int) StringFormatUtils.scaleDistance(VideoEditProgressView.videoWidth, 100F);
                    } else if (containers.getRecordArea().levelOne == LevelOne.ANIM_PROP ||
                            containers.getRecordArea().levelOne == LevelOne.ANIM_PROP_STICK) {
                        //沿用默认值
                    } else {
                        if (lines.areaContainers.length > j + 1) {
                            nextRecordAreaLeft = lines.areaContainers[j + 1].recordArea.left;
                        }
                    }
                    // Left bound for the ears: startLeft plus the previous area's right edge. Prop
                    // blocks look back only at another prop block, as the anim block in slot 0
                    // spans the whole prop. ANIM_PROP_STICK falls to the last branch.
                    int nextMargin = startLeft;
                    // Example for an ordinary area in a row with areas [0,100] and [120,200]:
                    // clicking the first gives right limit 120 and left limit startLeft, while
                    // clicking the second gives the default right limit and left limit startLeft +
                    // 100.
                    if (containers.getRecordArea().levelOne == LevelOne.PROP_BLOCK ||
                            containers.getRecordArea().levelOne == LevelOne.PROP_STICKER_BLOCK) {
                        if (j > 0 && lines.areaContainers[j - 1].recordArea.levelOne == containers.getRecordArea().levelOne) {
                            VideoEditProgressView.RecordAreaContainer pre = lines.areaContainers[j - 1];
                            nextMargin += pre.recordArea.right;
                        }
                    } else if (containers.getRecordArea().levelOne == LevelOne.SCENE) {
                        nextMargin += VideoEditProgressView.getDistanceOneMillis() * 1000;
                    } else if (containers.getRecordArea().levelOne == LevelOne.ANIM_PROP) {
                        if (j > 0) {
                            VideoEditProgressView.RecordAreaContainer pre = lines.areaContainers[j - 1];
                            nextMargin += pre.recordArea.right;
                        }
                    } else {
                        if (j > 0) {
                            VideoEditProgressView.RecordAreaContainer pre = lines.areaContainers[j - 1];
                            nextMargin += pre.recordArea.right;
                        }
                    }
                    // The right limit is shifted by the static startLeft into screen-left
                    // coordinates, while nextMargin already includes the cached startLeft.
                    actionEarsWrapper.updateParams(nextRecordAreaLeft + VideoEditProgressView.startLeft,//+VideoEditProgressView.startLeft 是因为  是从屏幕最左边的值
                            nextMargin, marginAver, startLeft, 0.1F, containers);
                }
            }
        }
        return currentSelect;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        StringBuilder builder = StringFormatUtils.buildFiveParts(l, t, " onLayout l:", " t:", " r:");
        builder.append(r).append(" b:").append(b).append(" getchild:");
        StringFormatUtils.logBuilderValue(builder.append(getChildCount()).append(" marginTop:").append(marginAver)
                .append(" recordHeight:"), recordHeight, logger);
        // With no rows nothing is placed; super.onLayout is not called, so children are laid out
        // only by the loops below.
        if (recordAreaContainers == null || recordAreaContainers.size() == 0) return;
        for (int i = 0; i < recordAreaContainers.size(); i++) {

            VideoEditProgressView.RecordAreaContainerLine areaLine = recordAreaContainers.get(i);
            //布局 第 i行 的位置
            int tagIvLeft = startLeft - tagIvRightMargin - tagIvSize;
            int tagTvRight = startLeft - tagIvRightMargin - tagIvSize - tagTvRightMargin;
            int tagTvLeft = tagTvRight - tagTvSize;//先计算当前这一行位置最小值 再根据标签label的文字长度 向左移动 tagTvRight
            // The check uses the text length but the width uses titleLength: with tagTvSize 24 and
            // titleLength 12 the title is 24 * 12 / 6 = 48 px wide, the product taken before
            // integer division.
            if (areaLine.tagTitleTv.getText().length() > 2) {
                tagTvLeft = tagTvRight - tagTvSize * areaLine.titleLength / 6;
                logger.info("RecordAreaContainerLine: " + tagTvSize * areaLine.titleLength / 6);
            }
            // At density 1 this is 6 + i * 31 + 4, so row 0 starts at 10 and row 1 at 41.
            int top = marginAver + i * (recordHeight + marginAver) + tagMarginTop;
            if (areaLine.lockIv == null) {
                areaLine.tagTitleTv.layout(tagTvLeft, top,//不需要 正常摆放
                    tagTvRight, top + tagTvSize);
                areaLine.tagIv.layout(tagIvLeft, top,
                    tagIvLeft + tagIvSize, top + tagIvSize);
            } else {//有锁图标时 标题和标签图标整体左移 锁图标放在标签图标原来的位置
                // The shift is tagIvSize + tagTvRightMargin, 24 dp in all.
                areaLine.tagTitleTv.layout(tagTvLeft - tagIvSize - tagTvRightMargin, top,
                    tagTvRight - tagIvSize - tagTvRightMargin, top + tagTvSize);
                areaLine.tagIv.layout(tagIvLeft - tagIvSize - tagTvRightMargin, top,
                    tagIvLeft - tagTvRightMargin, top + tagIvSize);
                areaLine.lockIv.layout(tagIvLeft, top,
                    tagIvLeft + tagIvSize, top + tagIvSize);
            }

            for (int j = 0; j < areaLine.areaContainers.length; j++) {
                VideoEditProgressView.RecordArea ir = areaLine.areaContainers[j].recordArea;
                // Only startLeft and marginAver are added, not the row index, so each RecordArea's
                // top and bottom must already carry its row offset.
                int left = ir.left + startLeft;//录制view距离左边的距离
                int mtop = ir.top + marginAver;
                int right = ir.right + startLeft;
                int bottom = ir.bottom + marginAver;
                logger.info(i + " onLayout left:" + left + " top:" + mtop + " right:" + right + " bottom:" + bottom);
                areaLine.areaContainers[j].recordView.layout(left, mtop,
                        right, bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures the children; with no rows its measurement stands and the lines
        // below are skipped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (recordAreaContainers == null || recordAreaContainers.size() == 0) return;
        int sheight = MeasureSpec.getSize(heightMeasureSpec);
        // Asks for the whole video width plus the left gutter, limited by the parent's spec.
        int swidth = View.resolveSize(VideoEditProgressView.videoWidth + VideoEditProgressView.startLeft, widthMeasureSpec);
        logger.info(UtilHelper.buildThreeParts(swidth, "onMeasure swidth:", " recordsHeight:")
            .append(measureHeight).append(" height:").append(sheight).toString());
        // The resolved value overwrites measureHeight, so it is also the start value for the next
        // measure pass until updateRecordViews or removeAllRecord resets it.
        measureHeight = View.resolveSize(measureHeight, heightMeasureSpec);
        setMeasuredDimension(swidth, measureHeight);
    }

    public void addRecord(VideoEditProgressView.RecordAreaContainer record) {
    }

    public void removeAllRecord() {//所有删除
        removeAllViews();
        recordAreaContainers = null;
        currentSelect = null;
        currentSelectLine = -1;
        // One row's height plus its margin; updateRecordViews multiplies this by the row count.
        measureHeight = recordHeight + marginAver;
    }

    /**
     * areaContainerList must not be null. Old children and selection are dropped first, then each
     * row's views are added in the order title, tag icon, optional lock icon, record views.
     */
    public void updateRecordViews(List<VideoEditProgressView.RecordAreaContainerLine> areaContainerList) {
        //所有删除
        removeAllRecord();
        recordAreaContainers = areaContainerList;//这个是每一行的数据
        int nextRecordAreaLeft;
        int nextMargin;
        nextRecordAreaLeft = 0;
        nextMargin = 0;
        for (VideoEditProgressView.RecordAreaContainerLine lines : areaContainerList) {
            addView(lines.tagTitleTv);
            addView(lines.tagIv);
            if (lines.lockIv != null) {
                addView(lines.lockIv);
            }
            for (int i = 0; i < lines.areaContainers.length; i++) {
                VideoEditProgressView.RecordAreaContainer containers = lines.areaContainers[i];
                addView(containers.recordView);
                // If several areas report isSelect, the last one wins. Unlike onClick, the limits
                // here ignore LevelOne and use the default or next area's left and the previous
                // area's right.
                if (containers.isSelect()) {
                    currentSelect = containers;
                    logger.info(" 选中的是：" + (containers.recordArea.text) + " i:" + i);

                    nextRecordAreaLeft = (int) StringFormatUtils.scaleDistance(VideoEditProgressView.videoWidth, 10F);
                    if (lines.areaContainers.length > i + 1) {
                        nextRecordAreaLeft = lines.areaContainers[i + 1].recordArea.left;
                    }
                    nextMargin = startLeft;
                    if (i > 0) {
                        VideoEditProgressView.RecordAreaContainer pre = lines.areaContainers[i - 1];
                        nextMargin += pre.recordArea.right;
                    }
                }
            }
        }
        actionEarsWrapper.addView(this);
        if (currentSelect != null) {
            actionEarsWrapper.updateParams(nextRecordAreaLeft + VideoEditProgressView.startLeft, nextMargin,
                marginAver, startLeft, 0.1F, currentSelect);
        }
        // An empty list gives 0, which onMeasure never uses because it returns early when there
        // are no rows.
        measureHeight = measureHeight * areaContainerList.size();
        logger.info(" 一共有几行呢：" + areaContainerList.size());
    }
}
