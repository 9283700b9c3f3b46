/*
 * Puts two drag handles ("ears") on a FrameLayout at the left and right edges of a record area,
 * and resizes that area as the handles are dragged. updateParams stores the bounds, the scale and
 * the RecordAreaContainer, then shows the ears and lays them out over the area. During a drag,
 * actionDown saves each ear's X. moveEarsLeft and moveEarsRight add the drag distance to that
 * saved X, clamp the result, move the ear, then lay out the record view again and rewrite the
 * area's left, right and time. The static VideoEditProgressView.currentMoveType is shared state:
 * touching an ear sets it to that ear.
 */
package com.brinotia.threedimen.widget.bgm.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.threedimen.R;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView.RecordAreaContainer;
import com.callevex.android.inner.DensityUtils;
import com.callevex.android.inner.StringFormatUtils;
import com.callevex.android.inner.UtilHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActionEarsWrapper {

    /**
     * Ear size in pixels, converted from 15dp by 29dp in the constructor; earWidth also serves as
     * the gap kept between the two ears when clamping.
     */
    int earWidth, earHeight;
    private ImageView editBarLeft;
    private ImageView editBarRight;
    private int parentMaxWidth = 0;
    int startLeft;
    private int minWidth = 0;
    /**
     * Divisor used to turn the area's pixel width into the stored time value.
     */
    private float distanceOneMills = 0f;
    /**
     * Vertical span given to both ears: the record area's top and bottom plus collTop, widened by
     * selectStrokeWidth on each side.
     */
    int moveingBottom, moveingTop;
    RecordAreaContainer recordAreaContainer;
    private static Logger logger = LoggerFactory.getLogger(ActionEarsWrapper.class.getName());
    private FrameLayout.LayoutParams paramsBar;
    
    private int selectStrokeWidth = 0;
    //耳朵的左右的x坐标记录
    private float earLeft;
    /**
     * Both baselines are refreshed by addView, actionDown and actionUp; calculateMoveDis adds each
     * move to them, so a move is measured from where the drag started, not from the last move.
     */
    private float earRight;

    @SuppressLint("ClickableViewAccessibility")
    public ActionEarsWrapper(Context context) {
        earWidth = DensityUtils.dpToPx(context, 15.0F);
        earHeight = DensityUtils.dpToPx(context, 29.0F);
        selectStrokeWidth = DensityUtils.dpToPx(context, 2.0F);
        paramsBar = new FrameLayout.LayoutParams(earWidth, earHeight);
        editBarLeft = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_bgm_edit_bar_left, null);
        editBarRight = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_bgm_edit_bar_right, null);

        //耳朵按下判断和震动

        editBarLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled: it records which ear is being dragged and gives a
                // long-press haptic pulse, ignoring the global haptic setting.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    VideoEditProgressView.currentMoveType = VideoEditProgressView.BlockMoveType.Ears_Left;
                    editBarRight.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                // Returning false leaves the event unconsumed, so it carries on to the view's own
                // touch handling and, if unhandled, up to the parent.
                return false;
            }
        });
        editBarRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    VideoEditProgressView.currentMoveType = VideoEditProgressView.BlockMoveType.Ears_Right;
                    editBarRight.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                return false;
            }
        });
    }

    public void addView(FrameLayout parent) {
        logger.info(" addview");
        // Both ears share one LayoutParams instance, so both have the same earWidth by earHeight
        // size.
        parent.addView(editBarLeft, paramsBar);
        parent.addView(editBarRight, paramsBar);
        earLeft = editBarLeft.getX();
        earRight = editBarRight.getX();
        // Ears stay invisible until updateParams calls showEars.
        hideActionEars();
    }

    public float getEarLeftX() {
        return editBarLeft.getX();
    }

    public float getEarRightX() {
        return editBarRight.getX();
    }

    /**
     * Clamps an ear's new X. Example: earWidth 40, right ear at 300, earLeft 200 and move 80 give
     * a target of 280. The non-special left case caps it at 300 - 40 = 260. The final cap of
     * parentMaxWidth - earWidth runs last, so it wins over the minWidth floor.
     */
    private float calculateMoveDis(float move, boolean isLefteEars) {//move  每次移动的位移，在耳朵坐标基础上 叠加
        float target = (isLefteEars ? earLeft : earRight) + move;
        logger.info(" calculateMoveDis levelOne:" + recordAreaContainer.getRecordArea().levelOne);
        if (isLefteEars) {
            // Subtitle blocks bound the left ear by minTime * 100 measured from the right ear's
            // outer edge, rather than by a single ear width.
            if (LevelOne.SUBTITLE_BLOCK == recordAreaContainer.getRecordArea().levelOne) {
                float maxRecord = (editBarRight.getX() + earWidth - (recordAreaContainer.getRecordArea().minTime * 100));
                if (target > maxRecord) {
                    target = maxRecord;
                }
            } else {
                if (target > editBarRight.getX() - earWidth) {
                    target = editBarRight.getX() - earWidth;
                }
            }
            //判斷是否大於左边距
            if (target < minWidth) {
                target = minWidth;
            }
        } else {
            if (LevelOne.SCENE == recordAreaContainer.getRecordArea().levelOne) {//底下圖片耳朵最小距離
                // For SCENE areas the right ear must stay at least
                // VideoEditProgressView.getDistanceOneMillis() * 1000 pixels right of the left
                // ear.
                float minAudioAudioImgEarWidth = (editBarLeft.getX() + VideoEditProgressView.getDistanceOneMillis() * 1000);
                if (target < minAudioAudioImgEarWidth) {
                    target = minAudioAudioImgEarWidth;
                }
            } else if (LevelOne.SUBTITLE_BLOCK == recordAreaContainer.getRecordArea().levelOne) {//副标题设置限制
                float minWith = (editBarLeft.getX() - earWidth + (recordAreaContainer.getRecordArea().minTime * 100));
                if (target < minWith) {
                    target = minWith;
                }
            } else {
                if (target < editBarLeft.getX() + earWidth) {
                    target = editBarLeft.getX() + earWidth;
                }
            }
        }
        //耳朵最大边界
        if (target > getParentMaxWidth() - earWidth) {
            return getParentMaxWidth() - earWidth;
        }
        return target;
    }

    public void updateParams(int parentMaxWidth, int leftMin, int collTop, int paddingLeft, float distanceOneMills, RecordAreaContainer recordAreaContainer) {
        // Logs parentMaxWidth, collTop and paddingLeft; leftMin, distanceOneMills and the
        // container are not logged.
        StringFormatUtils.logBuilderValue(StringFormatUtils.buildFiveParts(parentMaxWidth, collTop, "updateParams parentMaxWidth:", "  infoLayoutHeight: ", "  startLeft:"), paddingLeft, logger);
        this.parentMaxWidth = parentMaxWidth;
        this.distanceOneMills = distanceOneMills;
        this.recordAreaContainer = recordAreaContainer;
        this.startLeft = paddingLeft;
        minWidth = leftMin;
        // Example: collTop 100, area top 10 and a 2px stroke give moveingTop = 108.
        moveingTop = collTop + (recordAreaContainer.getRecordArea().top) - selectStrokeWidth;
        moveingBottom = collTop + recordAreaContainer.getRecordArea().bottom + selectStrokeWidth;
        // Must run after the fields above are set, because showEars reads moveingTop and
        // moveingBottom.
        showEars(recordAreaContainer);
    }

    public void hideActionEars() {
        editBarLeft.setVisibility(View.INVISIBLE);
        editBarRight.setVisibility(View.INVISIBLE);
    }


    /**
     * 显示耳朵并按记录区域布局
     */
    private void showEars(RecordAreaContainer videoRecordArea) {
        int areaLeft = videoRecordArea.getRecordArea().left;
        int areaRight = videoRecordArea.getRecordArea().right;
        int areaTop = videoRecordArea.getRecordArea().top;
        int areaBottom = videoRecordArea.getRecordArea().bottom;
        logger.info(StringFormatUtils.buildFiveParts(areaLeft, areaRight, "showEars left: ", "   right:", "  top:").append(areaTop).append("   bottom:").append(areaBottom).toString());
        editBarLeft.setVisibility(View.VISIBLE);
        editBarRight.setVisibility(View.VISIBLE);
        // layout() places the ears at once, without waiting for a layout pass; the horizontal
        // offset here is the static VideoEditProgressView.startLeft, not this object's startLeft.
        editBarLeft.layout(areaLeft + VideoEditProgressView.startLeft, moveingTop, areaLeft + earWidth + VideoEditProgressView.startLeft, moveingBottom);
        editBarRight.layout(areaRight - earWidth + VideoEditProgressView.startLeft, moveingTop, videoRecordArea.getRecordArea().right + VideoEditProgressView.startLeft, moveingBottom);
        // setX makes getX() equal the laid-out left edge, which calculateMoveDis and updateArea
        // read as each ear's position.
        editBarLeft.setX(areaLeft + VideoEditProgressView.startLeft);
        editBarRight.setX(areaRight - earWidth + VideoEditProgressView.startLeft);
    }

    private void updateArea() {
        // Stretches the record view from the left ear's X to the right ear's outer edge (X +
        // earWidth), keeping its top and bottom; the casts truncate fractional X values.
        recordAreaContainer.getRecordView().layout((int) editBarLeft.getX(), recordAreaContainer.getRecordView().getTop(),
                (int) editBarRight.getX() + earWidth, recordAreaContainer.getRecordView().getBottom());
        updateRecordArea();
    }

    private void updateRecordArea() {
        // Stores edges relative to the content start by subtracting startLeft, the paddingLeft
        // passed to updateParams.
        recordAreaContainer.getRecordArea().left = recordAreaContainer.getRecordView().getLeft() - startLeft;
        recordAreaContainer.getRecordArea().right = recordAreaContainer.getRecordView().getRight() - startLeft;
        // Example: left 50 and right 350 with distanceOneMills 0.3 give 300 / 0.3 = 1000, cast to
        // int.
        int time = (int) ((recordAreaContainer.getRecordArea().right - recordAreaContainer.getRecordArea().left) * 1.0f / distanceOneMills);
        recordAreaContainer.getRecordArea().time = time;
    }

    public void moveEarsLeft(float move) {
        logger.info(" moveEarsLeft: " + move);
        // Moves first, then syncs the record view and area, so the area always follows the clamped
        // ear position.
        editBarLeft.setX(calculateMoveDis(move, true));
        updateArea();
    }

    public void moveEarsRight(float move) {
        logger.info(" moveEarsRight: " + move);
        editBarRight.setX(calculateMoveDis(move, false));
        updateArea();
    }

    /**
     * Call on each drag start; without it, moves add to a stale baseline and the ear jumps.
     */
    public void actionDown() {
        earLeft = editBarLeft.getX();
        earRight = editBarRight.getX();
    }

    public void actionUp() {
        earLeft = editBarLeft.getX();
        earRight = editBarRight.getX();
    }

    public int getParentMaxWidth() {
        return parentMaxWidth;
    }

    /**
     * Callbacks for drag progress: a raw move distance, reaching a KeyPoint, the end of a block
     * move with its distance, and the end of an ears move.
     */
    public interface ActionMovingUpListener {
        void onMove(float move);

        void onMoveToKeyPoint(RecordAreaContainer recordAreaContainer, KeyPoint keyPoint);

        void onBlockMoveOver(RecordAreaContainer recordAreaContainer, KeyPoint keyPoint, float moveDis);

        void onEarsMoveOver(RecordAreaContainer recordAreaContainer);
    }
}
