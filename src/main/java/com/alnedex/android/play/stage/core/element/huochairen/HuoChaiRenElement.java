/*
 * Represents a bone-driven figure on the stage whose bone, skin and animation data live in fields
 * mapped to JSON keys, while drawing, hit testing and gesture handling are forwarded to a
 * HuoChaiRenDrawHelper built by install. The helper field is set only after a successful install,
 * so while it is null most callbacks do nothing and selection returns nothing. The helper is given
 * this element together with the focusPoint and rootPosition objects, and the element serves
 * BoneAnimationDataProxy through its query and update methods, some of which fill default bone and
 * skin descriptions on first use. A few methods use the helper without a null check and so require
 * a completed install.
 */
package com.alnedex.android.play.stage.core.element.huochairen;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder;
import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState;
import com.alnedex.android.play.stage.core.common.draw.state.IStatefulDrawElement;
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState;
import com.alnedex.android.play.stage.core.common.element.FocusableElement;
import com.alnedex.android.play.stage.core.common.element.StageElement;
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller;
import com.alnedex.android.play.stage.core.draw.common.RootPositioningElement;
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc;
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy;
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect;
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction;
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc;
import com.alnedex.android.play.stage.core.draw.huochairen.HuoChaiRenDrawHelper;
import com.alnedex.android.play.stage.core.draw.huochairen.data.DefaultBoneDataProvider;
import com.alnedex.android.play.stage.core.draw.huochairen.interaction.BoneOperateListener;
import com.callevex.android.stage.common.graphics.Point;
import com.callevex.android.stage.common.graphics.PointF;
import com.callevex.android.stage.common.graphics.TimeInterval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The boneElementType string decides whether the figure is a scene part, which makes it
 * unselectable and reported by belongToScene.
 */
