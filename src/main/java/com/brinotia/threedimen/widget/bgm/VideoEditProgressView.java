/*
 * Draws the editor's timeline: a time ruler on top and a RecordScrollView below it, holding rows
 * ("lines") of coloured blocks built from the scene model. Each update method builds a fresh list
 * of RecordAreaContainerLine rows, with the shared scene line first, hands it to
 * recordScrollView.updateRecordView and records which LevelOne is shown so resetToCurrent can
 * rebuild it later. Pixel sizes come from getDistanceOneMillis, whose scale depends on the static
 * videoWidth, so every instance and the nested block classes share one scale. Dragging moves the
 * whole view along x to set the playhead time, or forwards ear drags to the scroll view when
 * currentMoveType says so; taps are hit-tested and reported to recordViewClickListener, and drags
 * to actionMovingUpListener. The constructor must finish before any update runs, and cleanUp ends
 * the view's usable life.
 */
package com.brinotia.threedimen.widget.bgm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D;
import com.brinotia.threedimen.R;
import com.brinotia.threedimen.widget.ScaleView;
import com.brinotia.threedimen.widget.bgm.wrapper.ActionEarsWrapper;
import com.callevex.android.inner.ArrayFactoryKt;
import com.alnedex.android.play.stage.core.draft.audio.AudioElement;
import com.callevex.android.inner.DensityUtils;
import com.callevex.android.inner.StringFormatUtils;
import com.callevex.android.inner.UtilHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoEditProgressView extends RelativeLayout {

    /**
     * Static and shared by all instances; nested classes and other code reach it through
     * getLogger.
     */
    private static Logger logger = LoggerFactory.getLogger(VideoEditProgressView.class.getName());
    /**
     * Set true on ACTION_DOWN and cleared when the finger leaves the touch slop, on ACTION_CANCEL,
     * when the scroll view listener locks a drag direction, or through clearClickMode. ACTION_UP
     * counts a tap only while it is still true.
     */
    private boolean isClickMode;
    /**
     * The x of the ACTION_DOWN. Move deltas are measured from this point, not from the previous
     * move event.
     */
    private float startX;
    /**
     * Top padding (15dp) plus 26dp, computed once in initView.
     */
    int recordTopAndHeight = 0;
    /**
     * Vertical gap in px between rows; row n starts at (recordHeight + marginVer) * n.
     */
    private int marginVer = 0;
    /**
     * Minimum press length in ms for a tap, copied from CLICK_TIMEOUT in the constructor.
     */
    private int mTapTimeout;
    private int mTouchSlop;
    /**
     * Half the screen width in px. It is the ruler's left margin and is added to the measured
     * width, so time zero starts at the middle of the screen.
     */
    public static int startLeft = 0;
    /**
     * Static, so it is shared by every instance and read by the static getDistanceOneMillis.
     * setTotalTime sets it to 100 per second of total time, initView sets it to 10000, and
     * updateAllRoleRecordView can raise it.
     */
    public static int videoWidth = 0;
    RecordScrollView recordScrollView;
    /**
     * The block treated as selected by drags, ear moves and key point matching; null when nothing
     * is selected.
     */
    private RecordAreaContainer currentSelect;
    /**
     * The key point whose icon is highlighted, found during a camera block drag or set through
     * updateCurrentSelectBlock.
     */
    private KeyPoint currentKeyPoint;
    /**
     * The playhead time in ms at which onMove was last reported; moves of 150 ms or less since
     * then are not reported.
     */
    private float lastTox;
    /**
     * Static drag mode read by onTouchEvent. Within this class it is only ever reset to Default:
     * after resetToCurrent, after a drag ends, and in reset.
     */
    public static BlockMoveType currentMoveType = BlockMoveType.Default;
    /**
     * The most negative x the view may be dragged to, so negative or zero; its absolute value is
     * the whole timeline length in px.
     */
    private int minScrollWidth;
    ActionEarsWrapper.ActionMovingUpListener actionMovingUpListener;
    /**
     * Kept so the nested row and block classes can create their views through getViewContext.
     */
    private Context context;

    /**
     * Passes no music, so at the MUSIC level nothing is rebuilt.
     */
    public void resetToCurrent(CinemaLens cinemaLens) {
        resetToCurrent(cinemaLens, null);
    }

    /**
     * Playhead position in ms, derived from the view's x during drags and set from seconds by
     * setPlayheadTimeSeconds.
     */
    private float currentTime;

    /**
     * Uses the level now shown as the reset level, so the same level is rebuilt at the new scale.
     */
    public void setTotalTime(CinemaLens cinemaLens, float time, AudioElement currentMusic) {
        setTotalTime(cinemaLens, time, currentMusic, currentLeveOne);
    }


    /**
     * The six default rows built by initScrollView and shown by resetToOneLevelAction.
     */
    private final List<RecordAreaContainerLine> recordAreaContainers = new ArrayList<>(6);
    /**
     * 15dp in px; used as the size of every tag and key point icon and as the hit width when
     * matching key points during a drag.
     */
    public static int ivAreaTagSize;
    /**
     * Left inset in px of the first icon or of the text inside a block.
     */
    private int blockTextInnerLeft;
    private int blockTextInnerSize;
    private int blockTextTagSize;


    /**
     * Receives each tap on a block, and the preselected camera block in updateCameraRecordView.
     */
    OnRecordViewClickListener recordViewClickListener;
    /**
     * 当前哪一层级
     */
    private LevelOne currentLeveOne = LevelOne.DEFAULT;

    /**
     * -1 matches no list index, so no camera block is preselected and no click is reported.
     */
    public void updateCameraRecordView(List<CameraEffect> cameraEffectList) {
        updateCameraRecordView(cameraEffectList, -1);
    }

    /**
     * Rebuilds the rows for currentLeveOne from the model. Role and prop levels pass -1, which
     * matches no zero-based index; subtitles are compared by id against -999. MUSIC rebuilds only
     * when music is given, and levels with no case, such as block levels, leave the rows
     * unchanged.
     */
    public void resetToCurrent(CinemaLens cinemaLens, AudioElement currentMusic) {
        logger.info(" 刷新界面当前是在：" + currentLeveOne);
        switch (currentLeveOne) {

            case DEFAULT:
                resetToOneLevelAction();
                break;
            case ROLE:
                updateAllRoleRecordView(cinemaLens, false, "", -1);
                break;
            case ROLE_SUBTITLE:
                updateAllRoleRecordView(cinemaLens, true, "", -1);
                break;
            case SCENE:
                updateSceneRecordView(cinemaLens.getScene3D());
                break;
            case PROP:
                updateAllPropRecordView(cinemaLens, -1);
                break;
            case PROP_STICKER_SUBTITLE:
                updateAllPropStickerRecordView(cinemaLens, true);
                break;
            case PROP_STICKER:
                updateAllPropStickerRecordView(cinemaLens, false);
                break;
            case SUBTITLE:
                updateAllSubtitleRecordView(cinemaLens, -999);
                break;
            case MUSIC:
                if (currentMusic != null) {
                    updateMusicRecordView(currentMusic);
                }
                break;
            case EFFECT:
                updateAllEffectRecord(cinemaLens, cinemaLens.getEffectListNew());
                break;
            case CAMERA:
            case CAMERA_BLOCK:
                updateCameraRecordView(cinemaLens.getCameraEffectList());
                break;
            default:
                break;
        }

        // Any pending ear drag mode is dropped so it cannot act on the freshly built blocks.
        currentMoveType = BlockMoveType.Default;


    }

    /**
     * Always rebuilds the UI after changing the total time.
     */
    public void setTotalTime(CinemaLens cinemaLens, float time, AudioElement currentMusic, LevelOne resetLevel) {
        setTotalTime(cinemaLens, time, currentMusic, true, resetLevel);
    }


    /**
     * Sets the timeline length from a total time in seconds. For time = 30: videoWidth = 3000,
     * getDistanceOneMillis then returns 0.07, minScrollWidth = 0.07 * -30000 = -2100, and the
     * scene block gets time 30000 ms and width 2100 px.
     */
    public void setTotalTime(CinemaLens cinemaLens, float time, AudioElement currentMusic, boolean updateUI, LevelOne resetLevel) {
        // Must be assigned before any getDistanceOneMillis call below, because the scale is chosen
        // from videoWidth.
        videoWidth = (int) ((100 * (time)));
        minScrollWidth = (int) (getDistanceOneMillis() * (-time * 1000));
        logger.info(" videoWidth:" + videoWidth + " minScrollWidth:" + minScrollWidth + " time:" + time);
        // The scene line's only block stores the total duration that updateMusicRecordView copies.
        // This needs initScrollView to have run and cleanUp not to have been called, since cleanUp
        // nulls the line.
        RecordArea recordArea = recordAreaContainerLineScene.areaContainers[0].recordArea;
        recordArea.time = time * 1000;
        recordArea.width = (int) (getDistanceOneMillis() * recordArea.time);
        recordArea.right = recordArea.left + recordArea.width;

        // A null level keeps the level now shown.
        if (resetLevel != null) {
            currentLeveOne = resetLevel;
        }
        if (updateUI) {
            // The music level goes through resetToMusic because resetToCurrent(cinemaLens) passes
            // no music and would draw nothing.
            if (currentLeveOne == LevelOne.MUSIC) {
                resetToMusic(currentMusic);
            } else {
                resetToCurrent(cinemaLens);
            }


        }


    }


    /**
     * Builds the scene line plus one row of camera blocks. The block at index select is
     * preselected and, when a listener is set, reported at once with level CAMERA_BLOCK. Null
     * entries leave their array slot null.
     */
    public void updateCameraRecordView(List<CameraEffect> cameraEffectList, int select) {


        ArrayList<RecordAreaContainerLine> list = new ArrayList<>(1);
        list.add(recordAreaContainerLineScene);

        RecordArea defaultSelectArea = null;
        RecordAreaContainer[] recordAreaContainers = null;
        // A null or empty list shows only the scene line.
        if (cameraEffectList != null && cameraEffectList.size() > 0) {
            recordAreaContainers = new RecordAreaContainer[cameraEffectList.size()];
            for (int i = 0; i < cameraEffectList.size(); i++) {
                RecordArea area = new RecordArea();

                CameraEffect cameraEffect = cameraEffectList.get(i);
                if (cameraEffect != null) {
                    area.startTime = StringFormatUtils.scaleDistance(cameraEffect.getStartTime(), 10000);

                    area.endTime = StringFormatUtils.scaleDistance(cameraEffect.getEndTime(), 10000);

                    // Seconds to ms; for a 2 s effect at 0.07 px/ms, time = 2000 and width = 140
                    // px.
                    area.time = cameraEffect.getTime() * 1000;

                    area.width = (int) (getDistanceOneMillis() * area.time);
                    area.text = cameraEffect.getName();
                    // Both ids are the effect's index in cameraEffectList.
                    area.bindId = i;
                    area.bindTwoId = i;
                    area.levelOne = LevelOne.CAMERA_BLOCK;
                    area.bgSourceId = R.drawable.menu_bottom_camera_bg;
                    List<KeyPoint> keyPointList = cameraEffect.getKeyPointList();
                    // Key points stored on the area make the container draw their icons and let
                    // drags match them.
                    if (keyPointList != null) {
                        RecordArea.setKeyPointList(area, keyPointList);
                    }


                    // Block x in px is the scaled start time divided by 10, so a startTime of 2500
                    // gives left = 250.
                    area.left = (int) (area.startTime / 10);
                    area.right = area.left + area.width;

                    // Row 1, directly under the scene line in row 0.
                    area.top = recordHeight + marginVer;
                    area.bottom = area.top + recordHeight;
                    // select is compared with the list index, so -1 never matches.
                    if (i == select) {
                        RecordAreaContainer value = new RecordAreaContainer(area, true);
                        recordAreaContainers[i] = value;
                        currentSelect = value;
                        currentSelect.select = true;
                        // The container was already built with select = true, which makes its key
                        // point icons visible.
                        ArrayFactoryKt.logWithValue(" 有选中的 : select:", select, logger);
                        defaultSelectArea = area;
                    } else {
                        RecordAreaContainer value = new RecordAreaContainer(area, false);
                        recordAreaContainers[i] = value;
                    }

                    UtilHelper.appendAndLog(new StringBuilder(" updateCameraRecordView startTime:").append(area.startTime)
                            .append("  area.left:").append(area.left).append("  area.width:"), area.width, logger);
                }
            }
            RecordAreaContainerLine line = new RecordAreaContainerLine(recordAreaContainers, "镜头", R.drawable.block_icon_camera);
            list.add(line);
        }


        // CAMERA is stored before the update and raised to CAMERA_BLOCK only when a preselected
        // block is reported.
        currentLeveOne = LevelOne.CAMERA;


        recordScrollView.updateRecordView(list);


        // Without a listener, a preselected block is dropped here too, so touch handling sees no
        // selection.
        if (recordViewClickListener != null && (defaultSelectArea != null)) {
            currentLeveOne = LevelOne.CAMERA_BLOCK;
            recordViewClickListener.onClick(defaultSelectArea, currentLeveOne);
        } else {
            currentSelect = null;
            currentKeyPoint = null;
        }

    }

    /**
     * Row 0 of every list built here, and the holder of the total duration; created in
     * initScrollView and nulled in cleanUp.
     */
    private RecordAreaContainerLine recordAreaContainerLineScene;

    /**
     * Appends one row per subtitle, each holding a single block, starting at row startLine. For
     * startLine 3, the subtitle at i = 1 sits in row 4 with top 4 * (recordHeight + marginVer). A
     * null or empty list adds nothing. Selection is matched against the subtitle's id, not its
     * index.
     */
    private void generalSubtitle(int startLine, List<RecordAreaContainerLine> list, List<SubTitles> subTitles, int select) {
        if (subTitles != null && subTitles.size() != 0) {
            for (int i = 0; i < subTitles.size(); i++) {
                SubTitles subTitle = subTitles.get(i);
                RecordArea v = new RecordArea();

                v.startTime = StringFormatUtils.scaleDistance(subTitle.getStartTime(), 10000);

                v.endTime = StringFormatUtils.scaleDistance(subTitle.getEndTime(), 10000);

                v.time = subTitle.getTime() * 1000;
                v.width = (int) (getDistanceOneMillis() * v.time);
                v.text = subTitle.getText();
                v.bindId = i;
                v.bindTwoId = i;

                // The 2D layout labels these rows differently; the label is both the block's
                // roleName and the row title.
                if (is2d) {
                    v.roleName = "文本";
                } else {
                    v.roleName = "字幕";

                }

                v.levelOne = LevelOne.SUBTITLE_BLOCK;
                v.bgSourceId = R.drawable.menu_bottom_subtitle_bg;
                // A positive voice time adds the voice tag icon and is stored as the block's
                // minTime.
                if (subTitle.getVoiceTime() > 0) {
                    v.voice = true;
                    v.minTime = subTitle.getVoiceTime();
                }
                v.left = (int) (v.startTime / 10);
                v.right = v.left + v.width;
                v.top = (recordHeight + marginVer) * (i + startLine);
                v.bottom = v.top + recordHeight;

                RecordAreaContainer[] recordAreaContainers = new RecordAreaContainer[1];

                RecordAreaContainer containerV = new RecordAreaContainer(v);
                recordAreaContainers[0] = containerV;
                //有选中的地方
                if (subTitle.getId() == select) {
                    currentSelect = containerV;
                    currentSelect.setSelect(true);
                }

                // Every subtitle row gets the same title, so title clicks cannot tell subtitle
                // rows apart.
                list.add(new RecordAreaContainerLine(recordAreaContainers, v.roleName, R.drawable.block_icon_subtitle));
            }


        }
    }

    /**
     * Builds a one-block placeholder row starting at 0. time is used as ms without the ×1000 other
     * builders apply, so 5000 at 0.1 px/ms gives a 500 px block. The roleName parameter becomes
     * the block text and name becomes the row title.
     */
    private RecordAreaContainerLine newImmutableActionBlock(int startLine, String roleName, int bgRes, float time, LevelOne levelOne, String name, int iconRes) {
        RecordArea area = new RecordArea();

        area.startTime = 0;

        area.endTime = time;

        area.time = time;
        area.width = (int) (getDistanceOneMillis() * area.time);
        area.text = roleName;
        area.bgSourceId = bgRes;
        area.levelOne = levelOne;
        area.left = 0;
        area.right = area.width;
        area.top = (recordHeight + marginVer) * startLine;
        area.bottom = area.top + recordHeight;
        RecordAreaContainer container = new RecordAreaContainer(area);

        RecordAreaContainerLine line = new RecordAreaContainerLine(new RecordAreaContainer[]{container}, name, iconRes);
        return line;
    }

    /**
     * Builds one effect row from one inner list of effects. bindId is the list's index and
     * bindTwoId the effect's index within it. Returns null for a null or empty list; rows are
     * placed by elementIndex, so a skipped list leaves its row empty.
     */
    private RecordAreaContainerLine updateOneLineEffectRecord(List<Effect> effectList, int elementIndex, int startLine) {

        if (effectList != null && effectList.size() > 0) {
            RecordAreaContainer[] recordAreaContainers = null;

            recordAreaContainers = new RecordAreaContainer[effectList.size()];
            for (int i = 0; i < effectList.size(); i++) {
                RecordArea area = new RecordArea();

                Effect mEffect = effectList.get(i);
                if (mEffect != null) {

                    logger.info(" updateAllEffectRecordView : getStartTime:" + mEffect.getStartTime());

                    area.startTime = StringFormatUtils.scaleDistance(mEffect.getStartTime(), 10000);

                    area.endTime = StringFormatUtils.scaleDistance(mEffect.getEndTime(), 10000);

                    // Width comes from getTotalTime, while endTime comes from getEndTime; the two
                    // are not checked against each other.
                    area.time = mEffect.getTotalTime() * 1000;

                    area.width = (int) (getDistanceOneMillis() * area.time);
                    area.text = mEffect.getName();
                    // elementIndex doubles as the row offset below.
                    area.bindId = elementIndex;
                    area.bindTwoId = i;
                    area.levelOne = LevelOne.EFFECT_BLOCK;
                    area.bgSourceId = R.drawable.menu_bottom_camera_bg;

                    area.left = (int) (area.startTime / 10);
                    area.right = area.left + area.width;

                    // Row startLine + elementIndex; with startLine 2, the third list (index 2)
                    // lands in row 4.
                    area.top = (recordHeight + marginVer) * (startLine + elementIndex);
                    area.bottom = area.top + recordHeight;

                    RecordAreaContainer value = new RecordAreaContainer(area);
                    recordAreaContainers[i] = value;

                    UtilHelper.appendAndLog(new StringBuilder(" updateCameraRecordView startTime:").append(area.startTime)
                            .append("  area.left:").append(area.left).append("  area.width:").append(area.width)
                            .append(" top:"), area.top, logger);
                }
            }
            RecordAreaContainerLine line = new RecordAreaContainerLine(recordAreaContainers, "特效", R.drawable.block_icon_special_effect);
            return line;

        }
        return null;
    }

    /**
     * Appends the background row (row 1) when the scene has backgrounds and returns how many rows
     * it added, 0 or 1, so callers can place later rows below it.
     */
    private int generateBgListLineArea(Scene3D scene3D, List<RecordAreaContainerLine> list) {
        List<BG2D> bgList = scene3D.getBgList();

        if (bgList != null && bgList.size() > 0) {
            RecordAreaContainer[] recordAreaContainers = null;

            recordAreaContainers = new RecordAreaContainer[bgList.size()];
            for (int i = 0; i < bgList.size(); i++) {
                RecordArea area = new RecordArea();

                BG2D bg2D = bgList.get(i);
                logger.info(" updateSceneRecordView : getStartTime:" + bg2D.getStartTime());

                area.startTime = StringFormatUtils.scaleDistance(bg2D.getStartTime(), 10000);

                // endTime is derived from start plus total time rather than read from the model.
                area.endTime = StringFormatUtils.scaleDistance(bg2D.getStartTime() + bg2D.getTotalTime(), 10000);

                area.time = bg2D.getTotalTime() * 1000;

                area.width = (int) (getDistanceOneMillis() * area.time);
                // Block labels are numbered from 1.
                area.text = "背景:" + (i + 1);
                area.bindId = i;
                area.bindTwoId = i;
                area.levelOne = LevelOne.SCENE_BLOCK;
                area.bgSourceId = R.drawable.menu_bottom_scene_bg;

                area.left = (int) (area.startTime / 10);
                area.right = area.left + area.width;

                area.top = recordHeight + marginVer;
                area.bottom = area.top + recordHeight;

                RecordAreaContainer value = new RecordAreaContainer(area);
                recordAreaContainers[i] = value;

                UtilHelper.appendAndLog(new StringBuilder(" updateCameraRecordView startTime:").append(area.startTime)
                        .append("  area.left:").append(area.left).append("  area.width:"), area.width, logger);
            }
            RecordAreaContainerLine line = new RecordAreaContainerLine(recordAreaContainers, "背景", R.drawable.block_icon_background);
            list.add(line);


        } else {
            return 0;
        }
        return 1;
    }

    /**
     * Fills recordAreaContainers[i] for each anim, so the array must hold at least animList.size()
     * slots. Blocks share row lineIndex and bind to the role's id, with the anim index as
     * bindTwoId. The anim at index select is marked selected and becomes currentSelect.
     */
    private void generalRoleAnimArea(int lineIndex, String roleName, Role3D role3D, List<Anim> animList, RecordAreaContainer[] recordAreaContainers, int select) {
        logger.info(" generalRoleAnimArea");
        for (int i = 0; i < animList.size(); i++) {
            RecordArea area = new RecordArea();
            Anim anim = animList.get(i);
            area.startTime = StringFormatUtils.scaleDistance(anim.getAnimStartTime(), 10000);

            area.endTime = StringFormatUtils.scaleDistance(anim.getEndTime(), 10000);

            area.time = anim.getAnimTime() * 1000;
            area.width = (int) (getDistanceOneMillis() * area.time);
            // Either kind of expression sets the expression tag icon.
            if (anim.getAnimExpression() != null || anim.getGifExpression() != null) {
                area.expression = true;
            }
            // A path tag needs more than one transform; a single transform is treated as a fixed
            // position.
            if (anim.getTransformList() != null && anim.getTransformList().size() > 1) {
                area.path = true;

            }
            if (anim.getDisplayName() != null) {
                area.text = anim.getDisplayName();

            } else {
                area.text = anim.getAnimName();

            }
            if (anim.getWeapon3DLeft() != null || anim.getWeapon3DRight() != null || anim.getWeapon3DHead() != null) {
                area.weapon = true;
            } else {
                area.weapon = false;
            }
            area.bindId = role3D.getId();
            area.roleName = roleName;
            area.bindTwoId = i;
            area.levelOne = LevelOne.ANIM;
            // Blocks of a locked role get the grey background.
            if (role3D.isLock()) {
                area.bgSourceId = R.drawable.menu_bottom_grey_bg;
            } else {
                area.bgSourceId = R.drawable.menu_bottom_role_bg;
            }
            area.left = (int) (area.startTime / 10);
            area.right = area.left + area.width;
            area.top = (recordHeight + marginVer) * lineIndex;
            area.bottom = area.top + recordHeight;
            RecordAreaContainer recordAreaContainer = new RecordAreaContainer(area);
            UtilHelper.appendAndLog(new StringBuilder(" generalRoleAnimArea startTime:").append(area.startTime).append("  area.left:")
                    .append(area.left).append("  area.width:").append(area.width).append(" top:"), area.top, logger);

            if (i == select) {
                logger.info(" 选中的动作：" + anim.getAnimName());
                currentSelect = recordAreaContainer;
                currentSelect.setSelect(true);

            }
            recordAreaContainers[i] = recordAreaContainer;
        }


    }

    /**
     * Detaches every child and drops the scroll view, ruler, selection and scene line. Update and
     * touch methods dereference these fields, so none of them may run afterwards.
     */
    public void cleanUp() {
        logger.info("cleanUp");

        removeAllViews();
        videoTimesLy = null;
        recordScrollView = null;

        currentSelect = null;
        currentKeyPoint = null;
        recordAreaContainerLineScene = null;
    }

    /**
     * Writes each non-null base animation into consecutive slots from startSet; null entries use
     * no slot. That is why callers size the array by counting non-null entries: [a, null, b] with
     * startSet 1 fills slots 1 and 2.
     */
    private void generalPropAnimBaseArea(int lineIndex, Prop3D prop3D, List<AnimBase> animBases, RecordAreaContainer[] recordAreaContainers, int startSet,
                                         LevelOne levelOne) {
        for (int i = 0; i < animBases.size(); i++) {
            AnimBase animBase = animBases.get(i);
            if (animBase != null) {

                RecordArea area = new RecordArea();

                area.startTime = StringFormatUtils.scaleDistance(animBase.getStartTime(), 10000);

                area.endTime = StringFormatUtils.scaleDistance(animBase.getEndTime(), 10000);

                area.time = animBase.getTotalTime() * 1000;
                area.width = (int) (getDistanceOneMillis() * area.time);
                area.text = animBase.getAnimName();
                area.bindId = prop3D.getId();
                area.roleName = prop3D.getRoleName();
                area.bindTwoId = i;
                area.levelOne = levelOne;
                area.bgSourceId = R.drawable.menu_bottom_prop_have_anim_bg;
                area.left = (int) (area.startTime / 10);
                area.right = area.left + area.width;
                area.top = (recordHeight + marginVer) * lineIndex;
                area.bottom = area.top + recordHeight;
                RecordAreaContainer recordAreaContainer = new RecordAreaContainer(area);
                recordAreaContainers[startSet] = recordAreaContainer;
                startSet++;

            }

        }


    }


    /**
     * 所有添加的道具
     */

    public void updateAllPropRecordView(CinemaLens cinemaLens, int select) {
        // Shows the scene line plus one row per prop of type 0, in the map's iteration order, from
        // row 1. Slot 0 holds the added-anim block and the base animations follow from slot 1. A
        // prop without added anims gets an empty row, and its base animations are not shown.
        // select is the zero-based position among the rows shown.
        Map<String, Prop3D> addedPropMap = cinemaLens.getAddedPropMap();
        currentSelect = null;
        currentKeyPoint = null;
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>();
        list.add(recordAreaContainerLineScene);
        int index = 1;
        if (addedPropMap != null && addedPropMap.size() > 0) {

            for (Prop3D prop3D : addedPropMap.values()) {
                if (!(prop3D.getPropType() == 0)) {
                    continue;
                }
                List<AnimBase> addedAnimPropList = prop3D.getAddedAnimPropList();
                // Counts non-null base animations to size the row's array.
                int have = 0;
                for (AnimBase element : addedAnimPropList) {
                    if (element != null) {
                        have++;
                    }
                }
                List<Anim> addedAnimList = prop3D.getAddedAnimList();
                RecordAreaContainer[] recordAreaContainers = null;

                if (addedAnimList != null && addedAnimList.size() > 0) {
                    // One more slot for the added-anim block in slot 0.
                    have++;
                    recordAreaContainers = new RecordAreaContainer[have];

                    for (int i = 0; i < addedAnimList.size(); i++) {
                        Anim anim = addedAnimList.get(i);
                        RecordArea area = getPropAddedAnimArea(index, anim, prop3D, i, LevelOne.ANIM_PROP);
                        RecordAreaContainer value = new RecordAreaContainer(area);
                        recordAreaContainers[0] = value;
                        // index starts at 1, so select 0 matches the first prop row shown.
                        if (index - 1 == select) {
                            currentSelect = value;
                            currentSelect.setSelect(true);
                        }

                    }
                    generalPropAnimBaseArea(index, prop3D, addedAnimPropList, recordAreaContainers, 1, LevelOne.PROP_BLOCK);
                } else {
                    recordAreaContainers = new RecordAreaContainer[0];
                }
                // Advances only for props that get a row, so skipped props leave no gaps.
                index++;

                list.add(new RecordAreaContainerLine(recordAreaContainers, prop3D.getRoleName(), R.drawable.block_icon_prop));

            }


        }
        // Leaves currentSelect null unless a prop row matched select.
        currentLeveOne = LevelOne.PROP;


        recordScrollView.updateRecordView(list);


    }

    /**
     * Builds the anim block for one prop. animIndex is the anim index and becomes bindTwoId.
     */
    private RecordArea getPropAddedAnimArea(int startLine, Anim anim, Prop3D prop3D, int animIndex, LevelOne levelOne) {
        // Times follow the same scaling as the other builders: left = scaled start / 10, width =
        // seconds × 1000 × px per ms.
        RecordArea area = new RecordArea();
        area.startTime = StringFormatUtils.scaleDistance(anim.getAnimStartTime(), 10000);

        area.endTime = StringFormatUtils.scaleDistance(anim.getEndTime(), 10000);

        area.time = anim.getAnimTime() * 1000;
        area.width = (int) (getDistanceOneMillis() * area.time);
        String txt = "";
        // Optional prefixes before the display name mark an expression and a path; both can appear
        // together.
        if (anim.getAnimExpression() != null) {
            txt = txt + "表情:";
        }

        if (anim.getTransformList() != null && anim.getTransformList().size() > 1) {
            txt = txt + "路径：";
        }

        txt = txt + anim.getDisplayName();

        area.text = txt;


        area.bindId = prop3D.getId();
        area.roleName = prop3D.getRoleName();
        area.bindTwoId = animIndex;
        area.levelOne = levelOne;
        // Only type-0 props get the prop background; stickers reuse the camera background.
        if (prop3D.getPropType() == 0) {
            area.bgSourceId = R.drawable.menu_bottom_prop_bg;

        } else {
            area.bgSourceId = R.drawable.menu_bottom_camera_bg;
        }
        area.left = (int) (area.startTime / 10);
        area.right = area.left + area.width;
        area.top = (recordHeight + marginVer) * startLine;
        area.bottom = area.top + recordHeight;
        return area;
    }

    /**
     * Screen width in px from the display metrics; its half becomes startLeft.
     */
    int screenWidth;
    /**
     * Height in px of every block (25dp).
     */
    private int recordHeight = 0;

    /**
     * 初始化一些相关的样式以及属性
     *
     * @param context
     */
    private void initView(Context context, AttributeSet attrs) {

        // Margins and heights come from dp values, so rows scale with screen density.
        marginVer = DensityUtils.dpToPx(context, 6F);
        recordHeight = DensityUtils.dpToPx(context, 25F);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;


        // Time zero sits at the horizontal centre of the screen.
        startLeft = screenWidth / 2;
        // A default length until setTotalTime runs. Here the scale is 0.1 px/ms, and
        // minScrollWidth = -10000 lets the playhead reach 100000 ms.
        videoWidth = (10000);
        minScrollWidth = -videoWidth;

        int padTop = DensityUtils.dpToPx(context, 15F);
        recordTopAndHeight = padTop + DensityUtils.dpToPx(context, 26F);
        // The ruler is inflated without a parent and added with width videoWidth, height
        // kedutiaoHeight, and left margin startLeft.
        videoTimesLy = (ScaleView) LayoutInflater.from(context).inflate(R.layout.layout_video_time_info_kedu, null);
        kedutiaoHeight = DensityUtils.dpToPx(context, 20F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(videoWidth, kedutiaoHeight);
        params.setMargins(startLeft, 0, 0, 0);

        addView(videoTimesLy, params);

        // The enableEffect attribute is stored in is2d and picks which set of six default rows is
        // built, so it must be read before initScrollView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoEidtView);
        is2d = a.getBoolean(R.styleable.VideoEidtView_enableEffect, false);
        a.recycle();
        logger.info(" 初始轨道是不是2d：" + is2d);


        initScrollView(context, is2d);


    }

    private ScaleView videoTimesLy;
    private int kedutiaoHeight;

    /**
     * Drag modes read by onTouchEvent: Default drags the timeline, the ear modes resize the
     * selected block, and Block has no branch here.
     */
    public enum BlockMoveType {
        Default,
        Ears_Right,
        Ears_Left,
        Block
    }

    /**
     * Uptime in ms of the last ACTION_DOWN, or -1 between gestures.
     */
    private long mStartDownTime = -1;
    //记住最初的点
    private PointF mStartPoint = new PointF();
    private boolean is2d;

    public RecordAreaContainer getCurrentSelect() {
        return currentSelect;
    }

    /**
     * Handles gestures on the timeline. Down records the start point and time. Move cancels the
     * tap once the finger leaves the touch slop, then resizes the selected block in an ear mode or
     * drags the whole view in Default mode. Up or cancel either reports a tap or finishes the
     * drag. Every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startX = event.getX();
                isClickMode = true;

                logger.info(" onTouchEvent ACTION_DOWN:" + isClickMode);
                //记录按下时间
                mStartDownTime = SystemClock.uptimeMillis();
                //记录初始点坐标
                mStartPoint.set(event.getX(), event.getY());

                // Lets the scroll view reset its own drag state at the start of each gesture.
                recordScrollView.actionDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                //判断是否应该取消点击
                if (Math.abs(event.getX() - mStartPoint.x) > mTouchSlop
                        || Math.abs(event.getY() - mStartPoint.y) > mTouchSlop) {
                    isClickMode = false;
                }
                // While still a possible tap, the timeline does not move.
                if (isClickMode) {
                    return true;
                }
                float xValue = event.getX();

                // Distance from the down point, added to the current x. The view itself moves, so
                // this works as the incremental step per event.
                float xAcc = xValue - startX;

                float currentX = getX();
                currentX += xAcc;


                // Right-ear drags are ignored for music blocks; left-ear drags are ignored for
                // scene-level and music blocks.
                if (currentMoveType == BlockMoveType.Ears_Right && currentSelect != null && currentSelect.recordArea.levelOne != LevelOne.MUSIC_BLOCK) {
                    recordScrollView.moveEarsRight(xAcc);
                } else if (currentMoveType == BlockMoveType.Ears_Left && currentSelect != null && currentSelect.recordArea.levelOne != LevelOne.SCENE && currentSelect.recordArea.levelOne != LevelOne.MUSIC_BLOCK) {
                    recordScrollView.moveEarsLeft(xAcc);
                } else if (currentMoveType == BlockMoveType.Default) {
                    // x is kept within [minScrollWidth, 0]; for a 30 s timeline at 0.07 px/ms,
                    // that is -2100 to 0.
                    if (currentX < minScrollWidth) {

                        //临界值画布的宽度，到了一个记录的时长所对应的像素距离就停止滑动

                        currentX = minScrollWidth;
                    }
                    if (currentX > 0) {


                        currentX = 0;
                    }

                    setX(currentX);
                    // Converts x back to ms: x = -700 at 0.07 px/ms gives 10000 ms.
                    float newValue = -getX() / getDistanceOneMillis();
                    currentTime = Math.abs(newValue);
                    // Reports playhead moves only in steps of more than 150 ms, which also limits
                    // how often key points are re-matched.
                    if (Math.abs(currentTime - lastTox) > 150f) {
                        if (actionMovingUpListener != null) {
                            this.actionMovingUpListener.onMove(currentTime);
                        }

                        lastTox = currentTime;
                        // Key point matching runs only while a camera block is selected.
                        if (currentSelect != null && currentSelect.recordArea.levelOne == LevelOne.CAMERA_BLOCK) {

                            List<KeyPoint> keyPointList = RecordArea.getKeyPointList(currentSelect.recordArea);
                            if (keyPointList != null) {
                                currentKeyPoint = null;
                                for (KeyPoint keyPoint : keyPointList) {
                                    // A key point matches when the playhead offset is at or past
                                    // its pixel position by less than one icon width; with left =
                                    // 300 and a 45 px icon, offsets 300 to 344 match. Each key
                                    // point seen wins over earlier ones, and all the others are
                                    // turned white.
                                    int left = (int) StringFormatUtils.scaleDistance(keyPoint.getTime(), 1000);
                                    if (-currentX >= left && -currentX - left < ivAreaTagSize) {
                                        //包括等于
                                        logger.info(" 匹配的关键帧：" + keyPoint.getTime());
                                        //选中，变色，然后其他的都是白色
                                        currentKeyPoint = keyPoint;
                                        keyPoint.getIv().setImageResource(R.drawable.ic_keyframe_yellow);
                                    } else {
                                        if (keyPoint.getIv() != null) {
                                            keyPoint.getIv().setImageResource(R.drawable.ic_keyframe_white);
                                        }
                                    }
                                }

                                // Reports the matched key point, or null when none matched on this
                                // step.
                                if (this.actionMovingUpListener != null)

                                    this.actionMovingUpListener.onMoveToKeyPoint(currentSelect, currentKeyPoint);


                            }


                        }


                    }
                }


                return true;
            // Cancel falls through to the up handling with the tap cleared, so a cancelled gesture
            // can still finish a drag but is never a tap.
            case MotionEvent.ACTION_CANCEL:
                isClickMode = false;
            case MotionEvent.ACTION_UP:


                logger.info(" ACTION_UP isClickMode:" + isClickMode + " SystemClock.uptimeMillis() - mStartDownTime:" + (SystemClock.uptimeMillis() - mStartDownTime) + " mTapTimeout:" + mTapTimeout);
                //时间
                long deltaTime = SystemClock.uptimeMillis() - mStartDownTime;
                // A tap is a press of at least mTapTimeout (30 ms) and under 300 ms without
                // leaving the slop. A 10 ms press or a 400 ms press takes the drag-finish branch
                // instead, which in Default mode reports onBlockMoveOver.
                if ((isClickMode && (deltaTime >= mTapTimeout && deltaTime < mTapLongClcikTimeout))) {

                    // A disabled view hit-tests nothing, so taps on it are dropped.
                    if (isEnabled()) {

                        // recordScrollView maps the touch point to the block under it, or null.
                        RecordAreaContainer recordAreaContainer = recordScrollView.onClick(event.getX(), event.getY());

                        if (recordAreaContainer != null && recordViewClickListener != null) {
                            if (currentSelect != null) {
                                currentSelect.select = false;
                            }

                            currentSelect = recordAreaContainer;

                            // Camera blocks built unselected hide their key point icons, so a tap
                            // on one makes them visible.
                            if (recordAreaContainer.recordArea.levelOne == LevelOne.CAMERA_BLOCK) {
                                List<KeyPoint> keyPointList = RecordArea.getKeyPointList(recordAreaContainer.recordArea);
                                if (keyPointList != null) {
                                    for (KeyPoint mKeyPoint : keyPointList) {
                                        if (mKeyPoint.getIv() != null) {

                                            mKeyPoint.getIv().setVisibility(VISIBLE);
                                        }


                                    }
                                }
                            }
                            // Reports the level now shown, not the tapped block's own level.
                            recordViewClickListener.onClick(recordAreaContainer.recordArea, currentLeveOne);


                            logger.info("=========触发了点击事件===========" + recordAreaContainer.recordArea.levelOne);

                        }
                    }


                } else {
                    // Both ear modes let the scroll view finish the resize, then report the edited
                    // block.
                    if (currentMoveType == BlockMoveType.Ears_Right) {
                        recordScrollView.actionUp();
                        if (this.actionMovingUpListener != null)

                            this.actionMovingUpListener.onEarsMoveOver(currentSelect);


                    } else if (currentMoveType == BlockMoveType.Ears_Left) {

                        recordScrollView.actionUp();
                        if (this.actionMovingUpListener != null)

                            this.actionMovingUpListener.onEarsMoveOver(currentSelect);


                    } else if (currentMoveType == BlockMoveType.Default) {


                        if (this.actionMovingUpListener != null)
                            this.actionMovingUpListener.onBlockMoveOver(currentSelect, currentKeyPoint, currentTime);
                    }

                    // The next gesture starts in Default mode unless something sets another mode.
                    currentMoveType = BlockMoveType.Default;


                }
                isClickMode = false;
                logger.info(" onTouchEvent ACTION_UP:" + isClickMode);
                // Marks the end of the gesture; the next ACTION_DOWN sets a new time.
                mStartDownTime = -1;
                return true;
        }


        return true;
    }

    /**
     * Upper bound in ms for a tap; longer presses are not taps.
     */
    private int mTapLongClcikTimeout = 300;
    private int CLICK_TIMEOUT = 30;

    /**
     * The context and sizes must be set before initView, because initScrollView builds rows and
     * blocks that read them through the static accessors. The touch values are needed only once
     * touches arrive.
     */
    public VideoEditProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        blockTextInnerLeft = DensityUtils.dpToPx(context, 12F);
        ivAreaTagSize = DensityUtils.dpToPx(context, 15F);
        blockTextInnerSize = 10;
        blockTextTagSize = 12;

        initView(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTapTimeout = CLICK_TIMEOUT;
    }


    /**
     * Rebuilds only the music row; used by setTotalTime at the MUSIC level.
     */
    private void resetToMusic(AudioElement musicInfo) {

        updateMusicRecordView(musicInfo);

    }

    /**
     * Shows the six default rows. currentSelect and currentKeyPoint are left as they are; reset
     * clears them.
     */
    public void resetToOneLevelAction() {

        //默认的层级
        currentLeveOne = LevelOne.DEFAULT;

        recordScrollView.updateRecordView(recordAreaContainers);


    }

    /**
     * 场景轨道
     */
    public void updateSceneRecordView(Scene3D scene3D) {

        // The scene line plus a background row when the scene has any backgrounds; clears the
        // selection because no background block is preselected.
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>(1);
        list.add(recordAreaContainerLineScene);

        generateBgListLineArea(scene3D, list);

        currentSelect = null;
        currentKeyPoint = null;
        currentLeveOne = LevelOne.SCENE;


        recordScrollView.updateRecordView(list);
    }

    /**
     * 所有特效的轨道展示
     *
     */
    public void updateAllEffectRecord(CinemaLens cinemaLens, List<List<Effect>> listList) {
        // Rows: scene line, an optional background row, then one row per non-empty effect list.
        // generate is 1 when backgrounds exist, so effect lists start at row 2, or row 1 without
        // them; list i sits at row generate + 1 + i.
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>(1);
        list.add(recordAreaContainerLineScene);
        Scene3D scene3D = cinemaLens.getScene3D();
        int generate = generateBgListLineArea(scene3D, list);
        if (listList != null && listList.size() > 0) {


            for (int i = 0; i < listList.size(); i++) {

                List<Effect> element = listList.get(i);
                RecordAreaContainerLine line = updateOneLineEffectRecord(element, i, generate + 1);
                if (line != null) {
                    list.add(line);

                }

            }
        }

        currentSelect = null;
        currentKeyPoint = null;
        currentLeveOne = LevelOne.EFFECT;


        recordScrollView.updateRecordView(list);


    }

    /**
     * 所有的字幕
     *
     */
    public void updateAllSubtitleRecordView(CinemaLens cinemaLens, int select) {
        // Subtitle rows start at row 1. select is matched against subtitle ids, and currentSelect
        // is not cleared first, so an old selection stays if no id matches.
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>();
        list.add(recordAreaContainerLineScene);
        generalSubtitle(1, list, cinemaLens.getSubTitlesList(), select);
        currentLeveOne = LevelOne.SUBTITLE;
        recordScrollView.updateRecordView(list);

    }

    /**
     * Redraws the selected block's key point icons all white, then turns the given key point
     * yellow; null leaves every icon white.
     */
    public void updateCurrentSelectBlock(KeyPoint currentKeyPoint) {
        if (currentSelect != null) {
            // refreshKeyPointUi replaces only the block's key point icons; its text and tag
            // icons stay.
            currentSelect.refreshKeyPointUi();
        }
        this.currentKeyPoint = currentKeyPoint;
        if (this.currentKeyPoint != null && this.currentKeyPoint.getIv() != null) {

            this.currentKeyPoint.getIv().setImageResource(R.drawable.ic_keyframe_yellow);
        }
    }

    /**
     * Like the prop view, but for type-1 props, and base animations are shown even when there are
     * no added anims (they then start at slot 0). When hasSubtitle is set, subtitle rows follow
     * the prop rows at the next free row index. Nothing is preselected.
     */
    public void updateAllPropStickerRecordView(CinemaLens cinemaLens, boolean hasSubtitle) {
        Map<String, Prop3D> addedPropMap = cinemaLens.getAddedPropMap();

        currentSelect = null;
        currentKeyPoint = null;
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>();
        list.add(recordAreaContainerLineScene);
        int index = 1;
        if (addedPropMap != null && addedPropMap.size() > 0) {

            for (Prop3D prop3D : addedPropMap.values()) {
                if (!(prop3D.getPropType() == 1)) {
                    continue;
                }
                List<AnimBase> animBaseList = prop3D.getAddedAnimPropList();
                int have = 0;
                for (AnimBase element : animBaseList) {
                    if (element != null) {
                        have++;
                    }
                }
                List<Anim> addedAnimList = prop3D.getAddedAnimList();
                RecordAreaContainer[] recordAreaContainers = null;

                if (addedAnimList != null && addedAnimList.size() > 0) {
                    have++;
                    // Slot 0 is reserved for the added-anim block, so base animations start at
                    // slot 1.
                    recordAreaContainers = new RecordAreaContainer[have];

                    for (int i = 0; i < addedAnimList.size(); i++) {
                        Anim anim = addedAnimList.get(i);
                        RecordArea area = getPropAddedAnimArea(index, anim, prop3D, i, LevelOne.ANIM_PROP_STICK);
                        RecordAreaContainer value = new RecordAreaContainer(area);
                        recordAreaContainers[0] = value;


                    }
                } else {
                    // The base animations are still passed to generalPropAnimBaseArea below, so
                    // the array holds every non-null base animation, starting at slot 0.
                    recordAreaContainers = new RecordAreaContainer[have];
                }
                // The start slot matches how the array was sized above: 1 when slot 0 holds the
                // added-anim block, else 0.
                generalPropAnimBaseArea(index, prop3D, animBaseList, recordAreaContainers, (addedAnimList != null && addedAnimList.size() > 0) ? 1 : 0, LevelOne.PROP_STICKER_BLOCK);
                index++;

                list.add(new RecordAreaContainerLine(recordAreaContainers, prop3D.getRoleName(), R.drawable.block_icon_prop));

            }


        }

        // index is now the first row after the last prop row.
        if (hasSubtitle) {
            generalSubtitle(index, list, cinemaLens.getSubTitlesList(), -1);
            currentLeveOne = LevelOne.PROP_STICKER_SUBTITLE;
        } else {
            currentLeveOne = LevelOne.PROP_STICKER;
        }


        recordScrollView.updateRecordView(list);


    }

    /**
     * Clicks on any row's lock icon report that row's title to this listener.
     */
    public void setOnLockIconClickListener(OnLockIconClickListener onLockIconClickListener) {
        this.onLockIconClickListener = onLockIconClickListener;
    }

    /**
     * Clicks on any row's title or icon report the title to this listener.
     */
    public void setOnRoleNameClickListener(OnRoleNameClickListener onRoleNameClickListener) {
        this.onRoleNameClickListener = onRoleNameClickListener;
    }

    /**
     * 所有的角色轨道展示
     *
     */
    public void updateAllRoleRecordView(CinemaLens cinemaLens, boolean hasSubtitle, String role, int select) {
        // One row per role, in key-set order, with lock icons; the key is the row title. role is
        // matched against each role's getRoleName and must not be null, since equals is called on
        // it; select is then an anim index within that role. Subtitle rows can follow the role
        // rows.
        Map<String, Role3D> addedRoleMap = cinemaLens.getAddedRoleMap();
        currentSelect = null;
        currentKeyPoint = null;
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>();
        list.add(recordAreaContainerLineScene);
        int index = 1;
        if (addedRoleMap != null && addedRoleMap.size() > 0) {


            for (String element : addedRoleMap.keySet()) {
                Role3D role3D = addedRoleMap.get(element);
                List<Anim> addedAnims = role3D.getAddedAnims();
                RecordAreaContainer[] recordAreaContainers = null;
                if (addedAnims == null) {
                    recordAreaContainers = new RecordAreaContainer[0];

                } else {
                    recordAreaContainers = new RecordAreaContainer[addedAnims.size()];


                    // Only the named role passes select on; other roles pass -1, so at most one
                    // role has a preselected anim.
                    if (role.equals(role3D.getRoleName())) {

                        logger.info("默认选中的角色:" + role);
                        generalRoleAnimArea(index, element, role3D, addedAnims, recordAreaContainers, select);
                    } else {
                        generalRoleAnimArea(index, element, role3D, addedAnims, recordAreaContainers, -1);

                    }
                    if (addedAnims.size() > 0) {
                        // Uses the right edge of the last anim in the list. If it is 12000 with
                        // videoWidth 10000, videoWidth becomes 12000 and minScrollWidth becomes
                        // -12000; blocks built after this use the scale for the new width.
                        int right = recordAreaContainers[addedAnims.size() - 1].recordArea.right;
                        //借机更新视频的最大时长

                        if (right > videoWidth) {
                            videoWidth = right;
                            minScrollWidth = -videoWidth;
                        }
                    }

                }
                index++;
                // The lock-aware constructor adds the lock icon and reports taps on it.
                list.add(new RecordAreaContainerLine(recordAreaContainers, element, R.drawable.block_icon_role, role3D.isLock()));

            }


        }


        // index is now the first row after the last role.
        if (hasSubtitle) {
            generalSubtitle(index, list, cinemaLens.getSubTitlesList(), -1);
            currentLeveOne = LevelOne.ROLE_SUBTITLE;
        } else {
            currentLeveOne = LevelOne.ROLE;
        }


        recordScrollView.updateRecordView(list);


    }

    /**
     * The music block always spans the whole scene duration copied from the scene block, starting
     * at 0 in row 1. endTime is the music's own end time. Without music only the scene line is
     * shown, but the level still becomes MUSIC.
     */
    public void updateMusicRecordView(AudioElement currentMusic) {
        ArrayList<RecordAreaContainerLine> list = new ArrayList<>();
        list.add(recordAreaContainerLineScene);
        if (currentMusic != null) {
            RecordAreaContainer[] recordAreaContainers = new RecordAreaContainer[1];
            RecordArea recordArea = new RecordArea();
            recordArea.startTime = 0;
            recordArea.endTime = currentMusic.getEndTime();
            recordArea.time = recordAreaContainerLineScene.areaContainers[0].recordArea.time;
            recordArea.width = (int) (getDistanceOneMillis() * recordArea.time);
            recordArea.text = currentMusic.getRoleName();
            recordArea.bindId = currentMusic.getBindObjectId();
            recordArea.levelOne = LevelOne.MUSIC_BLOCK;
            recordArea.bgSourceId = R.drawable.menu_bottom_music_bg;
            UtilHelper.appendAndLog(new StringBuilder("音乐的时长："), currentMusic.getEndTime(), logger);
            recordArea.left = 0;
            recordArea.right = recordArea.width;
            recordArea.top = (recordHeight + marginVer);
            recordArea.bottom = recordArea.top + recordHeight;
            RecordAreaContainer recordAreaContainer = new RecordAreaContainer(recordArea);
            recordAreaContainers[0] = recordAreaContainer;
            list.add(new RecordAreaContainerLine(recordAreaContainers, "音乐", R.drawable.block_icon_music));
        }

        currentLeveOne = LevelOne.MUSIC;

        recordScrollView.updateRecordView(list);

    }

    /**
     * Adds the scroll view below the ruler, builds the six default rows and shows them, then
     * routes the scroll view's touches. enableEffect picks the set with background, sticker and
     * text rows; otherwise the set has scene, camera and subtitle rows.
     */
    private void initScrollView(Context context, boolean enableEffect) {
        RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        scrollViewParams.addRule(BELOW, videoTimesLy.getId());
        // Cases 0 to 5 each build a row, so no null row is added.
        int count = 6;
        recordScrollView = new RecordScrollView(context);

        addView(recordScrollView, scrollViewParams);

        if (enableEffect) {
            for (int i = 0; i < count; i++) {
                RecordAreaContainerLine containerV = null;

                int bgSourceId = R.drawable.menu_bottom_scene_bg;
                LevelOne firstLevel = LevelOne.SCENE;
                String roleName = getResources().getString(R.string.bottom_background);
                int iconRes = R.drawable.block_icon_background;
                // Placeholder rows last 5000 ms, 500 px at 0.1 px/ms; the scene row uses 10000 ms.
                float timeF = 5000;
                switch (i) {
                    case 0:

                        // Row 0 is kept as recordAreaContainerLineScene, which every later update
                        // puts first.
                        containerV = newImmutableActionBlock(i, "", bgSourceId, 10000f, firstLevel, roleName, iconRes);
                        recordAreaContainerLineScene = containerV;
                        break;
                    case 1:
                        roleName = getResources().getString(R.string.bottom_role);
                        bgSourceId = R.drawable.menu_bottom_role_bg;
                        iconRes = R.drawable.block_icon_role;
                        firstLevel = LevelOne.ROLE;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;

                    case 2:
                        roleName = getResources().getString(R.string.bottom_prop);
                        bgSourceId = R.drawable.menu_bottom_prop_bg;
                        iconRes = R.drawable.block_icon_prop;
                        firstLevel = LevelOne.PROP;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;
                    case 3:
                        roleName = getResources().getString(R.string.bottom_sticker);
                        bgSourceId = R.drawable.menu_bottom_camera_bg;
                        iconRes = R.drawable.block_icon_sticker;
                        firstLevel = LevelOne.PROP_STICKER;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);

                        break;
                    case 4:
                        roleName = getResources().getString(R.string.bottom_text);
                        bgSourceId = R.drawable.menu_bottom_subtitle_bg;
                        iconRes = R.drawable.block_icon_subtitle;
                        firstLevel = LevelOne.SUBTITLE;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;


                    case 5:
                        roleName = getResources().getString(R.string.bottom_music);
                        bgSourceId = R.drawable.menu_bottom_music_bg;
                        iconRes = R.drawable.block_icon_music;
                        firstLevel = LevelOne.MUSIC;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;

                }
                recordAreaContainers.add(containerV);

            }
        } else {


            for (int i = 0; i < count; i++) {
                RecordAreaContainerLine containerV = null;

                int bgSourceId = R.drawable.menu_bottom_scene_bg;
                LevelOne firstLevel = LevelOne.SCENE;
                String roleName = getResources().getString(R.string.bottom_scene);
                int iconRes = R.drawable.block_icon_scene;
                float timeF = 5000;
                switch (i) {
                    case 0:

                        containerV = newImmutableActionBlock(i, "", bgSourceId, 10000f, firstLevel, roleName, iconRes);
                        recordAreaContainerLineScene = containerV;
                        break;
                    case 1:
                        roleName = getResources().getString(R.string.bottom_role);
                        bgSourceId = R.drawable.menu_bottom_role_bg;
                        iconRes = R.drawable.block_icon_role;
                        firstLevel = LevelOne.ROLE;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;

                    case 2:
                        roleName = getResources().getString(R.string.bottom_prop);
                        bgSourceId = R.drawable.menu_bottom_prop_bg;
                        iconRes = R.drawable.block_icon_prop;
                        firstLevel = LevelOne.PROP;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;
                    case 3:
                        roleName = getResources().getString(R.string.bottom_camera);
                        bgSourceId = R.drawable.menu_bottom_camera_bg;
                        iconRes = R.drawable.block_icon_camera;
                        firstLevel = LevelOne.CAMERA;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);

                        break;
                    case 4:
                        roleName = getResources().getString(R.string.bottom_subtitle);
                        bgSourceId = R.drawable.menu_bottom_subtitle_bg;
                        iconRes = R.drawable.block_icon_subtitle;
                        firstLevel = LevelOne.SUBTITLE;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;


                    case 5:
                        roleName = getResources().getString(R.string.bottom_music);
                        bgSourceId = R.drawable.menu_bottom_music_bg;
                        iconRes = R.drawable.block_icon_music;
                        firstLevel = LevelOne.MUSIC;
                        containerV = newImmutableActionBlock(i, "", bgSourceId, timeF, firstLevel, roleName, iconRes);
                        break;

                }
                recordAreaContainers.add(containerV);

            }

        }


        resetToOneLevelAction();
        // Splits each gesture between the scroll view's own (vertical) scrolling and this view's
        // horizontal timeline drag. The first move with an offset over 1 px locks the direction
        // for the rest of the gesture.
        recordScrollView.setOnTouchListener(new OnTouchListener() {
            float startX = 0f;
            float startY = 0f;
            // Absolute offsets from the down point, not per-event steps.
            float detaY = 0f;
            float detaX = 0f;
            // Holds the chosen direction once directionFlag locks it.
            boolean horizontalScrolling = false;
            boolean directionFlag = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        logger.info("==recordScrollView ACTION_DOWN==");
                        startX = event.getX();
                        startY = event.getY();
                        // Down goes to both targets so each can begin its own gesture.
                        view.onTouchEvent(event);

                        VideoEditProgressView.this.onTouchEvent(event);
                        directionFlag = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        detaY = Math.abs(event.getY() - startY);
                        detaX = Math.abs(event.getX() - startX);
                        // process2D and process3D are true when the x and y offsets are zero; a
                        // move with no offset is still passed to this view.
                        boolean process2D = detaX == 0;
                        boolean process3D = detaY == 0;
                        if (process2D && process3D) {
                            VideoEditProgressView.this.onTouchEvent(event);
                        }
                        //方向未确定前，横向偏移大于纵向时交给轨道拖动，否则交给滚动视图
                        if (!directionFlag) {
                            // Before the lock, each move goes to one target by the larger offset.
                            if (detaX > detaY) {

                                VideoEditProgressView.this.onTouchEvent(event);
                                horizontalScrolling = true;
                            } else {
                                view.onTouchEvent(event);
                                horizontalScrolling = false;
                            }
                        }
                        // Once either offset passes 1 px, the direction locks. The move that locks
                        // was already routed above, so only later moves use the locked target;
                        // alreadyLocked prevents sending the locking move twice.
                        if (detaX > 1 || detaY > 1) {
                            boolean alreadyLocked = directionFlag;
                            directionFlag = true;
                            if (alreadyLocked && horizontalScrolling) {
                                VideoEditProgressView.this.onTouchEvent(event);

                            } else if (alreadyLocked) {
                                view.onTouchEvent(event);
                            }
                        }


                        break;
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_CANCEL:

                        logger.info("==recordScrollView ACTION_UP== directionFlag:" + directionFlag
                                + " horizontalScrolling:" + horizontalScrolling);

                        // A locked direction means a drag, so the up event cannot count as a tap.
                        if (directionFlag) {

                            VideoEditProgressView.this.isClickMode = false;

                        }
                        // Up goes to both so each can finish its gesture; then the lock is
                        // released for the next one.
                        VideoEditProgressView.this.onTouchEvent(event);
                        view.onTouchEvent(event);

                        directionFlag = false;

                        break;


                    default:
                        break;
                }
                // Consuming every event keeps the whole gesture on this listener.
                return true;


            }


        });

    }


    /**
     * One timeline row: its blocks plus a title TextView and an icon view, whose placement
     * recordScrollView handles. Tapping the title or icon reports the title to
     * onRoleNameClickListener. The four-argument constructor adds a lock icon that reports to
     * onLockIconClickListener.
     */
    public class RecordAreaContainerLine {
        public RecordAreaContainer[] areaContainers;

        public TextView tagTitleTv;

        public View tagIv;
        public View lockIv;
        public int titleLength;

        public boolean lock = false;


        public RecordAreaContainerLine(RecordAreaContainer[] recordAreaContainer, String title, int res) {
            this.areaContainers = recordAreaContainer;
            tagTitleTv = new TextView(getViewContext(VideoEditProgressView.this));
            tagTitleTv.setTextSize(getBlockTextTagSize(VideoEditProgressView.this));
            tagTitleTv.setText(title);
            // Counts bytes in the platform default charset, not characters, so multi-byte titles
            // give larger lengths.
            titleLength = title.getBytes().length;
            UtilHelper.appendAndLog(new StringBuilder("RecordAreaContainerLine: "), titleLength, logger);
            tagTitleTv.setTextColor(VideoEditProgressView.this.getResources().getColor(R.color.area_tag_tv));

            // One listener serves both the title and the icon.
            View.OnClickListener listener = v -> onRoleNameClick(title, v);
            tagTitleTv.setOnClickListener(listener);
            tagIv = new View(getViewContext(VideoEditProgressView.this));
            tagIv.setBackgroundResource(res);
            tagIv.setOnClickListener(listener);
        }

        public RecordAreaContainerLine(RecordAreaContainer[] recordAreaContainer, String title, int res, boolean lock) {
            this.areaContainers = recordAreaContainer;
            tagTitleTv = new TextView(getViewContext(VideoEditProgressView.this));
            tagTitleTv.setTextSize(getBlockTextTagSize(VideoEditProgressView.this));
            tagTitleTv.setText(title);
            titleLength = title.getBytes().length;
            UtilHelper.appendAndLog(new StringBuilder("RecordAreaContainerLine: "), titleLength, logger);

            tagTitleTv.setTextColor(VideoEditProgressView.this.getResources().getColor(R.color.area_tag_tv));
            View.OnClickListener listener = v -> onRoleNameTagClick(title, v);
            tagTitleTv.setOnClickListener(listener);

            tagIv = new View(getViewContext(VideoEditProgressView.this));
            tagIv.setBackgroundResource(res);
            tagIv.setOnClickListener(listener);

            // The lock icon's drawable reflects the lock flag at build time; a change needs a
            // rebuilt row.
            lockIv = new View(getViewContext(VideoEditProgressView.this));
            this.lock = lock;
            if (lock) {
                lockIv.setBackgroundResource(R.drawable.ic_edit_progress_lock);
            } else {
                lockIv.setBackgroundResource(R.drawable.ic_edit_progress_unlock);
            }
            lockIv.setOnClickListener(v -> onLockClick(title, v));
        }

        /**
         * Reports only the title; the clicked view is unused.
         */
        private void onRoleNameClick(String title, View v) {
            if (onRoleNameClickListener != null) {
                onRoleNameClickListener.onClick(title);
            }

        }

        /**
         * Same reporting as onRoleNameClick; kept for the lock-aware rows.
         */
        private void onRoleNameTagClick(String title, View v) {
            if (onRoleNameClickListener != null) {
                onRoleNameClickListener.onClick(title);
            }

        }

        private void onLockClick(String title, View v) {
            if (onLockIconClickListener != null) {
                onLockIconClickListener.onClick(title);
            }

        }



    }


    /**
     * Pairs a block's RecordArea with the FrameLayout that draws it, and carries the selection
     * flag.
     */
    public class RecordAreaContainer {
        RecordArea recordArea;
        FrameLayout recordView;
        boolean select;


        public RecordAreaContainer(RecordArea mArea) {
            this(mArea, false);
        }

        /**
         * Tag icons are laid out left to right from blockTextInnerLeft in the order expression,
         * voice, path, weapon, each shifting the text right by ivAreaTagSize. With two flags, the
         * text starts at 12dp + 2 × 15dp. Key point icons use absolute offsets and are visible
         * only when select is true.
         */
        public RecordAreaContainer(RecordArea mArea, boolean select) {
            this.recordArea = mArea;
            recordView = new FrameLayout(getViewContext(VideoEditProgressView.this));
            recordView.setBackgroundResource(recordArea.bgSourceId);
            int left = getBlockTextInnerLeft(VideoEditProgressView.this);
            if (mArea.expression) {
                ImageView expression = new ImageView(getViewContext(VideoEditProgressView.this));
                expression.setImageResource(R.drawable.ic_action_expressive);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ivAreaTagSize, ivAreaTagSize);
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                iconParams.leftMargin = left;

                recordView.addView(expression, iconParams);
                left += ivAreaTagSize;
            }
            if (mArea.voice) {
                ImageView expression = new ImageView(getViewContext(VideoEditProgressView.this));
                expression.setImageResource(R.drawable.ic_text_to_sound);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ivAreaTagSize, ivAreaTagSize);
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                iconParams.leftMargin = left;

                recordView.addView(expression, iconParams);
                left += ivAreaTagSize;
            }
            if (mArea.path) {
                ImageView expression = new ImageView(getViewContext(VideoEditProgressView.this));
                expression.setImageResource(R.drawable.ic_action_path);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ivAreaTagSize, ivAreaTagSize);
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                iconParams.leftMargin = left;

                recordView.addView(expression, iconParams);
                left += ivAreaTagSize;
            }
            if (mArea.weapon) {
                ImageView expression = new ImageView(getViewContext(VideoEditProgressView.this));
                expression.setImageResource(R.drawable.ic_equipment_white);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ivAreaTagSize, ivAreaTagSize);
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                iconParams.leftMargin = left;

                recordView.addView(expression, iconParams);
                left += ivAreaTagSize;
            }
            // Each key point's icon is placed at a pixel offset inside the block, scaled from its
            // time.
            List<KeyPoint> keyPointList = RecordArea.getKeyPointList(recordArea);
            if (keyPointList != null) {

                for (int i = 0; i < keyPointList.size(); i++) {
                    KeyPoint keyPoint = keyPointList.get(i);
                    ImageView keyPointIcon = new ImageView(getViewContext(VideoEditProgressView.this));

                    if (select) {

                        keyPointIcon.setVisibility(VISIBLE);
                    } else {
                        keyPointIcon.setVisibility(GONE);
                    }
                    keyPointIcon.setImageResource(R.drawable.ic_keyframe_white);
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ivAreaTagSize, ivAreaTagSize);
                    iconParams.gravity = Gravity.CENTER_VERTICAL;

                    int leftPixel = (int) (StringFormatUtils.scaleDistance(keyPoint.getTime(), 1000));

                    iconParams.leftMargin = leftPixel;
                    UtilHelper.appendAndLog(new StringBuilder(" 关键帧位置left："), iconParams.leftMargin, logger);
                    recordView.addView(keyPointIcon, iconParams);
                    // The KeyPoint keeps its icon so drags and updateCurrentSelectBlock can
                    // recolour it; a newer container built from the same key points takes over
                    // this reference.
                    keyPoint.setIv(keyPointIcon);

                }
            }
            // The text is added last, so FrameLayout draws it above the icons.
            TextView textView = new TextView(getViewContext(VideoEditProgressView.this));
            textView.setText(mArea.text);
            textView.setTextSize(getBlockTextInnerSize(VideoEditProgressView.this));
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = left;
            recordView.addView(textView, params);


        }

        public RecordArea getRecordArea() {
            return recordArea;
        }

        public FrameLayout getRecordView() {

            return recordView;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Removes the current key point icons and adds fresh white ones at positions recomputed
         * from each key point's time, leaving the other icons and text in place. The new icons get
         * no visibility call, so they show at the ImageView default.
         */
        public void refreshKeyPointUi() {
            List<KeyPoint> keyPointList = RecordArea.getKeyPointList(recordArea);
            if (keyPointList != null) {
                for (KeyPoint oldKeyPoint : keyPointList) {
                    if (oldKeyPoint.getIv() != null) {
                        recordView.removeView(oldKeyPoint.getIv());
                    }
                }
                for (int i = 0; i < keyPointList.size(); i++) {
                    KeyPoint keyPoint = keyPointList.get(i);
                    ImageView keyPointIcon = new ImageView(getViewContext(VideoEditProgressView.this));
                    keyPointIcon.setImageResource(R.drawable.ic_keyframe_white);
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ivAreaTagSize, ivAreaTagSize);
                    iconParams.gravity = Gravity.CENTER_VERTICAL;

                    int leftPixel = (int) (StringFormatUtils.scaleDistance(keyPoint.getTime(), 1000));

                    iconParams.leftMargin = leftPixel;
                    logger.info(" 关键帧位置left：" + iconParams.leftMargin + " keyPoint time:" + keyPoint.getTime());
                    recordView.addView(keyPointIcon, iconParams);
                    keyPoint.setIv(keyPointIcon);

                }
            }

        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Static accessors let the nested classes read the parent's sizes.
     */
    public static int getBlockTextTagSize(VideoEditProgressView videoEditProgressView) {
        return videoEditProgressView.blockTextTagSize;
    }

    public static int getBlockTextInnerSize(VideoEditProgressView videoEditProgressView) {
        return videoEditProgressView.blockTextInnerSize;
    }

    public static int getBlockTextInnerLeft(VideoEditProgressView videoEditProgressView) {
        return videoEditProgressView.blockTextInnerLeft;
    }


    /**
     * Back to the six default rows with no selection, the playhead at 0, and Default drag mode.
     */
    public void reset() {
        logger.info("轨道条回复到reset");
        resetToOneLevelAction();
        currentKeyPoint = null;
        currentSelect = null;
        resetPlayhead();
        currentMoveType = BlockMoveType.Default;
    }

    /**
     * In ms.
     */
    public float getCurrentTime() {
        return currentTime;
    }

    /**
     * Takes seconds, clamps them, and moves the view.
     */
    public void setCurrentTime(float time) {
        setPlayheadTimeSeconds(time);
    }

    /**
     * Clamps to [0, total seconds]. The total comes from minScrollWidth: -2100 px at 0.07 px/ms is
     * 30 s. When that gives 0 and videoWidth is positive, it falls back to videoWidth / 100 (3000
     * → 30 s). NaN or infinity gives 0.
     */
    private float clampPlayheadSeconds(float seconds) {
        if (Float.isNaN(seconds) || Float.isInfinite(seconds)) {
            return 0f;
        }
        float distanceOneMillis = getDistanceOneMillis();
        float totalDurationSeconds = distanceOneMillis > 0
                ? Math.abs(minScrollWidth) / distanceOneMillis / 1000f
                : 0f;
        if (totalDurationSeconds <= 0 && videoWidth > 0) {
            totalDurationSeconds = videoWidth / 100f;
        }
        if (seconds < 0) {
            return 0f;
        }
        if (totalDurationSeconds > 0 && seconds > totalDurationSeconds) {
            return totalDurationSeconds;
        }
        return seconds;
    }

    public void setPlayheadTimeMillis(float millis) {
        setPlayheadTimeSeconds(millis / 1000f);
    }

    /**
     * 12 s at 0.07 px/ms sets currentTime to 12000 ms and x to -840. lastTox is synced so the next
     * drag step does not report an onMove at once.
     */
    public void setPlayheadTimeSeconds(float seconds) {
        float clampedSeconds = clampPlayheadSeconds(seconds);
        currentTime = clampedSeconds * 1000f;
        lastTox = currentTime;
        float x = -currentTime * getDistanceOneMillis();
        logger.info("setPlayheadTimeSeconds seconds:{} clamped:{} x:{} minScrollWidth:{}",
                seconds, clampedSeconds, x, minScrollWidth);
        setX(x);
    }

    /**
     * Puts the view back at x = 0, i.e. time 0.
     */
    public void resetPlayhead() {
        logger.info("resetPlayhead");
        currentTime = 0;
        lastTox = 0f;
        setX(0);
    }

    public void setRecordViewClickListener(OnRecordViewClickListener recordViewClickListener) {
        this.recordViewClickListener = recordViewClickListener;
    }

    /**
     * Receives drag progress, key point matches and the end of block or ear drags.
     */
    public void setVideoEditProgressViewMoveFinishListener(ActionEarsWrapper.ActionMovingUpListener actionMovingUpListener) {
        this.actionMovingUpListener = actionMovingUpListener;
    }

    public void enterMenuTwo(LevelOne currentLeveOne) {
    }

    /**
     * The width is the timeline plus the left half-screen margin, so the view can scroll the whole
     * timeline past the centre.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int swidth = videoWidth + startLeft;
        logger.info("onMeasure swidth:" + swidth + " recordsHeight:");
        setMeasuredDimension(swidth, heightMeasureSpec);

    }

    /**
     * Pixels per ms, stepped by videoWidth: up to 1000 gives 0.1, then each further 1000 lowers it
     * by 0.01, down to 0.01 for 9000 to 9999; 10000 and above gives 0.1 again. For example,
     * videoWidth 3000 gives 0.07.
     */
    public static float getDistanceOneMillis() {


        if (videoWidth <= 1000) {
            return 0.1f;
        } else if (videoWidth < 2000) {
            return 0.09f;
        } else if (videoWidth < 3000) {
            return 0.08f;
        } else if (videoWidth < 4000) {
            return 0.07f;
        } else if (videoWidth < 5000) {
            return 0.06f;
        } else if (videoWidth < 6000) {
            return 0.05f;
        } else if (videoWidth < 7000) {
            return 0.04f;
        } else if (videoWidth < 8000) {
            return 0.03f;
        } else if (videoWidth < 9000) {
            return 0.02f;
        } else if (videoWidth < 10000) {
            return 0.01f;
        }
        return 0.1f;
    }


    /**
     * Nested classes build their views with this context.
     */
    public static Context getViewContext(VideoEditProgressView videoEditProgressView) {
        return videoEditProgressView.context;
    }


    /**
     * Lets other code stop the current gesture from counting as a tap.
     */
    public static void clearClickMode(VideoEditProgressView videoEditProgressView) {
        videoEditProgressView.isClickMode = false;
    }

    OnLockIconClickListener onLockIconClickListener;
    OnRoleNameClickListener onRoleNameClickListener;

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Timing and geometry of one block. Times are in ms, and left, right, top, bottom and width
     * are in px within the scroll view. bindId and bindTwoId link the block back to its model
     * object and sub-item.
     */
    public static class RecordArea {
        private List<KeyPoint> keyPointList;

        /**
         * Returns a raw List, so callers cast the key points themselves.
         */
        public static List getKeyPointList(RecordArea recordArea) {
            return recordArea.keyPointList;
        }

        public static void setKeyPointList(RecordArea recordArea, List keyPointList) {
            recordArea.keyPointList = keyPointList;
        }

        //默认没有表情，耳麦这类元素
        public boolean expression;
        /**
         * Flags set by the builders; each adds one tag icon when the container is created.
         */
        public boolean path;
        public boolean weapon;
        public boolean voice;
        /**
         * Set from the subtitle's voice time when it is positive.
         */
        public float minTime;
        public String roleName;
        /**
         * 所在控件的位置
         */
        public int left = 0;
        /**
         * right is always computed as left + width by the builders.
         */
        public int right = 0;
        public int top = 0;
        public int bottom = 0;
        //总时长，用于计算宽度
        public float time = 0;
        //开始时间
        float startTime = 0;
        /**
         * Kept alongside time; the builders compute it separately from time rather than deriving
         * one from the other.
         */
        float endTime = 0;
        public String text = "";
        //宽度
        public int width = 0;
        /**
         * Model id: a role or prop id, the music's bind id, or a list index for camera, subtitle
         * and background blocks.
         */
        public long bindId;
        public int bindTwoId;
        /**
         * Taken from the identity hash code when the block is created.
         */
        int id = this.hashCode();
        public LevelOne levelOne;
        /**
         * Default background when a builder sets none.
         */
        int bgSourceId = R.color.black_overlay;

    }


    /**
     * Receives the title of the row whose title or icon was tapped.
     */
    public interface OnRoleNameClickListener {
        void onClick(String roleName);
    }

    /**
     * Receives the title of the row whose lock icon was tapped.
     */
    public interface OnLockIconClickListener {
        void onClick(String roleName);
    }
}