public class HuoChaiRenElement extends StageElement implements IElementInstaller, BoneAnimationDataProxy, FocusableElement,
        IStatefulDrawElement, RootPositioningElement {
    public static final String ELEMENT_NAME = "huo_chai_ren";
    private static final Logger logger = LoggerFactory.getLogger(HuoChaiRenElement.class);
    @JSONField(name = "bone_desc")
    private BoneDesc boneDesc;
    @JSONField(name = "skin_content_desc")
    private SkinContentDesc skinContentDesc;
    @JSONField(name = "model_skin_content_desc")
    private SkinContentDesc modelSkinContentDesc;
    @JSONField(name = "animation_action_data")
    private List<BoneAnimationAction> animationActionList = new ArrayList<>();
    /**
     * Null until install succeeds; a later failed install leaves an earlier helper in place.
     */
    @JSONField(deserialize = false, serialize = false)
    private HuoChaiRenDrawHelper huoChaiRenDrawHelper;
    /**
     * The same instance is handed to the helper at install and returned by queryFocusPoint.
     */
    @JSONField(deserialize = false, serialize = false)
    private Point focusPoint = new Point(0, 0);
    /**
     * Starts at (-1, -1); the instance held at install time is the one passed to the helper.
     */
    @JSONField(name = "root_position")
    private PointF rootPosition = new PointF(-1f, -1f);
    /**
     * One-shot input for install: when set, install places the figure around this point, and
     * install clears it afterwards whether or not it succeeded.
     */
    @JSONField(deserialize = false, serialize = false)
    public PointF installTimeCenterPosition;
    /**
     * Set by installAsync; together with the helper it tells doesFinished that an attempt has
     * ended.
     */
    @JSONField(deserialize = false, serialize = false)
    private boolean failInstall;
    @JSONField(name = "default_direct")
    private int defaultDirect = BoneDirect.INSTANCE.getRIGHT();

    @JSONField(name = "time_interval_map")
    private Map<String, List<TimeInterval>> timeIntervalMap = new HashMap<>();
    @JSONField(name = "special_animation_action_list")
    private List<BoneAnimationAction> specialAnimationActionList = new ArrayList<>();

    /**
     * Stored as an enum constant name, so comparisons below match it against BoneElementType
     * names.
     */
    @JSONField(name = "bone_element_type")
    private String boneElementType = BoneElementType.normal.name();

    /**
     * Every instance carries the fixed ELEMENT_NAME as its element name.
     */
    public HuoChaiRenElement() {
        setName(ELEMENT_NAME);
    }

    /**
     * A fresh helper is built on each call and published only when its install returns true, so
     * callers never see a half-installed helper.
     */
    private boolean install() {
        HuoChaiRenDrawHelper huoChaiRenDrawHelper = new HuoChaiRenDrawHelper(this,
                this, focusPoint, rootPosition);
        boolean result;
        if (installTimeCenterPosition == null) {
            result = huoChaiRenDrawHelper.install();
        } else {
            result = huoChaiRenDrawHelper.installWithCenterPosition(installTimeCenterPosition);
        }
        if (result) {
            this.huoChaiRenDrawHelper = huoChaiRenDrawHelper;
        }
        installTimeCenterPosition = null;
        return result;
    }

    @Override
    protected void onPrepareDrawRealTime() {
        super.onPrepareDrawRealTime();
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.prepareDrawRealTime();
        }
    }

    @Override
    public void installAsync() {
        // Cleared first so that, while no helper exists, doesFinished stays false during the
        // attempt instead of reporting an earlier failure.
        failInstall = false;
        boolean result = install();
        failInstall = !result;
    }

    @Override
    public boolean doesFinished() {
        // True once an attempt has ended either way: a helper present means success, failInstall
        // alone means failure.
        return huoChaiRenDrawHelper != null || failInstall;
    }

    @Override
    public boolean doesFailInstall() {
        return failInstall;
    }


    @Override
    public StageElement performSelect(int x, int y) {
        // Scene figures are never picked, whatever the coordinates.
        if(boneElementType.equals(BoneElementType.scene.name())){
            return null;
        }
        // Nothing is selectable before a completed install.
        if (huoChaiRenDrawHelper != null && huoChaiRenDrawHelper.isPointInElementRect(x, y)) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public boolean canScale() {
        return true;
    }

    /**
     * Needs a completed install; the helper is used without a null check.
     */
    public long queryAnimationDuration(){
        return huoChaiRenDrawHelper.queryAnimationDuration();
    }

    @Override
    public void onUserMove(final int distanceX, final int distanceY) {
        if (huoChaiRenDrawHelper != null) {
            // The move is wrapped in a Runnable and handed to postAction rather than applied here.
            postAction(new Runnable() {
                @Override
                public void run() {
                    huoChaiRenDrawHelper.getBoneController().move(distanceX, distanceY, 0);
                }
            });
        }
    }

    @Override
    public boolean onUserTouchDown(final int x, final int y) {
        if (huoChaiRenDrawHelper != null) {
            postAction(new Runnable() {
                @Override
                public void run() {
                    huoChaiRenDrawHelper.getBoneController().touchDown(x, y, 0, 0);
                }
            });
            // The return value is read from the controller now, not from inside the posted
            // touch-down action.
            return huoChaiRenDrawHelper.getBoneController().doesSelect();
        } else {
            return false;
        }
    }

    @Override
    public boolean onUserTouchUp(int x, int y) {
        // Touch up is always reported as handled and changes no state here.
        return true;
    }

    @Override
    public void onUserRotate(float degree) {
        if (huoChaiRenDrawHelper != null) {
            // Unlike move and touch down, rotation is applied directly instead of through
            // postAction.
            huoChaiRenDrawHelper.getBoneController().rotate(degree);
        }
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean showDelete() {
        return true;
    }

    @Override
    public boolean showScale() {
        return true;
    }



    @Override
    public void onUserSelect() {
        super.onUserSelect();
    }

    @Override
    public void onUserUnSelect() {
        super.onUserUnSelect();
    }

    public List<BoneAnimationAction> getAnimationActionList() {
        return animationActionList;
    }

    public void setAnimationActionList(List<BoneAnimationAction> animationActionList) {
        this.animationActionList = animationActionList;
    }

    public BoneDesc getBoneDesc() {
        return boneDesc;
    }

    public void setBoneDesc(BoneDesc boneDesc) {
        this.boneDesc = boneDesc;
    }

    public PointF getRootPosition() {
        return rootPosition;
    }

    public void setRootPosition(PointF rootPosition) {
        this.rootPosition = rootPosition;
    }

    public SkinContentDesc getSkinContentDesc() {
        return skinContentDesc;
    }

    public void setSkinContentDesc(SkinContentDesc skinContentDesc) {
        this.skinContentDesc = skinContentDesc;
    }

    public SkinContentDesc getModelSkinContentDesc() {
        return modelSkinContentDesc;
    }

    public void setModelSkinContentDesc(SkinContentDesc modelSkinContentDesc) {
        this.modelSkinContentDesc = modelSkinContentDesc;
    }

    @Override
    public Point queryFocusPoint() {
        return focusPoint;
    }


    public void addBoneOperateListener(BoneOperateListener boneOperateListener) {
        // Needs a completed install; the helper and its controller are used without a null check.
        huoChaiRenDrawHelper.getBoneController().addBoneOperateListener(boneOperateListener);
    }

    public void removeBoneOperateListener(BoneOperateListener boneOperateListener) {
        huoChaiRenDrawHelper.getBoneController().removeBoneOperateListener(boneOperateListener);
    }

    public HuoChaiRenDrawHelper requestHelper() {
        return huoChaiRenDrawHelper;
    }

    @Override
    public void onUserScale(int deltaX, int deltaY) {
        super.onUserScale(deltaX, deltaY);
        // The superclass handles the scale first; the helper follows only once installed.
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onUserScale(deltaX, deltaY);
        }
    }

    @Override
    public void onUserScaleByGesture(float scaleDelta, float focusX, float focusY) {
        super.onUserScaleByGesture(scaleDelta, focusX, focusY);
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onUserScaleByGesture(scaleDelta,focusX,focusY);
        }
    }

    public Map<String, List<TimeInterval>> getTimeIntervalMap() {
        return timeIntervalMap;
    }

    public void setTimeIntervalMap(Map<String, List<TimeInterval>> timeIntervalMap) {
        this.timeIntervalMap = timeIntervalMap;
    }

    public List<BoneAnimationAction> getSpecialAnimationActionList() {
        return specialAnimationActionList;
    }

    public void setSpecialAnimationActionList(List<BoneAnimationAction> specialAnimationActionList) {
        this.specialAnimationActionList = specialAnimationActionList;
    }

    @Override
    public List<BoneAnimationAction> queryAnimationActionList() {
        return animationActionList;
    }

    @Override
    public void updateAnimationActionList(List<BoneAnimationAction> actionList) {
        // Replaces the list reference that getAnimationActionList and the JSON field also use.
        animationActionList = actionList;
    }

    public String getBoneElementType() {
        return boneElementType;
    }

    public void setBoneElementType(String boneElementType) {
        this.boneElementType = boneElementType;
    }

    @Override
    protected void onDrawSelectState(Map<String, ?> extraData) {
        boolean select = getSelect();
        // The attachment is drawn only for a selected element when the configuration is not in
        // view-stage mode; the helper is used unchecked, so a selected element must already be
        // installed.
        if (select&&!PlayStageConfigurationHolder.Companion.getConfiguration().getViewStage()) {
            huoChaiRenDrawHelper.drawAttachment(extraData);
        }
    }

    @Override
    public void onLayoutChanged(float scaleValue, float translateX, float translateY, float rotate) {
        super.onLayoutChanged(scaleValue, translateX, translateY, rotate);
        // The superclass is updated before the helper. The helper is skipped before install.
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onLayoutChanged(scaleValue, translateX, translateY, rotate);
        }
    }

    @Override
    public BoneDesc queryBoneDesc() {
        // A missing description is filled once with the default and kept, so getBoneDesc returns
        // that default afterwards.
        if (boneDesc == null) {
            boneDesc = DefaultBoneDataProvider.Companion.providerBaseBoneDesc();
        }
        return boneDesc;
    }

    @Override
    public SkinContentDesc querySkinContentDesc() {
        // Same lazy default as queryBoneDesc, stored so later reads return the same object.
        if (skinContentDesc == null) {
            skinContentDesc = DefaultBoneDataProvider.Companion.providerBaseSkinContentDesc();
        }
        return skinContentDesc;
    }

    public SkinContentDesc queryModelSkinContentDesc() {
        // Unlike the other skin query, no default is supplied, so this can return null.
        return modelSkinContentDesc;
    }

    @Override
    public void updateSkinContentDesc(SkinContentDesc skinContentDesc) {
        this.skinContentDesc = skinContentDesc;
    }

    /**
     * Drawing at a given time or in real time is forwarded to the helper and skipped entirely
     * before install.
     */
    @Override
    public void onDrawSelfAtTimeWithState(Map<String, ?> extraData, int atTime, AtTimeDrawState state) {
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onDrawSelfAtTimeWithState(extraData, atTime, state);
        }
    }

    @Override
    public void onDrawSelfRealTimeWithState(Map<String, ?> extraData, RealtimeDrawState state) {
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onDrawSelfRealTimeWithState(extraData, state);
        }
    }

    @Override
    protected void onPrepareDrawAtTime(int atTime) {
        // The superclass prepares first, then the helper for the same time.
        super.onPrepareDrawAtTime(atTime);
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onPrepareDrawAtTime(atTime);
        }
    }

    public void fixSourceAndDisplayAfterInstall() {
        if (huoChaiRenDrawHelper != null) {
            // Does nothing before install; otherwise forwards to the helper's low-level draw
            // helper.
            huoChaiRenDrawHelper.getLowLevelDrawHelper().fixSourceAndDisplayAfterInstall();
        }
    }

    @Override
    public int queryDefaultDirect() {
        // Backed by the same field as getDefaultDirect and setDefaultDirect, which starts at
        // BoneDirect's right value.
        return defaultDirect;
    }

    @Override
    public void updateDefaultDirect(int defaultDirect) {
        this.defaultDirect = defaultDirect;
    }

    public int getDefaultDirect() {
        return defaultDirect;
    }

    public void setDefaultDirect(int defaultDirect) {
        this.defaultDirect = defaultDirect;
    }

    @Override
    public boolean shouldResetPositionWhenUp() {
        // Before install there is no position to reset, so the answer is false.
        if (huoChaiRenDrawHelper == null) {
            return false;
        }
        return huoChaiRenDrawHelper.shouldResetPositionWhenUp();
    }

    @Override
    public void resetPositionWhenUp() {
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.resetPositionWhenUp();
        }
    }

    public void moveCenterToPositionAfterInstall(float centerX, float centerY) {
        // Needs a completed install; the helper is used without a null check.
        huoChaiRenDrawHelper.moveCenterToPositionAfterInstall(centerX, centerY);
    }

    @Override
    public List<BoneAnimationAction> querySpecialAnimationActionList() {
        return specialAnimationActionList;
    }

    @Override
    public Map<String, List<TimeInterval>> queryTimeIntervalMap() {
        return timeIntervalMap;
    }

    @Override
    public void onDisplayParamReady() {
        super.onDisplayParamReady();
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.onDisplayParamReady();
        }
    }

    @Override
    public PointF queryRootPosition() {
        // Returns this element's field, while updateRootPosition below writes through the helper
        // instead of this field.
        return rootPosition;
    }

    @Override
    public void updateRootPosition(float x, float y) {
        // Ignored before install, since only the helper takes the new root position.
        if (huoChaiRenDrawHelper != null) {
            huoChaiRenDrawHelper.updateRootPosition(x, y);
        }
    }

    @Override
    public boolean belongToScene() {
        // The constant is on the left, so a null type gives false here rather than an exception.
        return BoneElementType.scene.name().equals(boneElementType);
    }
}
